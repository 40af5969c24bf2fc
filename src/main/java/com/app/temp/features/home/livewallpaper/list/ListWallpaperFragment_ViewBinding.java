package com.app.temp.features.home.livewallpaper.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.app.new_live_wallpaper.R;
import com.google.android.gms.ads.AdView;

/**
 * Assigns the four view fields by id. The layout must hold each id with a view of the listed
 * class, because tvMessage is shown or hidden on every category response.
 */
public class ListWallpaperFragment_ViewBinding implements Unbinder {
    private ListWallpaperFragment target;

    public ListWallpaperFragment_ViewBinding(ListWallpaperFragment target, View source) {
        this.target = target;

        target.recyclerViewMain = a_2.a(source, R.id.my_recycler_view, "field 'recyclerViewMain'", RecyclerView.class);
        target.mAdView = a_2.a(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.tvMessage = a_2.a(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.bannerContainer = a_2.a(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    }

}
