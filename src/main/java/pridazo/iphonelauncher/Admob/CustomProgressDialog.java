/*
 * Gives the ad code its own dialog type that behaves exactly like CustomDialog: no title, showing
 * the given message.
 */
package pridazo.iphonelauncher.Admob;

import android.content.Context;

import pridazo.iphonelauncher.CustomDialog;

/**
 * The progress dialog shown while an ad loads.
 */
public class CustomProgressDialog extends CustomDialog {

    public CustomProgressDialog(Context context, String message) {
        super(context, message);
    }
}
