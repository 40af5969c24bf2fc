package com.app.temp.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class IntentHelper {
  /**
   * Wraps the intent in a chooser. A chooser opens even when nothing can handle the intent, so
   * that case throws ActivityNotFoundException instead.
   */
  public static Intent createChooser(Context context, Intent intent, String title) {
    if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
      throw new ActivityNotFoundException("No activity found to handle " + intent);
    }
    return Intent.createChooser(intent, title);
  }
}
