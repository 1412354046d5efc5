package pridazo.iphonelauncher;

import android.app.Activity;

/**
 * A second, normally disabled home activity. Enabling it for a moment makes the system ask again
 * which launcher to use (see New_iLauncher_MainActivity.resetPreferredLauncherAndOpenChooser).
 */
public class HomeReset extends Activity {

}
