/*
 * Supplies the string preference bound with the DeviceNamePref qualifier, built from the
 * DeviceSettings RxSharedPreferences. get fetches those preferences and passes them to
 * provideDeviceNamePref, which calls the module's INSTANCE. The scope metadata lists no scope, so
 * each request for the preference runs the module method again and can receive a distinct
 * Preference object.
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
    "com.squareup.devicename.DeviceNamePref",
    "com.squareup.settings.DeviceSettings"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkAndroidModule_ProvideDeviceNamePrefFactory implements Factory<Preference<String>> {
  private final Provider<RxSharedPreferences> preferencesProvider;

  public MobilePaymentsSdkAndroidModule_ProvideDeviceNamePrefFactory(
      Provider<RxSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<String> get() {
    return provideDeviceNamePref(preferencesProvider.get());
  }

  public static MobilePaymentsSdkAndroidModule_ProvideDeviceNamePrefFactory create(
      Provider<RxSharedPreferences> preferencesProvider) {
    return new MobilePaymentsSdkAndroidModule_ProvideDeviceNamePrefFactory(preferencesProvider);
  }

  public static Preference<String> provideDeviceNamePref(RxSharedPreferences preferences) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException at
    // the injection site.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAndroidModule.INSTANCE.provideDeviceNamePref(preferences));
  }
}
