/*
 * The position counts from zero, in the order the dialog added its choices.
 */
package pridazo.iphonelauncher.FloatingAssistant.datamodel;

/**
 * Told which item of a selection dialog was tapped.
 */
public interface DialogSelectListener {
    void onSelected(int position);
}
