/*
 * Dagger factory for the plain FelicaService provider method. get resolves a ServiceCreator from
 * the stored provider each time and passes it to the module, so repeated calls build separate
 * services. The static method can be called directly.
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
public final class FelicaServiceReleaseModule_ProvideFelicaServiceFactory implements Factory<FelicaService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public FelicaServiceReleaseModule_ProvideFelicaServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public FelicaService get() {
    return provideFelicaService(serviceCreatorProvider.get());
  }

  // Wraps the provider in a new factory each call.
  public static FelicaServiceReleaseModule_ProvideFelicaServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new FelicaServiceReleaseModule_ProvideFelicaServiceFactory(serviceCreatorProvider);
  }

  // Delegates to the module object and throws NullPointerException if the module returns null.
  public static FelicaService provideFelicaService(ServiceCreator serviceCreator) {
    return Preconditions.checkNotNullFromProvides(FelicaServiceReleaseModule.INSTANCE.provideFelicaService(serviceCreator));
  }
}
