/*
 * Callback run when an ActionDialog's OK button is clicked, receiving that dialog.
 */
package bravanor.calvenix.dialog;

public interface DialogListener {
    void onDialogButtonClick(ActionDialog actionDialog);
}
