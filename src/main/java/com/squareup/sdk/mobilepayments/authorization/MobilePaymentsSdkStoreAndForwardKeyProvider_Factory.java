/*
 * Dagger factory for MobilePaymentsSdkStoreAndForwardKeyProvider. Its single field is the provider
 * of the authentication holder, which is read afresh on each get() before a new key provider is
 * built through newInstance. create is a static equivalent of the constructor. newInstance lets a
 * caller skip the provider and build the key provider from a holder it already has.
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
public final class MobilePaymentsSdkStoreAndForwardKeyProvider_Factory implements Factory<MobilePaymentsSdkStoreAndForwardKeyProvider> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider;

  public MobilePaymentsSdkStoreAndForwardKeyProvider_Factory(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public MobilePaymentsSdkStoreAndForwardKeyProvider get() {
    return newInstance(authHolderProvider.get());
  }

  public static MobilePaymentsSdkStoreAndForwardKeyProvider_Factory create(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    return new MobilePaymentsSdkStoreAndForwardKeyProvider_Factory(authHolderProvider);
  }

  public static MobilePaymentsSdkStoreAndForwardKeyProvider newInstance(MobilePaymentsSdkAuthenticationHolder authHolder) {
    return new MobilePaymentsSdkStoreAndForwardKeyProvider(authHolder);
  }
}
