/*
 * Supplies DamagedReaderService to Dagger by calling the module's provide method with a
 * ServiceCreator taken from its provider. get() fetches the creator on every call and goes through
 * the static provideRealDamagedReaderService. That method calls the module object's INSTANCE and
 * throws if the result is null, because the Kotlin method promises a non-null service.
 */
package com.squareup.cardreader;

import com.squareup.api.ServiceCreator;
import com.squareup.server.DamagedReaderService;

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
public final class RealCardreaderServiceModule_ProvideRealDamagedReaderServiceFactory implements Factory<DamagedReaderService> {
  // The factory's only dependency; it is read once per get().
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public RealCardreaderServiceModule_ProvideRealDamagedReaderServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public DamagedReaderService get() {
    return provideRealDamagedReaderService(serviceCreatorProvider.get());
  }

  public static RealCardreaderServiceModule_ProvideRealDamagedReaderServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new RealCardreaderServiceModule_ProvideRealDamagedReaderServiceFactory(serviceCreatorProvider);
  }

  public static DamagedReaderService provideRealDamagedReaderService(ServiceCreator serviceCreator) {
    // The Kotlin object module is reached through INSTANCE. The null check turns a null service
    // into an exception here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(RealCardreaderServiceModule.INSTANCE.provideRealDamagedReaderService(serviceCreator));
  }
}
