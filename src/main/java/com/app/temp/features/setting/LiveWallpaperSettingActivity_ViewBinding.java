/*
 * Assigns the activity's four bound view fields from a root view and clears them again on unbind.
 * Each lookup uses findRequiredViewAsType, which fails if the id is missing or the view has
 * another type, and names the field in the error.
 */
package com.app.temp.features.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.new_live_wallpaper.R;
import com.google.android.gms.ads.AdView;

public class LiveWallpaperSettingActivity_ViewBinding implements Unbinder {
  private LiveWallpaperSettingActivity target;

  public LiveWallpaperSettingActivity_ViewBinding(LiveWallpaperSettingActivity target, View source) {
    this.target = target;

    target.swLoop = Utils.findRequiredViewAsType(source, R.id.sw_loop, "field 'swLoop'", Switch.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.lnCache = Utils.findRequiredViewAsType(source, R.id.ln_cache, "field 'lnCache'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveWallpaperSettingActivity target = this.target;
    // Unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are set to null, so the state check above rejects
    // any repeat call.
    this.target = null;

    target.swLoop = null;
    target.mAdView = null;
    target.lnCache = null;
    target.bannerContainer = null;
  }
}
