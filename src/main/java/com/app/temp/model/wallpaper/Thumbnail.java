/*
 * Gson model that maps a thumbnail's storage_url key to url.
 */
package com.app.temp.model.wallpaper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Thumbnail {

    @Expose
    @SerializedName("storage_url")
    public String url;
}
