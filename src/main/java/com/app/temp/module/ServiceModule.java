package com.app.temp.module;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class ServiceModule {

    String baseUrl;
    public ServiceModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // Builds the Gson instance from the builder's settings, adding date adapters when a date format is set
    static Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setLenient();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder.create();
    }

    static Cache provideCache(Application application) {
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    static OkHttpClient provideOkHttpClient(Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.cache(cache).build();
    }
}
