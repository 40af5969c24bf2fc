/*
 * Shows a banner ad by sending an AdMob request first and falling back to an Audience Network
 * banner when that request fails. On an AdMob load, the listener makes the AdMob view visible. On
 * failure, it builds a fallback view with the placement id from resources and adds it to the given
 * layout. That layout becomes visible only once the fallback banner loads.
 */
package com.app.temp.helper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.app.new_live_wallpaper.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdBannerLoader {
  public static void loadBanner(Context appContext,
                                AdView adView, LinearLayout adLayout) {
    AdRequest.Builder builder = new AdRequest.Builder();
    adView.loadAd(builder.build());

    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
      @Override
      public final void onAdFailedToLoad(int errorCode) {
        // Fall back to an Audience Network banner when AdMob fails.
        com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(appContext,
            appContext.getString(R.string.fan_id),
            AdSize.BANNER_HEIGHT_50);

        // Each AdMob failure callback adds one more fallback view to adLayout.
        adLayout.addView(fbAdView);
        fbAdView.setAdListener(new com.facebook.ads.AdListener() {
          @Override
          public final void onError(Ad ad, AdError adError) {
          }

          @Override
          public final void onAdLoaded(Ad ad) {
            adLayout.setVisibility(View.VISIBLE);
          }

          @Override
          public final void onAdClicked(Ad ad) {
          }

          @Override
          public final void onLoggingImpression(Ad ad) {
          }
        });

        fbAdView.loadAd();
      }

      @Override
      public final void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
      }

      @Override
      public final void onAdOpened() {
      }

      @Override
      public final void onAdClosed() {
      }

      @Override
      public final void onAdClicked() {
      }
    });
  }
}
