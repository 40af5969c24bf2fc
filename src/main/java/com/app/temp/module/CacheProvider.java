package com.app.temp.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider implements Factory<d.c_2> {
  private final ServiceModule serviceModule;

  private final Provider<Application> applicationProvider;

  public CacheProvider(ServiceModule serviceModule,
      Provider<Application> applicationProvider) {  
    this.serviceModule = serviceModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public d.c_2 get() {
    return Preconditions.checkNotNull(ServiceModule.provideCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
