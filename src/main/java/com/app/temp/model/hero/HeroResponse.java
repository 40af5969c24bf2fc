/*
 * Gson wrapper whose data array becomes the hero list; the list stays null when that key is
 * absent.
 */
package com.app.temp.model.hero;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HeroResponse {

    @Expose
    @SerializedName("data")
    public List<Hero> heroes = null;
}
