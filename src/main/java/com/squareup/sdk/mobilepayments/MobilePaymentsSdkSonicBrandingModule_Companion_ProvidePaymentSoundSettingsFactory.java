/*
 * Supplies PaymentSoundSettings built by the sonic branding module from a single Features flag,
 * CAN_PLAY_MASTERCARD_EMV_TONES. The Features input is the same type that the environment module
 * builds from the authentication holder.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.brandaudio.PaymentSoundSettings;
import com.squareup.settings.server.Features;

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
public final class MobilePaymentsSdkSonicBrandingModule_Companion_ProvidePaymentSoundSettingsFactory implements Factory<PaymentSoundSettings> {
  // Read on every call; the factory holds no Features of its own.
  private final Provider<Features> featuresProvider;

  public MobilePaymentsSdkSonicBrandingModule_Companion_ProvidePaymentSoundSettingsFactory(Provider<Features> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public PaymentSoundSettings get() {
    // Each get() has the module read the flag's latest value at that moment, so settings obtained
    // later can differ from earlier ones.
    return providePaymentSoundSettings(featuresProvider.get());
  }

  public static MobilePaymentsSdkSonicBrandingModule_Companion_ProvidePaymentSoundSettingsFactory create(Provider<Features> featuresProvider) {
    return new MobilePaymentsSdkSonicBrandingModule_Companion_ProvidePaymentSoundSettingsFactory(featuresProvider);
  }

  public static PaymentSoundSettings providePaymentSoundSettings(Features features) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkSonicBrandingModule.Companion.providePaymentSoundSettings(features));
  }
}
