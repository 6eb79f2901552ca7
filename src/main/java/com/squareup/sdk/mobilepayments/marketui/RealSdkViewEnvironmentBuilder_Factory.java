/*
 * Dagger factory that builds a RealSdkViewEnvironmentBuilder from three providers: a settings view
 * registry, the device and dialog helpers. create only stores the providers. get then pulls one
 * value from each provider and hands them to newInstance, which calls the constructor directly.
 */
package com.squareup.sdk.mobilepayments.marketui;

import com.squareup.container.inversion.PosDialogHelpers;
import com.squareup.sdk.mobilepayments.settings.SettingsViewRegistry;
import com.squareup.util.Device;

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
public final class RealSdkViewEnvironmentBuilder_Factory implements Factory<RealSdkViewEnvironmentBuilder> {
  private final Provider<SettingsViewRegistry> settingsViewRegistryProvider;

  private final Provider<Device> deviceProvider;

  private final Provider<PosDialogHelpers> posDialogHelpersProvider;

  public RealSdkViewEnvironmentBuilder_Factory(Provider<SettingsViewRegistry> settingsViewRegistryProvider, Provider<Device> deviceProvider, Provider<PosDialogHelpers> posDialogHelpersProvider) {
    this.settingsViewRegistryProvider = settingsViewRegistryProvider;
    this.deviceProvider = deviceProvider;
    this.posDialogHelpersProvider = posDialogHelpersProvider;
  }

  @Override
  public RealSdkViewEnvironmentBuilder get() {
    // Each call asks all three providers again and builds a new builder. Whether instances are
    // shared depends on how those providers are scoped.
    return newInstance(settingsViewRegistryProvider.get(), deviceProvider.get(), posDialogHelpersProvider.get());
  }

  // Resolves nothing here. Values are fetched only when get runs.
  public static RealSdkViewEnvironmentBuilder_Factory create(Provider<SettingsViewRegistry> settingsViewRegistryProvider, Provider<Device> deviceProvider, Provider<PosDialogHelpers> posDialogHelpersProvider) {
    return new RealSdkViewEnvironmentBuilder_Factory(settingsViewRegistryProvider, deviceProvider, posDialogHelpersProvider);
  }

  // Takes dependencies that are already resolved, so the builder can be made without any
  // providers.
  public static RealSdkViewEnvironmentBuilder newInstance(SettingsViewRegistry settingsViewRegistry, Device device, PosDialogHelpers posDialogHelpers) {
    return new RealSdkViewEnvironmentBuilder(settingsViewRegistry, device, posDialogHelpers);
  }
}
