/*
 * A Dagger factory for the Scoped binding. get() takes the ForegroundActivityProvider from its
 * provider and passes it to the companion's bindForegroundActivityListenerScoped, which casts it
 * to Scoped. The module app-scopes that provider, so the result is the same listener object that
 * serves as the ForegroundActivityProvider.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.util.ForegroundActivityProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import mortar.Scoped;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkCoreModule_Companion_BindForegroundActivityListenerScopedFactory implements Factory<Scoped> {
  private final Provider<ForegroundActivityProvider> listenerProvider;

  public MobilePaymentsSdkCoreModule_Companion_BindForegroundActivityListenerScopedFactory(Provider<ForegroundActivityProvider> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Scoped get() {
    return bindForegroundActivityListenerScoped(listenerProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_BindForegroundActivityListenerScopedFactory create(Provider<ForegroundActivityProvider> listenerProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_BindForegroundActivityListenerScopedFactory(listenerProvider);
  }

  public static Scoped bindForegroundActivityListenerScoped(ForegroundActivityProvider listener) {
    // The cast happens inside the companion, so a provider that is not Scoped fails there with
    // ClassCastException before this null check runs.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.bindForegroundActivityListenerScoped(listener));
  }
}
