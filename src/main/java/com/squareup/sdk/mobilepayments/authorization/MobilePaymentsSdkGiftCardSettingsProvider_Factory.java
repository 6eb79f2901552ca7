/*
 * Dagger factory for MobilePaymentsSdkGiftCardSettingsProvider. Each get() pulls a holder from the
 * stored provider and builds a new settings provider through newInstance. create is a static form
 * of the constructor, and newInstance lets a caller build the settings provider from a holder it
 * already has. The factory keeps no other state, so one instance can serve any number of get()
 * calls.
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
public final class MobilePaymentsSdkGiftCardSettingsProvider_Factory implements Factory<MobilePaymentsSdkGiftCardSettingsProvider> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider;

  public MobilePaymentsSdkGiftCardSettingsProvider_Factory(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public MobilePaymentsSdkGiftCardSettingsProvider get() {
    return newInstance(authHolderProvider.get());
  }

  public static MobilePaymentsSdkGiftCardSettingsProvider_Factory create(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    return new MobilePaymentsSdkGiftCardSettingsProvider_Factory(authHolderProvider);
  }

  public static MobilePaymentsSdkGiftCardSettingsProvider newInstance(MobilePaymentsSdkAuthenticationHolder authHolder) {
    return new MobilePaymentsSdkGiftCardSettingsProvider(authHolder);
  }
}
