/*
 * Dagger factory for MobilePaymentsSdkRootLoginStatusProvider. It stores only the provider of the
 * authentication holder. Each get() asks that provider for a holder and hands it to newInstance,
 * which calls the constructor, so every get() yields a new status provider. create is a static
 * equivalent of the constructor, and newInstance serves callers that already have a holder.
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
public final class MobilePaymentsSdkRootLoginStatusProvider_Factory implements Factory<MobilePaymentsSdkRootLoginStatusProvider> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider;

  public MobilePaymentsSdkRootLoginStatusProvider_Factory(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public MobilePaymentsSdkRootLoginStatusProvider get() {
    return newInstance(authHolderProvider.get());
  }

  public static MobilePaymentsSdkRootLoginStatusProvider_Factory create(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    return new MobilePaymentsSdkRootLoginStatusProvider_Factory(authHolderProvider);
  }

  public static MobilePaymentsSdkRootLoginStatusProvider newInstance(MobilePaymentsSdkAuthenticationHolder authHolder) {
    return new MobilePaymentsSdkRootLoginStatusProvider(authHolder);
  }
}
