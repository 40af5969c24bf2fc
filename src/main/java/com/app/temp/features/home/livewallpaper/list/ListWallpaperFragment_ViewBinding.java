/*
 * Binds ListWallpaperFragment's four view fields by id from the inflated layout and clears them on
 * unbind. A missing id or a view of another type fails at bind time.
 */
package com.app.temp.features.home.livewallpaper.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.new_live_wallpaper.R;
import com.google.android.gms.ads.AdView;

public class ListWallpaperFragment_ViewBinding implements Unbinder {
    private ListWallpaperFragment target;

    public ListWallpaperFragment_ViewBinding(ListWallpaperFragment target, View source) {
        this.target = target;

        target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerViewMain'", RecyclerView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ListWallpaperFragment target = this.target;
        // Only one unbind is allowed: the target reference is cleared before the fields, so a
        // repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewMain = null;
        target.mAdView = null;
        target.tvMessage = null;
        target.bannerContainer = null;
    }

}
