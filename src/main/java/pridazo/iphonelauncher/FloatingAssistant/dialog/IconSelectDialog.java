package pridazo.iphonelauncher.FloatingAssistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pridazo.iphonelauncher.FloatingAssistant.datamodel.DialogSelectListener;
import pridazo.iphonelauncher.FloatingAssistant.service.EasyTouchService;
import pridazo.iphonelauncher.R;

/**
 * Offers the floating button's icons and shows itself when created. A tap hands the icon's
 * position in EasyTouchService.THEMES to the listener and closes the dialog.
 */
public class IconSelectDialog extends Dialog {

    DialogSelectListener dialogSelectListener;

    public IconSelectDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_select_layout);
        ((TextView) findViewById(R.id.dialog_select_title)).setText(R.string.dialog_select_icon);
        GridLayout grid = findViewById(R.id.dialog_select_grid);
        for (int i = 0; i < EasyTouchService.THEMES.length; i++) {
            ImageView item = (ImageView) getLayoutInflater().inflate(R.layout.dialog_select_item, grid, false);
            item.setImageResource(EasyTouchService.THEMES[i]);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSelectListener.onSelected(position);
                    dismiss();
                }
            });
            grid.addView(item);
        }
        show();
    }

    public void setDialogSelectListener(DialogSelectListener dialogSelectListener) {
        this.dialogSelectListener = dialogSelectListener;
    }
}
