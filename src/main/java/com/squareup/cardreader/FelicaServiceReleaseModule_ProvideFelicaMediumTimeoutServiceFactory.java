/*
 * Dagger factory for the medium-timeout FelicaService provider method. Each get pulls a
 * ServiceCreator from the stored provider and passes it to the module, so each call yields a new
 * service. The static method gives the same result without a factory instance.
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
public final class FelicaServiceReleaseModule_ProvideFelicaMediumTimeoutServiceFactory implements Factory<FelicaService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public FelicaServiceReleaseModule_ProvideFelicaMediumTimeoutServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public FelicaService get() {
    return provideFelicaMediumTimeoutService(serviceCreatorProvider.get());
  }

  // Builds a new factory on every call; nothing is shared between factories.
  public static FelicaServiceReleaseModule_ProvideFelicaMediumTimeoutServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new FelicaServiceReleaseModule_ProvideFelicaMediumTimeoutServiceFactory(serviceCreatorProvider);
  }

  // Goes through the module's singleton INSTANCE and rejects a null result with a
  // NullPointerException.
  public static FelicaService provideFelicaMediumTimeoutService(ServiceCreator serviceCreator) {
    return Preconditions.checkNotNullFromProvides(FelicaServiceReleaseModule.INSTANCE.provideFelicaMediumTimeoutService(serviceCreator));
  }
}
