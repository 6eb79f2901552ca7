/*
 * Supplies a ServiceCreator: get resolves one Retrofit from its provider and passes it to
 * RetrofitModule.INSTANCE.provideFelicaMediumTimeoutAuthenticatedServiceCreator, which is called
 * again on every get. The factory does not inspect the Retrofit, so the provider given to create
 * decides which one is used.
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
public final class RetrofitModule_ProvideFelicaMediumTimeoutAuthenticatedServiceCreatorFactory implements Factory<ServiceCreator> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideFelicaMediumTimeoutAuthenticatedServiceCreatorFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceCreator get() {
    return provideFelicaMediumTimeoutAuthenticatedServiceCreator(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideFelicaMediumTimeoutAuthenticatedServiceCreatorFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideFelicaMediumTimeoutAuthenticatedServiceCreatorFactory(retrofitProvider);
  }

  // A null from the module is turned into a NullPointerException by checkNotNullFromProvides
  // rather than returned.
  public static ServiceCreator provideFelicaMediumTimeoutAuthenticatedServiceCreator(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideFelicaMediumTimeoutAuthenticatedServiceCreator(retrofit));
  }
}
