/*
 * Gson model for one wallpaper: id, name, download count, and nested category and thumbnail
 * objects. The boxed Integer fields stay null, not zero, when their key is missing.
 */
package com.app.temp.model.wallpaper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Wallpaper {

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("total_download")
    public Integer totalDownload;

    @Expose
    @SerializedName("category")
    public WallpaperCategory category;

    @Expose
    @SerializedName("thumbnail")
    public Thumbnail thumbnail;
}
