/*
 * Holds one static flag, set true by the app grid just before it starts the floating widget
 * service.
 */
package pridazo.iphonelauncher;

class New_iLauncher_constant {
    static boolean isRun;
}
