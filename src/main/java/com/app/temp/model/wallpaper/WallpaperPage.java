/*
 * Gson model for one page of wallpapers: the items in its data array and the last_page value from
 * the same object.
 */
package com.app.temp.model.wallpaper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WallpaperPage {

    @Expose
    @SerializedName("last_page")
    public Integer lastPage;

    @Expose
    @SerializedName("data")
    public List<Wallpaper> items;
}
