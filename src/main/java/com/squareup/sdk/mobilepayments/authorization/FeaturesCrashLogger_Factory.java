/*
 * Dagger factory for FeaturesCrashLogger. It keeps only the provider of the authentication holder.
 * Each get() asks that provider for a holder and builds a new logger around it through
 * newInstance. create wraps a provider the same way the constructor does, and newInstance builds a
 * logger directly from a holder.
 */
package com.squareup.sdk.mobilepayments.authorization;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class FeaturesCrashLogger_Factory implements Factory<FeaturesCrashLogger> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider;

  public FeaturesCrashLogger_Factory(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public FeaturesCrashLogger get() {
    return newInstance(authHolderProvider.get());
  }

  public static FeaturesCrashLogger_Factory create(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    return new FeaturesCrashLogger_Factory(authHolderProvider);
  }

  public static FeaturesCrashLogger newInstance(MobilePaymentsSdkAuthenticationHolder authHolder) {
    return new FeaturesCrashLogger(authHolder);
  }
}
