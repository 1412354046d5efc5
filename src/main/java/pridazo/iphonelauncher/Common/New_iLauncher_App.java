/*
 * Opens the default shared preferences once at startup into a static field, and wraps the floating
 * button's settings as typed getters and setters over that store. Integer settings go through
 * getSetting and putSetting, with -1 as the unset marker that callers replace with their own
 * defaults; panel actions default to shown. Every write uses apply, so the disk write is
 * asynchronous, but later reads see the new value at once.
 */
package pridazo.iphonelauncher.Common;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Application class named in the manifest. It opens the shared preferences once, and keeps the
 * floating button's display settings in them.
 */
public class New_iLauncher_App extends Application {

    /**
     * The default shared preferences, set in onCreate.
     */
    public static SharedPreferences prefs;

    /**
     * True while the PIN lock screen is in the foreground.
     */
    public boolean lockScreenShow;

    /**
     * The background colours the floating button's colour dialog offers, in dialog order.
     */
    private final int[] colorList = new int[]{
            0x99000000, 0x993F51B5, 0x992196F3, 0x99009688,
            0x994CAF50, 0x99FF9800, 0x99F44336, 0x999C27B0
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // prefs stays null until this runs, so nothing may read it earlier.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    public void setLaunchTime() {
        // Stores wall-clock milliseconds under launch_time.
        prefs.edit().putLong("launch_time", System.currentTimeMillis()).apply();
    }

    // ----- Floating button settings. A saved value reads -1 while nothing is saved. -----

    public int[] getColorList() {
        // Returns the array itself, so a caller writing into it changes the colours for every
        // other reader.
        return colorList;
    }

    public int getDisplayBackground() {
        return getSetting("display_background");
    }

    public void setDisplayBackground(int color) {
        putSetting("display_background", color);
    }

    /**
     * The index of the chosen icon.
     */
    public int getDisplayTheme() {
        return getSetting("display_theme");
    }

    public void setDisplayTheme(int theme) {
        putSetting("display_theme", theme);
    }

    /**
     * 1 = smooth, 2 = normal, 3 = quick.
     */
    public int getDisplayAnim() {
        return getSetting("display_anim");
    }

    public void setDisplayAnim(int anim) {
        putSetting("display_anim", anim);
    }

    public int getDisplaySize() {
        return getSetting("display_size");
    }

    public void setDisplaySize(int size) {
        putSetting("display_size", size);
    }

    public int getDisplayAlpha() {
        return getSetting("display_alpha");
    }

    public void setDisplayAlpha(int alpha) {
        putSetting("display_alpha", alpha);
    }

    /**
     * Whether the floating panel shows the action at this index. Every action shows while nothing
     * is saved.
     */
    public boolean getPanelAction(int action) {
        // The key is panel_action_ plus the index, e.g. panel_action_4 for the fifth action.
        return prefs.getBoolean("panel_action_" + action, true);
    }

    public void setPanelAction(int action, boolean shown) {
        prefs.edit().putBoolean("panel_action_" + action, shown).apply();
    }

    private int getSetting(String key) {
        // A stored -1 cannot be told apart from no value.
        return prefs.getInt(key, -1);
    }

    private void putSetting(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
