/*
 * Builds the OkHttp client by handing the cache from its provider to
 * ServiceModule.provideOkHttpClient. Requesting the client therefore first resolves the cache and,
 * through it, the Application; apart from the cache, the client keeps OkHttp's default settings.
 */
package com.app.temp.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.Cache;

public final class OkHttpProvider implements Factory<OkHttpClient> {
  private final ServiceModule serviceModule;

  private final Provider<Cache> cacheProvider;

  public OkHttpProvider(ServiceModule serviceModule,
      Provider<Cache> cacheProvider) {  
    this.serviceModule = serviceModule;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(ServiceModule.provideOkHttpClient(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
