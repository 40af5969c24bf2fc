/*
 * Builds a title-less dialog from the percent layout and keeps private references to its
 * percentage text view and circular progress bar.
 */
package com.app.temp.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;
import com.lylc.widget.circularprogressbar.CircularProgressBar;

public final class PercentDialog {

    private Context context;
    private Dialog dialog;

    private TextView percentText;
    private CircularProgressBar progressBar;

    public PercentDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_percent);
        // With setCancelable(false), back presses and outside taps do not close the dialog.
        dialog.setCancelable(false);

        percentText = dialog.findViewById(R.id.tv_content);
        progressBar = dialog.findViewById(R.id.circularprogressbar);
    }

}
