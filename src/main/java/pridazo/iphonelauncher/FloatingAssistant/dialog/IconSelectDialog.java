/*
 * Adds one image choice per THEMES entry in array order, so the reported position is the icon
 * index the service uses. The dialog is already showing when the constructor returns, so the
 * listener must be set right away.
 */
package pridazo.iphonelauncher.FloatingAssistant.dialog;

import android.content.Context;

import pridazo.iphonelauncher.FloatingAssistant.service.EasyTouchService;
import pridazo.iphonelauncher.R;

/**
 * Offers the floating button's icons and shows itself when created. A tap hands the icon's
 * position in EasyTouchService.THEMES to the listener and closes the dialog.
 */
public class IconSelectDialog extends SelectDialog {

    public IconSelectDialog(Context context, int theme) {
        super(context, theme, R.string.dialog_select_icon);
        for (int i = 0; i < EasyTouchService.THEMES.length; i++) {
            addChoice(i).setImageResource(EasyTouchService.THEMES[i]);
        }
        show();
    }
}
