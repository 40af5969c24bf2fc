/*
 * Gson model for a wallpaper category; its parent key maps to bigCategory, which gives two levels
 * of category names.
 */
package com.app.temp.model.wallpaper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WallpaperCategory {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("parent")
    public ParentCategory bigCategory;
}
