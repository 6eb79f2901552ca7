/*
 * Supplies the MobileAuthorizationCodeService the graph hands out, which the module companion
 * chooses from a service instance and the current Environment. Input and output share a type, so
 * the module method decides, given the Environment, which instance is returned. On each call get()
 * resolves the service provider before the environment provider.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.environment.Environment;
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService;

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
public final class MobilePaymentsSdkCoreModule_Companion_ProvideMobileAuthorizationCodeServiceFactory implements Factory<MobileAuthorizationCodeService> {
  // Yields the service that the module method receives as its first argument.
  private final Provider<MobileAuthorizationCodeService> serviceProvider;

  // Resolved after the service on every get(), and passed to the module method as its second
  // argument.
  private final Provider<Environment> environmentProvider;

  public MobilePaymentsSdkCoreModule_Companion_ProvideMobileAuthorizationCodeServiceFactory(Provider<MobileAuthorizationCodeService> serviceProvider, Provider<Environment> environmentProvider) {
    this.serviceProvider = serviceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public MobileAuthorizationCodeService get() {
    // Nothing is cached: both providers and the module method run again on each request.
    return provideMobileAuthorizationCodeService(serviceProvider.get(), environmentProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideMobileAuthorizationCodeServiceFactory create(Provider<MobileAuthorizationCodeService> serviceProvider, Provider<Environment> environmentProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvideMobileAuthorizationCodeServiceFactory(serviceProvider, environmentProvider);
  }

  public static MobileAuthorizationCodeService provideMobileAuthorizationCodeService(MobileAuthorizationCodeService service, Environment environment) {
    // Wrapped so that a null from the module method fails here with NullPointerException instead
    // of reaching the graph.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideMobileAuthorizationCodeService(service, environment));
  }
}
