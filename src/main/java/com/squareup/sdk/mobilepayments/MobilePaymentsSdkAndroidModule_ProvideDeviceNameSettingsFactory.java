/*
 * Dagger factory for DeviceNameSettings. It passes the AppLocalDeviceNameSettings from its
 * provider through the module's binding method, so anyone who asks for the interface gets the
 * app-local implementation.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.devicename.AppLocalDeviceNameSettings;
import com.squareup.devicename.DeviceNameSettings;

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
public final class MobilePaymentsSdkAndroidModule_ProvideDeviceNameSettingsFactory implements Factory<DeviceNameSettings> {
  private final Provider<AppLocalDeviceNameSettings> settingsProvider;

  public MobilePaymentsSdkAndroidModule_ProvideDeviceNameSettingsFactory(Provider<AppLocalDeviceNameSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DeviceNameSettings get() {
    // The provider is asked again on every get(), so any caching comes from that provider, not
    // from this factory.
    return provideDeviceNameSettings(settingsProvider.get());
  }

  public static MobilePaymentsSdkAndroidModule_ProvideDeviceNameSettingsFactory create(Provider<AppLocalDeviceNameSettings> settingsProvider) {
    return new MobilePaymentsSdkAndroidModule_ProvideDeviceNameSettingsFactory(settingsProvider);
  }

  public static DeviceNameSettings provideDeviceNameSettings(AppLocalDeviceNameSettings settings) {
    // Calls the binding through the module's singleton INSTANCE, and checkNotNullFromProvides
    // turns a null return into an exception.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAndroidModule.INSTANCE.provideDeviceNameSettings(settings));
  }
}
