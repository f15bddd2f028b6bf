/*
 * Collects a context, a cancelable flag and a listener, then creates an ActionDialog from them.
 * cancelable stays false unless setCancelable is called.
 */
package bravanor.calvenix.dialog;

import android.content.Context;

public class ActionDialogBuilder {

    private Context context;
    private boolean cancelable;
    private DialogListener listener;

    public ActionDialogBuilder(Context context) {
        this.context = context;
    }

    public ActionDialog build() {
        ActionDialog dialog = new ActionDialog(context, cancelable);
        // The listener reaches the dialog through dismissWithListener, which also dismisses the
        // dialog once before it is returned.
        dialog.dismissWithListener(listener);
        return dialog;
    }

    public ActionDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ActionDialogBuilder setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

}
