package com.app.temp.features.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.app.new_live_wallpaper.R;
import com.google.android.gms.ads.AdView;

/**
 * Binds four fields of LiveWallpaperSettingActivity to views in source by id. The ids must exist
 * in the layout passed to setContentView, and each view must match the declared type.
 */
public class LiveWallpaperSettingActivity_ViewBinding implements Unbinder {
  private LiveWallpaperSettingActivity target;

  public LiveWallpaperSettingActivity_ViewBinding(LiveWallpaperSettingActivity target, View source) {
    this.target = target;

    target.swLoop = a_2.a(source, R.id.sw_loop, "field 'swLoop'", Switch.class);
    target.mAdView = a_2.a(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.lnCache = a_2.a(source, R.id.ln_cache, "field 'lnCache'", LinearLayout.class);
    target.bannerContainer = a_2.a(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }
}
