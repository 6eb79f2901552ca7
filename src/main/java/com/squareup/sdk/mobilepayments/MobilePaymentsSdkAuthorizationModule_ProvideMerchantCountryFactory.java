/*
 * Dagger factory for the merchant's country. It gets the authentication holder from its provider
 * and returns the merchantCountry held in the holder's account status.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.account.status.MerchantCountry;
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
public final class MobilePaymentsSdkAuthorizationModule_ProvideMerchantCountryFactory implements Factory<MerchantCountry> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkAuthorizationModule_ProvideMerchantCountryFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public MerchantCountry get() {
    // The holder's account status is read fresh on every get(), so a later status change shows in
    // later results.
    return provideMerchantCountry(holderProvider.get());
  }

  public static MobilePaymentsSdkAuthorizationModule_ProvideMerchantCountryFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkAuthorizationModule_ProvideMerchantCountryFactory(holderProvider);
  }

  // The return is @Nullable and skips checkNotNullFromProvides, so an account status without a
  // country yields null rather than an exception.
  @Nullable
  public static MerchantCountry provideMerchantCountry(MobilePaymentsSdkAuthenticationHolder holder) {
    return MobilePaymentsSdkAuthorizationModule.INSTANCE.provideMerchantCountry(holder);
  }
}
