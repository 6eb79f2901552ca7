/*
 * Dagger factory for MobilePaymentsSdkSessionExpiredHandler. get() resolves the authentication
 * holder from the stored provider at the moment of the call and builds a new handler around it
 * through newInstance. The factory itself holds nothing else. create wraps a holder provider the
 * same way the constructor does, and newInstance builds a handler directly from a holder the
 * caller already has.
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
public final class MobilePaymentsSdkSessionExpiredHandler_Factory implements Factory<MobilePaymentsSdkSessionExpiredHandler> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider;

  public MobilePaymentsSdkSessionExpiredHandler_Factory(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public MobilePaymentsSdkSessionExpiredHandler get() {
    return newInstance(authHolderProvider.get());
  }

  public static MobilePaymentsSdkSessionExpiredHandler_Factory create(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    return new MobilePaymentsSdkSessionExpiredHandler_Factory(authHolderProvider);
  }

  public static MobilePaymentsSdkSessionExpiredHandler newInstance(MobilePaymentsSdkAuthenticationHolder authHolder) {
    return new MobilePaymentsSdkSessionExpiredHandler(authHolder);
  }
}
