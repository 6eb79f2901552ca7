/*
 * Supplies the MobilePaymentsSdkAuthorizationService the graph hands out, which the module
 * companion's provideReaderSdkAuthService produces from a service instance and the current
 * Environment. Each get() resolves the service provider, then the environment provider, and passes
 * both on. The module method, not this factory, decides which instance comes back.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.environment.Environment;
import com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationService;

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
public final class MobilePaymentsSdkCoreModule_Companion_ProvideReaderSdkAuthServiceFactory implements Factory<MobilePaymentsSdkAuthorizationService> {
  // Yields the service that the module method receives as its first argument.
  private final Provider<MobilePaymentsSdkAuthorizationService> serviceProvider;

  // Resolved after the service on each get().
  private final Provider<Environment> environmentProvider;

  public MobilePaymentsSdkCoreModule_Companion_ProvideReaderSdkAuthServiceFactory(Provider<MobilePaymentsSdkAuthorizationService> serviceProvider, Provider<Environment> environmentProvider) {
    this.serviceProvider = serviceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public MobilePaymentsSdkAuthorizationService get() {
    // Nothing is cached: each call resolves both providers again and reruns the module method.
    return provideReaderSdkAuthService(serviceProvider.get(), environmentProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideReaderSdkAuthServiceFactory create(Provider<MobilePaymentsSdkAuthorizationService> serviceProvider, Provider<Environment> environmentProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvideReaderSdkAuthServiceFactory(serviceProvider, environmentProvider);
  }

  public static MobilePaymentsSdkAuthorizationService provideReaderSdkAuthService(MobilePaymentsSdkAuthorizationService service, Environment environment) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideReaderSdkAuthService(service, environment));
  }
}
