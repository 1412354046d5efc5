package pridazo.iphonelauncher;

import android.app.Activity;

/**
 * Declares no members, so all behaviour comes from Activity.
 */
public class HomeReset extends Activity {

}
