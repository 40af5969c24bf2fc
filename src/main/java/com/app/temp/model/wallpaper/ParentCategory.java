/*
 * Gson model holding only the name of a wallpaper category's parent.
 */
package com.app.temp.model.wallpaper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ParentCategory {

    @Expose
    @SerializedName("name")
    public String name;
}
