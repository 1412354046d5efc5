/*
 * Checks the assistive-touch tile on the app grid. A tile named "Assistive" that carries the
 * host's own package starts New_iLauncher_FloatingWidgetService, whose static assistive_touch view
 * is added to the window manager. Later taps on the same tile switch that view between GONE and
 * VISIBLE, and destroying the service removes the view and clears the static field.
 */
package pridazo.iphonelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class New_iLauncher_FloatingWidgetServiceTest {

    @Test
    public void assistiveTileStartsThenHidesAndShowsTheButton() {
        // A plain Activity serves only as the host that starts the service and supplies the
        // adapter's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        New_iLauncher_appItems tile = new New_iLauncher_appItems();
        tile.setName("Assistive");
        // The tile carries the host's own package, together with the name "Assistive".
        tile.setPackageName(activity.getPackageName());
        ArrayList<New_iLauncher_appItems> items = new ArrayList<>();
        items.add(tile);
        New_iLauncher_appsAdapter adapter = new New_iLauncher_appsAdapter(activity, items);
        // The FrameLayout serves only as the parent for inflation; view type 0 is passed as the
        // type.
        New_iLauncher_appsAdapter.ItemsViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        holder.imgView.performClick();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(New_iLauncher_FloatingWidgetService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the started service without running it, so the recorded intent is
        // used to create the service and deliver one start command (flags 0, start id 1).
        ServiceController<New_iLauncher_FloatingWidgetService> controller =
                Robolectric.buildService(New_iLauncher_FloatingWidgetService.class, started).create().startCommand(0, 1);
        View button = New_iLauncher_FloatingWidgetService.assistive_touch;
        ShadowWindowManagerImpl windowManager = Shadow.extract(controller.get().getSystemService(Activity.WINDOW_SERVICE));
        // The static view is the one the service put into the window manager.
        assertTrue(windowManager.getViews().contains(button));

        // While the service runs, each further tap flips the button's visibility instead of
        // starting the service again.
        holder.imgView.performClick();
        assertEquals(View.GONE, button.getVisibility());
        holder.imgView.performClick();
        assertEquals(View.VISIBLE, button.getVisibility());

        controller.destroy();
        // Destroying the service must both clear the static field and take the view out of the
        // window manager.
        assertNull(New_iLauncher_FloatingWidgetService.assistive_touch);
        assertFalse(windowManager.getViews().contains(button));
    }
}
