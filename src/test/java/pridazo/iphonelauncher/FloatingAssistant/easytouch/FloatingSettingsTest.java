/*
 * Tests that the floating-button settings screens reach a running EasyTouchService. Each test
 * starts the service with ACTION_START and changes a setting through a real activity. It then
 * hands the start intent that activity sent back to the same service instance, as the system
 * would, and inspects the button or panel. Stored settings are read back through
 * New_iLauncher_App.
 */
package pridazo.iphonelauncher.FloatingAssistant.easytouch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import pridazo.iphonelauncher.Common.New_iLauncher_App;
import pridazo.iphonelauncher.FloatingAssistant.service.EasyTouchService;
import pridazo.iphonelauncher.R;

/**
 * The settings screens change the running floating button through the start action they send.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingSettingsTest {

    final New_iLauncher_App app = ApplicationProvider.getApplicationContext();
    /**
     * JUnit creates a new instance for each test, so these initializers give every test its own
     * started service.
     */
    final ServiceController<EasyTouchService> controller = Robolectric.buildService(EasyTouchService.class,
            new Intent(app, EasyTouchService.class).setAction(EasyTouchService.ACTION_START)).create().startCommand(0, 1);
    final EasyTouchService service = controller.get();

    /** Hands the service the last intent a screen sent, as the system would. */
    void deliverSentIntent() {
        Intent sent = null;
        // Draining the queue keeps only the last intent, so the service receives the final state a
        // screen sent.
        for (Intent next; (next = shadowOf((Application) app).getNextStartedService()) != null; ) {
            sent = next;
        }
        assertEquals(EasyTouchService.ACTION_START, sent.getAction());
        // startId 2 follows the 1 used at creation; the controller keeps the same service object,
        // so its views can be inspected afterwards.
        controller.withIntent(sent).startCommand(0, 2);
    }

    void choose(int row, int position) {
        AssistiveTouchActivity activity = Robolectric.buildActivity(AssistiveTouchActivity.class).setup().get();
        activity.findViewById(row).performClick();
        // position indexes the grid's children directly, so 3 picks the fourth entry, which is
        // compared with getColorList()[3].
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.dialog_select_grid)).getChildAt(position).performClick();
        // A choice has to close the dialog before its intent is forwarded.
        assertFalse(dialog.isShowing());
        deliverSentIntent();
    }

    @Test
    public void colourAndIconDialogsRedrawTheButton() {
        choose(R.id.cng_color, 3);
        assertEquals(app.getColorList()[3],
                ((GradientDrawable) service.floatingView.getBackground()).getColor().getDefaultColor());

        choose(R.id.cng_icon, 2);
        assertEquals(R.drawable.floating_theme_2,
                shadowOf(service.floatingView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void quickSpeedShortensThePanelAnimation() {
        DisplaySettingActivity activity = Robolectric.buildActivity(DisplaySettingActivity.class).setup().get();
        activity.rbAnimQuick.performClick();
        assertEquals(3, app.getDisplayAnim());
        deliverSentIntent();

        service.floatingView.performClick();
        // The duration is read right after the tap, so the new speed has to reach the service
        // before the button is clicked.
        assertEquals(150, service.panelView.animate().getDuration());
    }

    @Test
    public void panelShowsTheChosenActionAndRunsIt() {
        PanelSettingActivity activity = Robolectric.buildActivity(PanelSettingActivity.class).setup().get();
        // Runs pending main-thread work so the list rows exist before they are clicked.
        shadowOf(getMainLooper()).idle();
        LinearLayout list = activity.findViewById(R.id.panel_setting_page_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only row 1 is left untouched; the checks below expect the panel to end up with a
            // single entry, the settings action.
            if (i != 1) {
                list.getChildAt(i).performClick();
            }
        }

        service.floatingView.performClick();
        ViewGroup panel = (ViewGroup) service.panelView;
        assertEquals(1, panel.getChildCount());
        assertEquals(app.getString(R.string.floating_action_settings), ((TextView) panel.getChildAt(0)).getText());

        panel.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf((Application) app).getNextStartedActivity().getAction());
        // Running an action also closes the panel, so panelView returns to null.
        assertNull(service.panelView);
    }
}
