/*
 * Supplies a ServiceCreator from a Retrofit: get obtains the Retrofit from its provider and passes
 * it to RetrofitModule.INSTANCE.provideFelicaShortTimeoutAuthenticatedServiceCreator. Both steps
 * rerun on every get, so any caching belongs to the provider or the module.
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
public final class RetrofitModule_ProvideFelicaShortTimeoutAuthenticatedServiceCreatorFactory implements Factory<ServiceCreator> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideFelicaShortTimeoutAuthenticatedServiceCreatorFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceCreator get() {
    return provideFelicaShortTimeoutAuthenticatedServiceCreator(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideFelicaShortTimeoutAuthenticatedServiceCreatorFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideFelicaShortTimeoutAuthenticatedServiceCreatorFactory(retrofitProvider);
  }

  // Direct entry for a Retrofit already in hand; a null from the module becomes a
  // NullPointerException via checkNotNullFromProvides.
  public static ServiceCreator provideFelicaShortTimeoutAuthenticatedServiceCreator(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideFelicaShortTimeoutAuthenticatedServiceCreator(retrofit));
  }
}
