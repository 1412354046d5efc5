package pridazo.iphonelauncher.FloatingAssistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pridazo.iphonelauncher.Common.New_iLauncher_App;
import pridazo.iphonelauncher.FloatingAssistant.datamodel.DialogSelectListener;
import pridazo.iphonelauncher.R;

/**
 * Offers the floating button's background colours and shows itself when created. A tap hands the
 * colour's position in New_iLauncher_App.getColorList() to the listener and closes the dialog.
 */
public class BackgoundSelectDialog extends Dialog {

    DialogSelectListener dialogSelectListener;

    public BackgoundSelectDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_select_layout);
        ((TextView) findViewById(R.id.dialog_select_title)).setText(R.string.dialog_select_color);
        GridLayout grid = findViewById(R.id.dialog_select_grid);
        int[] colors = ((New_iLauncher_App) context.getApplicationContext()).getColorList();
        for (int i = 0; i < colors.length; i++) {
            ImageView item = (ImageView) getLayoutInflater().inflate(R.layout.dialog_select_item, grid, false);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colors[i]);
            item.setBackground(circle);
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
