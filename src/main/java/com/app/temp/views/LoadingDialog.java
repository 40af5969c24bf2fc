/*
 * Holds a ProgressDialog that is never assigned here. hide dismisses it only when it exists and is
 * showing, so extra calls do nothing.
 */
package com.app.temp.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ImageView;

public final class LoadingDialog {
  public Context context;
  public ProgressDialog dialog;
  public ImageView loadingImage;

  public final void hide() {
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    }
  }

  public LoadingDialog(Context context) {
    this.context = context;
  }
}
