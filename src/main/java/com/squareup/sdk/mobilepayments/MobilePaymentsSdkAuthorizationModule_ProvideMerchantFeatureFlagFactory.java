/*
 * Dagger factory for MerchantFeatureFlagProvider. It hands the holder from its provider to the
 * module's provideMerchantFeatureFlag and returns the object that method builds.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.shared.MerchantFeatureFlagProvider;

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
public final class MobilePaymentsSdkAuthorizationModule_ProvideMerchantFeatureFlagFactory implements Factory<MerchantFeatureFlagProvider> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkAuthorizationModule_ProvideMerchantFeatureFlagFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public MerchantFeatureFlagProvider get() {
    // Each get() builds a new provider object. The object overrides no members, so every member
    // answers with its interface default.
    return provideMerchantFeatureFlag(holderProvider.get());
  }

  public static MobilePaymentsSdkAuthorizationModule_ProvideMerchantFeatureFlagFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkAuthorizationModule_ProvideMerchantFeatureFlagFactory(holderProvider);
  }

  public static MerchantFeatureFlagProvider provideMerchantFeatureFlag(MobilePaymentsSdkAuthenticationHolder holder) {
    // Reaches the module through its Kotlin singleton INSTANCE, and checkNotNullFromProvides
    // throws if the binding returns null.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAuthorizationModule.INSTANCE.provideMerchantFeatureFlag(holder));
  }
}
