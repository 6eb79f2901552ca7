/*
 * Supplies a ForegroundActivityProvider built from the Application and a main-thread
 * ThreadEnforcer. The graph passes both providers to create(). Each get() resolves them, the
 * application first and then the enforcer, and hands them to the module companion's
 * provideForegroundActivityListener, whose result must not be null. Nothing is kept between calls.
 */
package com.squareup.sdk.mobilepayments;

import android.app.Application;

import com.squareup.thread.enforcer.ThreadEnforcer;
import com.squareup.util.ForegroundActivityProvider;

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
public final class MobilePaymentsSdkCoreModule_Companion_ProvideForegroundActivityListenerFactory implements Factory<ForegroundActivityProvider> {
  private final Provider<Application> applicationProvider;

  // Supplies the ThreadEnforcer that the module method receives as its mainThreadEnforcer
  // argument.
  private final Provider<ThreadEnforcer> mainThreadEnforcerProvider;

  public MobilePaymentsSdkCoreModule_Companion_ProvideForegroundActivityListenerFactory(Provider<Application> applicationProvider, Provider<ThreadEnforcer> mainThreadEnforcerProvider) {
    this.applicationProvider = applicationProvider;
    this.mainThreadEnforcerProvider = mainThreadEnforcerProvider;
  }

  @Override
  public ForegroundActivityProvider get() {
    // Nothing is cached here: each call resolves both providers and calls the module method again.
    return provideForegroundActivityListener(applicationProvider.get(), mainThreadEnforcerProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideForegroundActivityListenerFactory create(Provider<Application> applicationProvider, Provider<ThreadEnforcer> mainThreadEnforcerProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvideForegroundActivityListenerFactory(applicationProvider, mainThreadEnforcerProvider);
  }

  public static ForegroundActivityProvider provideForegroundActivityListener(Application application, ThreadEnforcer mainThreadEnforcer) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideForegroundActivityListener(application, mainThreadEnforcer));
  }
}
