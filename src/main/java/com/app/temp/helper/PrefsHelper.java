/*
 * Stores one boolean under the given key in an app-private preferences file; apply() updates
 * memory at once, writes to disk in the background, and returns no result.
 */
package com.app.temp.helper;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
  public static void savePreference(Context context, String key, boolean value) {
    SharedPreferences preferences = context.getSharedPreferences("aov_pref_file", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = preferences.edit();
    edit.putBoolean(key, value);
    edit.apply();
  }
}
