/*
 * The base of the selection dialogs. The constructor sets the shared layout and the title and
 * finds the grid; subclasses call addChoice for each item in order. A tap reports the position
 * passed to addChoice, then dismisses the dialog.
 */
package pridazo.iphonelauncher.FloatingAssistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pridazo.iphonelauncher.FloatingAssistant.datamodel.DialogSelectListener;
import pridazo.iphonelauncher.R;

/**
 * A grid of choices under a title. A tap hands the choice's position to the listener and closes
 * the dialog.
 */
abstract class SelectDialog extends Dialog {

    /**
     * Must be set before the first tap, because onClick calls it without a check.
     */
    DialogSelectListener dialogSelectListener;
    private final GridLayout grid;

    SelectDialog(Context context, int theme, int title) {
        super(context, theme);
        setContentView(R.layout.dialog_select_layout);
        ((TextView) findViewById(R.id.dialog_select_title)).setText(title);
        grid = findViewById(R.id.dialog_select_grid);
    }

    /**
     * Returns the inflated item so that the caller can style it. The reported position is whatever
     * the caller passes, not the item's place in the grid.
     */
    ImageView addChoice(final int position) {
        ImageView item = (ImageView) getLayoutInflater().inflate(R.layout.dialog_select_item, grid, false);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSelectListener.onSelected(position);
                dismiss();
            }
        });
        grid.addView(item);
        return item;
    }

    public void setDialogSelectListener(DialogSelectListener dialogSelectListener) {
        this.dialogSelectListener = dialogSelectListener;
    }
}
