/*
 * Uses the platform's slide animations; the caller must call it right after finish or
 * startActivity for the transition to apply.
 */
package pridazo.iphonelauncher.FloatingAssistant.animation;

import android.app.Activity;

/**
 * Screen transitions of the floating button's settings screens.
 */
public class ActivityAnim {

    /**
     * Slides the closing screen out to the right.
     */
    public static void slideOut(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
