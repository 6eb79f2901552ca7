/*
 * Dagger factory for DeviceSerialProvider. It takes a RealDeviceSerialProvider from its provider
 * and returns it through the module's binding method, so callers who ask for the interface get the
 * real implementation.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.deviceid.DeviceSerialProvider;
import com.squareup.deviceid.RealDeviceSerialProvider;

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
public final class MobilePaymentsSdkAndroidModule_ProvideDeviceSerialProviderFactory implements Factory<DeviceSerialProvider> {
  private final Provider<RealDeviceSerialProvider> providerProvider;

  public MobilePaymentsSdkAndroidModule_ProvideDeviceSerialProviderFactory(Provider<RealDeviceSerialProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DeviceSerialProvider get() {
    // Each get() asks the provider anew, so this factory keeps no instance of its own.
    return provideDeviceSerialProvider(providerProvider.get());
  }

  public static MobilePaymentsSdkAndroidModule_ProvideDeviceSerialProviderFactory create(Provider<RealDeviceSerialProvider> providerProvider) {
    return new MobilePaymentsSdkAndroidModule_ProvideDeviceSerialProviderFactory(providerProvider);
  }

  public static DeviceSerialProvider provideDeviceSerialProvider(RealDeviceSerialProvider provider) {
    // Reaches the module through its Kotlin singleton INSTANCE, and checkNotNullFromProvides
    // throws if the binding returns null.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAndroidModule.INSTANCE.provideDeviceSerialProvider(provider));
  }
}
