/*
 * A Dagger factory for the MerchantLocationProvider binding, built from the authentication holder.
 * get() resolves the holder through its provider on every call and hands it to
 * MobilePaymentsSdkAuthorizationModule.INSTANCE.provideMerchantLocation. The constructor and
 * create() only store the provider, and nothing is cached, so any scoping is applied by the
 * component.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider;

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
public final class MobilePaymentsSdkAuthorizationModule_ProvideMerchantLocationFactory implements Factory<MerchantLocationProvider> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkAuthorizationModule_ProvideMerchantLocationFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public MerchantLocationProvider get() {
    return provideMerchantLocation(holderProvider.get());
  }

  public static MobilePaymentsSdkAuthorizationModule_ProvideMerchantLocationFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkAuthorizationModule_ProvideMerchantLocationFactory(holderProvider);
  }

  public static MerchantLocationProvider provideMerchantLocation(MobilePaymentsSdkAuthenticationHolder holder) {
    // The binding is not @Nullable, so checkNotNullFromProvides throws a NullPointerException when
    // the module returns null, which fails at injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAuthorizationModule.INSTANCE.provideMerchantLocation(holder));
  }
}
