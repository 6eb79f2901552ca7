/*
 * A Dagger factory for the merchant key. Each get() fetches the authentication holder from its
 * provider and passes it to MobilePaymentsSdkAuthorizationModule.INSTANCE.provideMerchantKey.
 * Nothing is cached here, so every call reads the holder as it is at that moment.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.account.status.MerchantLocationInfo;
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
public final class MobilePaymentsSdkAuthorizationModule_ProvideMerchantKeyFactory implements Factory<MerchantLocationInfo.MerchantKey> {
  // Kept as a Provider rather than a value, so the holder is resolved on each get() and not when
  // the factory is built.
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkAuthorizationModule_ProvideMerchantKeyFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public MerchantLocationInfo.MerchantKey get() {
    return provideMerchantKey(holderProvider.get());
  }

  public static MobilePaymentsSdkAuthorizationModule_ProvideMerchantKeyFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkAuthorizationModule_ProvideMerchantKeyFactory(holderProvider);
  }

  // Because the binding is @Nullable, this method skips Preconditions.checkNotNullFromProvides,
  // and a null key reaches the injection site unchanged.
  @Nullable
  public static MerchantLocationInfo.MerchantKey provideMerchantKey(MobilePaymentsSdkAuthenticationHolder holder) {
    return MobilePaymentsSdkAuthorizationModule.INSTANCE.provideMerchantKey(holder);
  }
}
