/*
 * Wraps an Android Dialog that shows the custom_dialog layout on a see-through window background,
 * with one OK button whose click goes to a DialogListener. The constructor inflates the layout,
 * looks up the button and wires its click handler. The listener is read only when the button is
 * clicked, so it can be set after construction.
 */
package bravanor.calvenix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import com.BravaNor.statusSaverWhatsapp.R;

public class ActionDialog {

    private Dialog dialog;
    private DialogListener listener;
    private Button okButton;

    public ActionDialog(Context context, boolean cancelable) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog);

        //Transparent dialog background
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        bindViews();
        dialog.setCancelable(cancelable);
        // Must run after bindViews, because it sets the handler on okButton, which is null until
        // it is bound.
        setClickListener();
    }

    private void setClickListener() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing, and the dialog is not dismissed by
                // the click itself.
                if (listener != null) {
                    listener.onDialogButtonClick(ActionDialog.this);
                }
            }
        });
    }

    private void bindViews() {
        okButton = dialog.findViewById(R.id.dialogButtonOk);
    }
    public void dismiss() {
        dialog.dismiss();
    }

    public void dismissWithListener(DialogListener okButtonClickListener) {
        this.listener = okButtonClickListener;
        dismiss();
    }

    public void show() {
        dialog.show();
    }
}
