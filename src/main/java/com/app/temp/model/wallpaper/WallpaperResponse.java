/*
 * Gson wrapper whose data object holds one WallpaperPage.
 */
package com.app.temp.model.wallpaper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WallpaperResponse {

    @Expose
    @SerializedName("data")
    public WallpaperPage wallpaperPage;
}
