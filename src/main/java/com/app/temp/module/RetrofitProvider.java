/*
 * Assembles the Retrofit instance from the shared Gson, the shared OkHttp client and the base URL
 * held by ServiceModule. Responses are converted with Gson, and service methods may return RxJava
 * 2 types through the call adapter.
 */
package com.app.temp.module;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Factory<Retrofit> {
  private final ServiceModule serviceModule;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  public RetrofitProvider(ServiceModule serviceModule,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider) {  
    this.serviceModule = serviceModule;
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public Retrofit get() {
    // baseUrl throws IllegalArgumentException for a string that is not an HTTP URL or whose path
    // does not end in '/'. Such errors surface on the first inject, not at startup. With a base
    // ending in api/, a relative path users resolves to api/users.
    return Preconditions.checkNotNull(new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(serviceModule.baseUrl)
                    .client(okHttpProvider.get())
                    .build(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
