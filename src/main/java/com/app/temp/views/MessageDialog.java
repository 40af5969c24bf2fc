/*
 * Shows one message with a single OK button in a title-less dialog built from the message layout.
 * OK notifies the listener, if any, then dismisses the dialog.
 */
package com.app.temp.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;

public final class MessageDialog {

    private Context context;
    public Dialog dialog;

    public TextView messageView;
    private TextView okButton;

    public DismissListener listener;

    public MessageDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        // Being non-cancelable, the dialog ignores back presses and outside taps, so within this
        // class the OK button is the way the user closes it.
        dialog.setCancelable(false);

        messageView = dialog.findViewById(R.id.tv_content);
        okButton = dialog.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this::onOkClicked);
    }

    //region Click
    private void onOkClicked(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
        dialog.dismiss();
    }
    //endregion

    public interface DismissListener {
        void onDismiss();
    }
}
