/*
 * Holds the ad ids and flags as mutable static strings shared by the whole app. A reader sees
 * whatever value was last assigned, so code that loads ads must run after the values are set.
 */
package pridazo.iphonelauncher.Admob;

/**
 * Ad unit ids and ad flags. They start empty; the splash fills them from the ad configuration
 * that APIClient fetches.
 */
public class Admob_Key {
    public static String FACEBOOK_APP_ID = "";

    public static String ADMOB_INTERSTITIAL_ID = "";
    public static String ADMOB_NATIVE_ADVANCED_ID = "";
    public static String ADMOB_BANNER_ID = "";
    public static String ADMOB_OPEN_AD_ID = "";

    public static String FACEBOOK_INTERSTITIAL_ID = "";
    public static String FACEBOOK_BANNER = "";
    public static String FACEBOOK_NATIVE_ID = "";

    public static String Adflag = "";
    public static String qureka = "";
    public static String account = "";
    public static String ad_time = "";
    public static String Adstatus = "";
}
