/*
 * Holds the Application for ApplicationProvider to pass on to the cache provider.
 */
package com.app.temp.module;

import android.app.Application;

public class AppModule {

    Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
