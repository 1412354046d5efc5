/*
 * Robolectric tests of EasyTouchService. Starting with ACTION_START must add a floating view to
 * the window manager with the stored size, alpha and colour. A drag must move the view, a short
 * tap must show or hide the panel window, and destroying the service must remove both windows. The
 * helpers start the service, list the views the shadow window manager holds, and send raw touch
 * events straight to the button.
 */
package pridazo.iphonelauncher.FloatingAssistant.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import pridazo.iphonelauncher.Common.New_iLauncher_App;

@RunWith(RobolectricTestRunner.class)
public class EasyTouchServiceTest {

    static ServiceController<EasyTouchService> start() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EasyTouchService.class)
                .setAction(EasyTouchService.ACTION_START);
        return Robolectric.buildService(EasyTouchService.class, intent).create().startCommand(0, 1);
    }

    static List<View> windowViews(EasyTouchService service) {
        // The shadow's view list is what the window manager currently holds, so adding and
        // removing windows can be checked directly.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event goes straight to the view's dispatchTouchEvent, so the button's own touch
        // handling sees it without any window hit testing.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void startActionAddsButtonWithStoredSettings() {
        New_iLauncher_App app = ApplicationProvider.getApplicationContext();
        // Example: stored size 100 is expected as an 80 dp width and stored alpha 0 as 0.2
        // opacity, so the service maps stored values rather than using them raw.
        app.setDisplaySize(100);
        app.setDisplayAlpha(0);
        app.setDisplayBackground(app.getColorList()[2]);

        EasyTouchService service = start().get();

        assertTrue(windowViews(service).contains(service.floatingView));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        // Width is compared in pixels as 80 times the density, rounded, so the check holds at any
        // screen density.
        assertEquals(Math.round(80 * app.getResources().getDisplayMetrics().density), params.width);
        assertEquals(0.2f, service.floatingView.getAlpha(), 0.001f);
        assertEquals(app.getColorList()[2],
                ((GradientDrawable) service.floatingView.getBackground()).getColor().getDefaultColor());
        // The notification shows that the service was put in the foreground when it started.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void dragMovesButtonAndTapTogglesPanel() {
        EasyTouchService service = start().get();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
        // The starting x is saved so the drag is checked as a relative shift.
        int x = params.x;

        touch(service.floatingView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(service.floatingView, MotionEvent.ACTION_MOVE, 110, 10);
        touch(service.floatingView, MotionEvent.ACTION_UP, 110, 10);
        // A 100-pixel move along x shifts params.x by exactly 100, and a drag must not open the
        // panel.
        assertEquals(x + 100, params.x);
        assertNull(service.panelView);

        touch(service.floatingView, MotionEvent.ACTION_DOWN, 10, 10);
        // A one-pixel move still counts as a tap, so slight jitter does not become a drag.
        touch(service.floatingView, MotionEvent.ACTION_UP, 11, 10);
        assertTrue(windowViews(service).contains(service.panelView));

        View panel = service.panelView;
        // performClick toggles the same way a tap does, here closing the open panel.
        service.floatingView.performClick();
        assertNull(service.panelView);
        assertFalse(windowViews(service).contains(panel));
    }

    @Test
    public void stoppingRemovesButtonAndPanel() {
        ServiceController<EasyTouchService> controller = start();
        EasyTouchService service = controller.get();
        service.floatingView.performClick();
        View button = service.floatingView;
        View panel = service.panelView;

        // destroy runs onDestroy, which must remove both windows even while the panel is open.
        controller.destroy();

        assertFalse(windowViews(service).contains(button));
        assertFalse(windowViews(service).contains(panel));
    }
}
