/*
 * Binds HerosFragment's five view fields by id from an inflated view and clears them on unbind.
 * Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
 * type, fails at bind time.
 */
package com.app.temp.features.home.livewallpaper.heros;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.new_live_wallpaper.R;
import com.google.android.gms.ads.AdView;

public class HerosFragment_ViewBinding implements Unbinder {
    private HerosFragment target;

    public HerosFragment_ViewBinding(HerosFragment target, View source) {
        this.target = target;

        target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerViewMain'", RecyclerView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.edtSearchContent = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearchContent'", EditText.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HerosFragment target = this.target;
        // Unbinding is allowed once: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewMain = null;
        target.mAdView = null;
        target.imgSearch = null;
        target.edtSearchContent = null;
        target.bannerContainer = null;
    }

}
