/*
 * Supplies the OkHttp response cache by passing the Application from its provider to
 * ServiceModule.provideCache. Each get builds a new Cache over the app's cache directory; the
 * DoubleCheck wrapper in DaggerAppComponent keeps it to one per component.
 */
package com.app.temp.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheProvider implements Factory<Cache> {
  private final ServiceModule serviceModule;

  private final Provider<Application> applicationProvider;

  public CacheProvider(ServiceModule serviceModule,
      Provider<Application> applicationProvider) {  
    this.serviceModule = serviceModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(ServiceModule.provideCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
