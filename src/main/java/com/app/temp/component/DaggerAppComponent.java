/*
 * Wires the network stack as a chain of memoized providers. Gson and the Application feed the HTTP
 * cache, the cache feeds the OkHttp client, Gson and the client feed Retrofit, and Retrofit
 * creates the API service. Every provider is wrapped in DoubleCheck, so each object is built once
 * on first request and reused afterwards. inject is the only method that pulls from the chain.
 */
package com.app.temp.component;

import android.app.Application;

import com.app.temp.module.ApiProvider;
import com.app.temp.module.ApplicationProvider;
import com.app.temp.module.AppModule;
import com.app.temp.module.CacheProvider;
import com.app.temp.module.GsonProvider;
import com.app.temp.module.NetworkModule;
import com.app.temp.module.OkHttpProvider;
import com.app.temp.module.RetrofitProvider;
import com.app.temp.module.ServiceModule;
import com.app.temp.network.API;
import com.app.temp.activity.BaseActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<Cache> cacheProvider;

  private Provider<OkHttpClient> okHttpProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<API> apiProvider;

  public DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }


  /**
   * Order matters: each provider receives the ones assigned before it, so moving a line above its
   * dependencies would pass a null field.
   */
  private void initialize(final Builder builder) {
    this.gsonProvider = DoubleCheck.provider(new GsonProvider(
        builder.serviceModule));
    this.applicationProvider = DoubleCheck.provider(new ApplicationProvider(
        builder.appModule));
    this.cacheProvider = DoubleCheck.provider(new CacheProvider(
        builder.serviceModule, applicationProvider));
    this.okHttpProvider = DoubleCheck.provider(new OkHttpProvider(
        builder.serviceModule, cacheProvider));
    this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(
        builder.serviceModule, gsonProvider, okHttpProvider));
    this.apiProvider = DoubleCheck.provider(new ApiProvider(
        builder.networkModule, retrofitProvider));
  }

  @Override
  public void inject(BaseActivity activity) {
    // The first call builds the whole chain; every later activity gets the same API instance.
    activity.apiService = apiProvider.get();
  }

  /**
   * MyApplication sets these fields directly; the component reads them only while it is
   * constructed.
   */
  public static final class Builder {
    public ServiceModule serviceModule;

    public AppModule appModule;

    public NetworkModule networkModule;

    public Builder() {  
    }
  }
}
