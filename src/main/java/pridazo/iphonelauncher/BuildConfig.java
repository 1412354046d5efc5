package pridazo.iphonelauncher;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "pridazo.iphonelauncher";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0.14";
    public static final int VERSION_CODE = 15;
}
