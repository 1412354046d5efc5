/*
 * Robolectric tests of New_iLauncher_MainActivity, each opened through LauncherHomeTest.openHome.
 * The tests feed in system state, such as a sticky battery broadcast, fake LTE readings and a
 * second home app, and check what the screen shows or launches. Two helpers make the sliding panel
 * and touches behave as on a device. One draws the window frame by frame so the panel animation
 * settles. The other sends touches through the decor view, so hit testing and the panel's own
 * touch handling take part.
 */
package pridazo.iphonelauncher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SignalStrengthBuilder;

/** The home screen's status bar, control-center panel, search, dock and default-launcher prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** Drives the panel to state; it settles only while the window is drawn. */
    private static void slide(New_iLauncher_MainActivity home, PanelState state) {
        ((SlidingUpPanelLayout) home.findViewById(R.id.sliding_layout)).setPanelState(state);
        // The decor must already be laid out; a zero width or height would make createBitmap
        // throw.
        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 60 frames of 20 ms give the panel 1.2 s of animation time to reach its state.
        for (int i = 0; i < 60; i++) {
            decor.draw(new Canvas(bitmap));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A finger down and up on the middle of view, through the window, as the screen delivers it. */
    private static void tap(New_iLauncher_MainActivity home, View view) {
        Rect rect = new Rect();
        // The tap lands at this centre in window coordinates, and whatever view is on top there
        // receives it.
        view.getGlobalVisibleRect(rect);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one time and position, so the gesture reads as a click with no
        // movement.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            home.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(now, now, action, rect.exactCenterX(), rect.exactCenterY(), 0));
        }
    }

    @Test
    public void batteryLevelAndChargingShowInTheStatusBar() {
        // Sent as sticky before the screen opens, so the battery receiver gets it as soon as it
        // registers.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 8)
                .putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING));
        New_iLauncher_MainActivity home = LauncherHomeTest.openHome();
        ProgressBar bar = home.findViewById(R.id.ProgressBar);
        // Level 8 is expected as text with a trailing space, a progress of 8 and the red progress
        // drawable.
        assertEquals("8% ", ((TextView) home.findViewById(R.id.battery)).getText().toString());
        assertEquals(8, bar.getProgress());
        assertEquals(R.drawable.red_progress, shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, home.findViewById(R.id.chargeStatus).getVisibility());

        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
        // The second broadcast reaches the receiver that is already registered only after the main
        // looper runs.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.chargeStatus).getVisibility());
    }

    @Test
    public void strongerLteSignalShowsMoreBars() {
        New_iLauncher_MainActivity home = LauncherHomeTest.openHome();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Pairs of RSRP in dBm and the expected drawable: -110 expects antenna1, -75 antenna3, -45
        // antenna5.
        int[][] barsForRsrp = {{-110, R.drawable.antenna1}, {-75, R.drawable.antenna3}, {-45, R.drawable.antenna5}};
        for (int[] reading : barsForRsrp) {
            shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                    Arrays.asList(CellSignalStrengthLteBuilder.newBuilder().setRsrp(reading[0]).build())).build());
            // No looper run comes between setting the strength and this check, so the icon has to
            // update within setSignalStrength.
            assertEquals(reading[1], shadowOf(((ImageView) home.findViewById(R.id.antenna)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void everyControlFitsTheScreenAndTapsAct() {
        New_iLauncher_MainActivity home = LauncherHomeTest.openHome();
        // The panel has to be fully expanded first, or its controls lie off screen and fail the
        // bounds check.
        slide(home, PanelState.EXPANDED);
        Rect window = new Rect(0, 0, home.getWindow().getDecorView().getWidth(),
                home.getWindow().getDecorView().getHeight());
        for (int id : new int[]{R.id.ivAir, R.id.ivWifi, R.id.ivBlueTooth, R.id.ivLocation, R.id.llSelectMusicPlayer,
                R.id.ivPrev, R.id.ivPlay, R.id.ivNext, R.id.ivRotation, R.id.ivMute, R.id.rlBrightness, R.id.rlVolume,
                R.id.ivFlashLight, R.id.ivBrightness, R.id.ivCamera, R.id.ivTethering, R.id.llHome}) {
            Rect rect = new Rect();
            View control = home.findViewById(id);
            // Each control must be visible, inside the window and not cut off vertically; its
            // resource name labels any failure.
            assertTrue(context.getResources().getResourceEntryName(id),
                    control.getGlobalVisibleRect(rect) && window.contains(rect) && rect.height() == control.getHeight());
        }

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The expected state is relative to the starting one, so the test passes whether wifi
        // starts on or off.
        boolean wasOn = wifi.isWifiEnabled();
        tap(home, home.findViewById(R.id.ivWifi));
        assertEquals(!wasOn, wifi.isWifiEnabled());
        assertEquals(wasOn ? R.drawable.control_center_bg_bt_circle_wifi_bluetooth
                        : R.drawable.control_center_bg_bt_circle_wifi_bluetooth_selected,
                shadowOf(home.findViewById(R.id.ivWifi).getBackground()).getCreatedFromResId());

        // Tapped through the window like the wifi button, so a view covering llHome would take the
        // touch instead.
        tap(home, home.findViewById(R.id.llHome));
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void controlsShowAgainAfterCamera() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        New_iLauncher_MainActivity home = LauncherHomeTest.openHome();
        slide(home, PanelState.EXPANDED);
        tap(home, home.findViewById(R.id.ivCamera));
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(home).getNextStartedActivity().getAction());
        // Opening the camera hides lay_controls; they come back only after the panel collapses and
        // expands again.
        assertEquals(View.GONE, home.findViewById(R.id.lay_controls).getVisibility());

        slide(home, PanelState.COLLAPSED);
        slide(home, PanelState.EXPANDED);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lay_controls).getVisibility());
    }

    @Test
    public void searchOpensTheWebSearchForTheEncodedQuery() {
        New_iLauncher_MainActivity home = LauncherHomeTest.openHome();
        EditText search = home.findViewById(R.id.search);
        // Form encoding turns the space into + and & into %26, so the query stays one parameter.
        search.setText("a b&c");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://www.google.com/search?#q=a+b%26c", browse.getDataString());
    }

    @Test
    public void phoneInTheDockOpensTheDialer() {
        New_iLauncher_MainActivity home = LauncherHomeTest.openHome();
        home.findViewById(R.id.call).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void withAnotherHomeAppThePromptOpensTheHomeChooser() {
        ComponentName other = new ComponentName("com.example.home", "com.example.home.Home");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Priority 1 ranks this home activity above the launcher's own when the default is
        // resolved, which is the case where the prompt is expected.
        filter.setPriority(1);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(other, filter);

        New_iLauncher_MainActivity home = LauncherHomeTest.openHome();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_set_default).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, chooser.getAction());
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
        // After the button, HomeReset must be back in its default enabled state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, HomeReset.class)));
    }
}
