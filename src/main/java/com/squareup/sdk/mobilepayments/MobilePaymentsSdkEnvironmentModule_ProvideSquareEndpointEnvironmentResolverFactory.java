/*
 * Supplies the EnvironmentResolver for endpoints by handing the application id to the environment
 * module's provideSquareEndpointEnvironmentResolver. This factory and the two Environment
 * factories each take a Provider<String> application id and each call their own module method with
 * it.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.environment.EnvironmentResolver;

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
public final class MobilePaymentsSdkEnvironmentModule_ProvideSquareEndpointEnvironmentResolverFactory implements Factory<EnvironmentResolver> {
  // The only input; it is passed to the module exactly as the provider returns it.
  private final Provider<String> applicationIdProvider;

  public MobilePaymentsSdkEnvironmentModule_ProvideSquareEndpointEnvironmentResolverFactory(Provider<String> applicationIdProvider) {
    this.applicationIdProvider = applicationIdProvider;
  }

  @Override
  public EnvironmentResolver get() {
    // The id is read per call, so each new resolver is built from whatever the provider returns at
    // that moment.
    return provideSquareEndpointEnvironmentResolver(applicationIdProvider.get());
  }

  public static MobilePaymentsSdkEnvironmentModule_ProvideSquareEndpointEnvironmentResolverFactory create(Provider<String> applicationIdProvider) {
    return new MobilePaymentsSdkEnvironmentModule_ProvideSquareEndpointEnvironmentResolverFactory(applicationIdProvider);
  }

  public static EnvironmentResolver provideSquareEndpointEnvironmentResolver(String applicationId) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkEnvironmentModule.INSTANCE.provideSquareEndpointEnvironmentResolver(applicationId));
  }
}
