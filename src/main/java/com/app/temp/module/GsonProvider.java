/*
 * Supplies the lenient, underscore-naming Gson from ServiceModule.provideGson; each call builds a
 * new instance, so sharing depends on the DoubleCheck wrapper in DaggerAppComponent.
 */
package com.app.temp.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvider implements Factory<Gson> {
  private final ServiceModule serviceModule;

  public GsonProvider(ServiceModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(ServiceModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
