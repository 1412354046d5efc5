/*
 * Extends EasyTouchService so that every start command shows the floating view and publishes it
 * through the static assistive_touch field, which onDestroy clears.
 */
package pridazo.iphonelauncher;

import android.content.Intent;
import android.view.View;

import pridazo.iphonelauncher.FloatingAssistant.service.EasyTouchService;

/**
 * The floating button that the launcher's "Assistive" tile starts. It shows on any start, with
 * or without the start action.
 */
public class New_iLauncher_FloatingWidgetService extends EasyTouchService {

    /**
     * The floating button, null while none is shown. The tile toggles its visibility.
     */
    public static View assistive_touch;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingView();
        // Read after showFloatingView so that the field holds the view that call leaves in
        // floatingView.
        assistive_touch = floatingView;
        // START_STICKY has the system recreate the service after it is killed, and the recreated
        // start runs this method again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        assistive_touch = null;
    }
}
