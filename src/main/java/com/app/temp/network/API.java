/*
 * Retrofit interface for the backend. Two endpoints page through videos with a size, sort and
 * page, one of them filtered by category id. The third fetches the categories under a parent id,
 * and each call returns an RxJava Observable of the response.
 */
package com.app.temp.network;

import io.reactivex.Observable;

import com.app.temp.model.hero.HeroResponse;
import com.app.temp.model.wallpaper.WallpaperResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface API {


    @GET("videos")
    Observable<WallpaperResponse> getVideos(@Query("size") int size, @Query("sort") String sort, @Query("page") int page);

    @GET("videos")
    Observable<WallpaperResponse> getVideosByCategory(@Query("category") int categoryId, @Query("size") int size, @Query("sort") String sort, @Query("page") int page);

    @GET("categories/parent/{id}")
    Observable<HeroResponse> getCategories(@Path("id") int id);
}
