/*
 * Creates the Retrofit-backed implementation of the API interface from the shared Retrofit
 * instance, throwing a NullPointerException with the given message if the result were null.
 */
package com.app.temp.module;

import com.app.temp.network.API;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiProvider implements Factory<API> {
  private final NetworkModule networkModule;

  private final Provider<Retrofit> retrofitProvider;

  public ApiProvider(NetworkModule networkModule,
      Provider<Retrofit> retrofitProvider) {  
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public API get() {
    // Each call makes a new proxy; one shared instance comes from the DoubleCheck wrapper in
    // DaggerAppComponent.
    return Preconditions.checkNotNull(retrofitProvider.get().create(API.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
