/*
 * Builds the app-wide object graph when the process starts. onCreate initializes Fresco, fills a
 * DaggerAppComponent.Builder with the three modules, and keeps the built component in a static
 * field that activities read through getComponent. The service module's base URL comes from the
 * "api.url" system property, with a built-in default when the property is unset.
 */
package com.app.temp;

import android.app.Application;

import com.app.temp.component.AppComponent;
import com.app.temp.component.DaggerAppComponent;
import com.app.temp.module.AppModule;
import com.app.temp.module.NetworkModule;
import com.app.temp.module.ServiceModule;
import com.facebook.drawee.backends.pipeline.Fresco;

import dagger.internal.Preconditions;

public class MyApplication extends Application {

    /**
     * Static so any activity can reach it; it stays null until onCreate has run.
     */
    private static AppComponent component;

    public static AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        DaggerAppComponent.Builder builder = new DaggerAppComponent.Builder();
        builder.appModule = Preconditions.checkNotNull(new AppModule(this));
        // The URL string is stored when the module is constructed, so changing the property after
        // startup does not affect the Retrofit instance.
        builder.serviceModule = Preconditions.checkNotNull(new ServiceModule(System.getProperty("api.url", "http://203.0.113.10/api/")));
        builder.networkModule = Preconditions.checkNotNull(new NetworkModule());
        if (builder.serviceModule == null) {
            throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
        }
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (builder.networkModule == null) {
            builder.networkModule = new NetworkModule();
        }
        // Construction only wires lazy providers; no Gson, cache, client or Retrofit object exists
        // until the first inject call.
        component = new DaggerAppComponent(builder);
    }
}
