/*
 * Dagger factory for the long-timeout FelicaService provider method. get asks the stored
 * ServiceCreator provider for a creator on each call and passes it to the module's method, so
 * every get builds a new service. The static method lets callers get a service without a factory
 * object.
 */
package com.squareup.cardreader;

import com.squareup.api.ServiceCreator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FelicaServiceReleaseModule_ProvideFelicaLongTimeoutServiceFactory implements Factory<FelicaService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public FelicaServiceReleaseModule_ProvideFelicaLongTimeoutServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public FelicaService get() {
    return provideFelicaLongTimeoutService(serviceCreatorProvider.get());
  }

  // Each call returns a new factory around the given provider.
  public static FelicaServiceReleaseModule_ProvideFelicaLongTimeoutServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new FelicaServiceReleaseModule_ProvideFelicaLongTimeoutServiceFactory(serviceCreatorProvider);
  }

  // Calls the Kotlin module object's method, and fails with a NullPointerException if it returns
  // null.
  public static FelicaService provideFelicaLongTimeoutService(ServiceCreator serviceCreator) {
    return Preconditions.checkNotNullFromProvides(FelicaServiceReleaseModule.INSTANCE.provideFelicaLongTimeoutService(serviceCreator));
  }
}
