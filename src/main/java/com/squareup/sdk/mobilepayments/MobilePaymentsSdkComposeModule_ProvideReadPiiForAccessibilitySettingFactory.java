/*
 * Supplies the Boolean preference bound with the ReadPiiForAccessibilityPref qualifier, built from
 * the DeviceSettings RxSharedPreferences. get fetches those preferences and passes them to
 * provideReadPiiForAccessibilitySetting, which calls the compose module's INSTANCE. With no scope
 * listed, each injection point that asks for this preference triggers a new call to the module.
 */
package com.squareup.sdk.mobilepayments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.Preference;
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

@ScopeMetadata
@QualifierMetadata({
    "com.squareup.crm.settings.accessibilityapi.ReadPiiForAccessibilityPref",
    "com.squareup.settings.DeviceSettings"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkComposeModule_ProvideReadPiiForAccessibilitySettingFactory implements Factory<Preference<Boolean>> {
  private final Provider<RxSharedPreferences> preferencesProvider;

  public MobilePaymentsSdkComposeModule_ProvideReadPiiForAccessibilitySettingFactory(
      Provider<RxSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<Boolean> get() {
    return provideReadPiiForAccessibilitySetting(preferencesProvider.get());
  }

  public static MobilePaymentsSdkComposeModule_ProvideReadPiiForAccessibilitySettingFactory create(
      Provider<RxSharedPreferences> preferencesProvider) {
    return new MobilePaymentsSdkComposeModule_ProvideReadPiiForAccessibilitySettingFactory(preferencesProvider);
  }

  public static Preference<Boolean> provideReadPiiForAccessibilitySetting(
      RxSharedPreferences preferences) {
    // The module's result goes through checkNotNullFromProvides, so a null becomes a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkComposeModule.INSTANCE.provideReadPiiForAccessibilitySetting(preferences));
  }
}
