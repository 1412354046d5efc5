/*
 * Holds static strings and a flag that screens read and write directly, with no synchronization or
 * persistence, so every value returns to these defaults whenever the process restarts.
 */
package pridazo.iphonelauncher;

/**
 * Links and flags shared by the first screen, the settings screen and the hidden-app list.
 */
public class New_iLauncher_Glob {
    public static String app_link = "https://play.google.com/store/apps/details?id=pridazo.iphonelauncher";
    public static String privacy_link = "https://play.google.com/store/apps/details?id=pridazo.iphonelauncher";
    public static String acc_link = "https://play.google.com/store/search?q=pub:pridazo";
    /**
     * The share text. The link is appended right after it, so it ends in a space.
     */
    public static String sharestring = "Try this launcher: ";
    /**
     * Set to true when an app is taken off the hidden list.
     */
    public static boolean reloadNeeded;
}
