/*
 * Stand-in for Google Mobile Ads' InterstitialAd (see MobileAds): a filled ad shows once, as a
 * plain placeholder dialog.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class InterstitialAd {

    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignores the unit id, unlike the real class, which requests ads for it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loaded = MobileAds.fill);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        View placeholder = new View(context);
        placeholder.setBackgroundColor(Color.DKGRAY);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(placeholder);
        dialog.show();
    }
}
