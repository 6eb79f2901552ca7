/*
 * Supplies the endpoint Environment by feeding an application id string and the Android
 * Application into the environment module's provideEnvironment. Both inputs are read from their
 * providers on every get() call, and nothing is stored but the providers. The Environment returned
 * here is the same type that the account-status factory takes as input.
 */
package com.squareup.sdk.mobilepayments;

import android.app.Application;

import com.squareup.sdk.mobilepayments.environment.Environment;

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
public final class MobilePaymentsSdkEnvironmentModule_ProvideEnvironmentFactory implements Factory<Environment> {
  // Read on each get() call, so the id is never fixed when the factory is built.
  private final Provider<String> applicationIdProvider;

  // The Application is likewise fetched per call and passed straight to the module.
  private final Provider<Application> applicationProvider;

  public MobilePaymentsSdkEnvironmentModule_ProvideEnvironmentFactory(Provider<String> applicationIdProvider, Provider<Application> applicationProvider) {
    this.applicationIdProvider = applicationIdProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Environment get() {
    return provideEnvironment(applicationIdProvider.get(), applicationProvider.get());
  }

  public static MobilePaymentsSdkEnvironmentModule_ProvideEnvironmentFactory create(Provider<String> applicationIdProvider, Provider<Application> applicationProvider) {
    return new MobilePaymentsSdkEnvironmentModule_ProvideEnvironmentFactory(applicationIdProvider, applicationProvider);
  }

  public static Environment provideEnvironment(String applicationId, Application application) {
    // A null Environment from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkEnvironmentModule.INSTANCE.provideEnvironment(applicationId, application));
  }
}
