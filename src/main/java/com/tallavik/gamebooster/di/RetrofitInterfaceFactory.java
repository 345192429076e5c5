/*
 * Supplies the RetrofitInterface implementation by taking a Retrofit from its provider and calling
 * create on the interface, so requests use that Retrofit's base URL, Gson converter, RxJava 2
 * adapter and OkHttp client.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.network.RetrofitInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitInterfaceFactory implements Factory<RetrofitInterface> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitInterfaceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitInterface get() {
    // Each get() returns a new proxy from Retrofit.create; no instance is kept between calls.
    return Preconditions.checkNotNull(
        module.provideRetrofitInterface(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitInterfaceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitInterfaceFactory(module, retrofitProvider);
  }
}
