/*
 * Builds one oval swatch per colour of the application's list, adding them in list order so that a
 * tapped position is an index into that list. The dialog then shows itself, so the caller must set
 * the listener right after construction, before any tap.
 */
package pridazo.iphonelauncher.FloatingAssistant.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import pridazo.iphonelauncher.Common.New_iLauncher_App;
import pridazo.iphonelauncher.R;

/**
 * Offers the floating button's background colours and shows itself when created. A tap hands the
 * colour's position in New_iLauncher_App.getColorList() to the listener and closes the dialog.
 */
public class BackgoundSelectDialog extends SelectDialog {

    public BackgoundSelectDialog(Context context, int theme) {
        super(context, theme, R.string.dialog_select_color);
        int[] colors = ((New_iLauncher_App) context.getApplicationContext()).getColorList();
        for (int i = 0; i < colors.length; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colors[i]);
            addChoice(i).setBackground(circle);
        }
        show();
    }
}
