/*
 * Drops the title by requesting the window feature in the constructor, before any content is set,
 * which is when Android requires it.
 */
package pridazo.iphonelauncher;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * A progress dialog without a title that shows the given message.
 */
public class CustomDialog extends ProgressDialog {

    public CustomDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setMessage(message);
    }
}
