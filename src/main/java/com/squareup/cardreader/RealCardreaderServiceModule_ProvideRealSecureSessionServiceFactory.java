/*
 * Supplies SecureSessionService to Dagger from a ServiceCreator provider. get() reads the provider
 * on every call and passes the creator to the static provideRealSecureSessionService. That method
 * calls the module object's method and throws if it returns null.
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
public final class RealCardreaderServiceModule_ProvideRealSecureSessionServiceFactory implements Factory<SecureSessionService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public RealCardreaderServiceModule_ProvideRealSecureSessionServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public SecureSessionService get() {
    // Reads the creator on each call, so each injection gets a newly created service.
    return provideRealSecureSessionService(serviceCreatorProvider.get());
  }

  public static RealCardreaderServiceModule_ProvideRealSecureSessionServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new RealCardreaderServiceModule_ProvideRealSecureSessionServiceFactory(serviceCreatorProvider);
  }

  public static SecureSessionService provideRealSecureSessionService(ServiceCreator serviceCreator) {
    // Goes through the module's INSTANCE because the module is a Kotlin object; a null result
    // throws here.
    return Preconditions.checkNotNullFromProvides(RealCardreaderServiceModule.INSTANCE.provideRealSecureSessionService(serviceCreator));
  }
}
