/*
 * Turns a Retrofit into a ServiceCreator: get takes a Retrofit from its provider and gives it to
 * RetrofitModule.INSTANCE.provideFelicaLongTimeoutAuthenticatedServiceCreator. Which Retrofit
 * arrives depends entirely on the provider handed to create, since the factory accepts any
 * Retrofit.
 */
package com.squareup.server;

import com.squareup.api.ServiceCreator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitModule_ProvideFelicaLongTimeoutAuthenticatedServiceCreatorFactory implements Factory<ServiceCreator> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideFelicaLongTimeoutAuthenticatedServiceCreatorFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceCreator get() {
    // Looks up the Retrofit on every call, then builds through the module; nothing is kept between
    // calls, and a null module result throws NullPointerException.
    return provideFelicaLongTimeoutAuthenticatedServiceCreator(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideFelicaLongTimeoutAuthenticatedServiceCreatorFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideFelicaLongTimeoutAuthenticatedServiceCreatorFactory(retrofitProvider);
  }

  public static ServiceCreator provideFelicaLongTimeoutAuthenticatedServiceCreator(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideFelicaLongTimeoutAuthenticatedServiceCreator(retrofit));
  }
}
