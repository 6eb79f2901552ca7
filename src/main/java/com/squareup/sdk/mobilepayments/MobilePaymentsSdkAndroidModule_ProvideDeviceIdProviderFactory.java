/*
 * Dagger factory for DeviceIdProvider. It hands the installation id from its provider to
 * MobilePaymentsSdkAndroidModule.provideDeviceIdProvider, and it keeps no result between calls.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.deviceid.DeviceIdProvider;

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
public final class MobilePaymentsSdkAndroidModule_ProvideDeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final Provider<String> installationIdProvider;

  public MobilePaymentsSdkAndroidModule_ProvideDeviceIdProviderFactory(Provider<String> installationIdProvider) {
    this.installationIdProvider = installationIdProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // The provider is read on each call, so each call builds a new DeviceIdProvider around the
    // current installation id.
    return provideDeviceIdProvider(installationIdProvider.get());
  }

  public static MobilePaymentsSdkAndroidModule_ProvideDeviceIdProviderFactory create(Provider<String> installationIdProvider) {
    return new MobilePaymentsSdkAndroidModule_ProvideDeviceIdProviderFactory(installationIdProvider);
  }

  public static DeviceIdProvider provideDeviceIdProvider(String installationId) {
    // INSTANCE is the Kotlin object's singleton, and checkNotNullFromProvides throws if the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAndroidModule.INSTANCE.provideDeviceIdProvider(installationId));
  }
}
