/*
 * Supplies the current merchant token, which may be null, by reading it from the
 * MobilePaymentsSdkAuthenticationHolder through the module companion. The holder is resolved and
 * the module method run again on every get(), so no earlier value is reused.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkCoreModule_Companion_ProvideMaybeMerchantTokenFactory implements Factory<String> {
  // Resolved fresh on each get() and handed to the module method unchanged.
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkCoreModule_Companion_ProvideMaybeMerchantTokenFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public String get() {
    return provideMaybeMerchantToken(holderProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideMaybeMerchantTokenFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvideMaybeMerchantTokenFactory(holderProvider);
  }

  // There is no null check here, unlike most factories in this module, so a null token flows
  // through get() to whoever injects it.
  @Nullable
  public static String provideMaybeMerchantToken(MobilePaymentsSdkAuthenticationHolder holder) {
    return MobilePaymentsSdkCoreModule.Companion.provideMaybeMerchantToken(holder);
  }
}
