/*
 * Gson model for one hero: its numeric id, name and icon image URL, each read from the JSON key
 * named in its annotation.
 */
package com.app.temp.model.hero;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Hero {

    @Expose
    @SerializedName("id")
    public Integer heroId;

    @Expose
    @SerializedName("name")
    public String heroName;

    @Expose
    @SerializedName("icon_image_url")
    public String heroIconImageUrl;
}
