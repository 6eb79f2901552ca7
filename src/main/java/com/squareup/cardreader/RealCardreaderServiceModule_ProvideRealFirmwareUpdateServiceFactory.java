/*
 * Supplies FirmwareUpdateService to Dagger from a ServiceCreator provider. get() reads the
 * provider on every call and passes the creator to the static provideRealFirmwareUpdateService.
 * That method calls the module object and rejects a null result with an exception, so Dagger never
 * hands out a null service.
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
public final class RealCardreaderServiceModule_ProvideRealFirmwareUpdateServiceFactory implements Factory<FirmwareUpdateService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public RealCardreaderServiceModule_ProvideRealFirmwareUpdateServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public FirmwareUpdateService get() {
    // Each call reads the creator again, so the service is built anew per injection.
    return provideRealFirmwareUpdateService(serviceCreatorProvider.get());
  }

  public static RealCardreaderServiceModule_ProvideRealFirmwareUpdateServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new RealCardreaderServiceModule_ProvideRealFirmwareUpdateServiceFactory(serviceCreatorProvider);
  }

  public static FirmwareUpdateService provideRealFirmwareUpdateService(ServiceCreator serviceCreator) {
    // checkNotNullFromProvides throws if the module returned null; otherwise the service is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(RealCardreaderServiceModule.INSTANCE.provideRealFirmwareUpdateService(serviceCreator));
  }
}
