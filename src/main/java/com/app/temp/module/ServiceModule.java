package com.app.temp.module;

import android.app.Application;

import com.google.gson.DefaultDateTypeAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

public class ServiceModule {

    String baseUrl;
    public ServiceModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // Builds the Gson instance from the builder's settings, adding date adapters when a date format is set
    static Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.p = true;
        builder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        List factories = new ArrayList<>(builder.e.size() + builder.f.size() + 3);
        factories.addAll(builder.e);
        Collections.reverse(factories);
        ArrayList hierarchyFactories = new ArrayList<>(builder.f);
        Collections.reverse(hierarchyFactories);
        factories.addAll(hierarchyFactories);
        String datePattern = builder.h;
        int dateStyle = builder.i;
        int timeStyle = builder.j;
        DefaultDateTypeAdapter timestampAdapter;
        DefaultDateTypeAdapter sqlDateAdapter;
        DefaultDateTypeAdapter dateAdapter;
        if (datePattern != null && !"".equals(datePattern.trim())) {
            dateAdapter = new DefaultDateTypeAdapter(Date.class, datePattern);
            timestampAdapter = new DefaultDateTypeAdapter(Timestamp.class, datePattern);
            sqlDateAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, datePattern);
            factories.add(TypeAdapters.a(Date.class, dateAdapter));
            factories.add(TypeAdapters.a(Timestamp.class, timestampAdapter));
            factories.add(TypeAdapters.a(java.sql.Date.class, sqlDateAdapter));
        } else if (dateStyle != 2 && timeStyle != 2) {
            dateAdapter = new DefaultDateTypeAdapter(Date.class, dateStyle, timeStyle);
            timestampAdapter = new DefaultDateTypeAdapter(Timestamp.class, dateStyle, timeStyle);
            sqlDateAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, dateStyle, timeStyle);
            factories.add(TypeAdapters.a(Date.class, dateAdapter));
            factories.add(TypeAdapters.a(Timestamp.class, timestampAdapter));
            factories.add(TypeAdapters.a(java.sql.Date.class, sqlDateAdapter));
        }
        return new Gson(builder.a, builder.c, builder.d, builder.g, builder.k, builder.o, builder.m, builder.n, builder.p, builder.l, builder.b, factories);
    }

    static d.c_2 provideCache(Application application) {
        return new d.c_2(application.getCacheDir());
    }

    static OkHttpClient provideOkHttpClient(d.c_2 cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.j = cache;
        builder.k = null;
        return new OkHttpClient(builder);
    }
}
