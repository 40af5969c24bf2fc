/*
 * Wraps a title-less Dialog built from the confirmation layout, with title and content text views
 * and OK and Cancel buttons. Callers fill the text and listener through the public fields; nothing
 * here shows the dialog, which is public for that. Either button reports to the listener, if one
 * is set, before dismissing.
 */
package com.app.temp.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;

public final class ConfirmationDialog {

    public Context context;
    public Dialog dialog;

    public TextView contentView;
    public TextView titleView;
    public TextView okButton;
    public TextView cancelButton;

    public ConfirmationListener listener;

    /**
     * The listener may be assigned after construction, because the click handlers read the field
     * only when a button is pressed.
     */
    public ConfirmationDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);

        contentView = dialog.findViewById(R.id.tv_content);
        titleView = dialog.findViewById(R.id.tv_title);
        okButton = dialog.findViewById(R.id.btn_ok);
        cancelButton = dialog.findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(this::onOkClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    //region Click
    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dialog.dismiss();
    }

    private void onOkClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }
    //endregion

    public interface ConfirmationListener {
        void onConfirm();
        void onCancel();
    }
}
