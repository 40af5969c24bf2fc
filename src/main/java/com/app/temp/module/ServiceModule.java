/*
 * Holds the API base URL and the static factories for Gson, the HTTP cache and the OkHttp client
 * that the provider classes call.
 */
package com.app.temp.module;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class ServiceModule {

    /**
     * RetrofitProvider uses this as the base for every relative request path.
     */
    String baseUrl;
    public ServiceModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // A lenient Gson that maps lower_case_with_underscores JSON names to fields
    static Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setLenient();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder.create();
    }

    static Cache provideCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB cap under the app's cache directory;
        // OkHttp evicts older entries once the cap is exceeded.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    static OkHttpClient provideOkHttpClient(Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The cache makes cacheable responses reusable without another network request.
        return builder.cache(cache).build();
    }
}
