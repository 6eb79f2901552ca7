/*
 * Supplies the nullable BluetoothAdapter: on each get() it reads a RealBluetoothUtils and a
 * BluetoothManager from their providers and hands both to the module's companion method. That
 * method reads the adapter through a safe call on the manager, so a device with no Bluetooth
 * manager yields null rather than an error.
 */
package com.squareup.btscan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothModule_Companion_ProvideAdapterFactory implements Factory<BluetoothAdapter> {
  private final Provider<RealBluetoothUtils> bluetoothUtilsProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  public BluetoothModule_Companion_ProvideAdapterFactory(Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<BluetoothManager> bluetoothManagerProvider) {
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    return provideAdapter(bluetoothUtilsProvider.get(), bluetoothManagerProvider.get());
  }

  public static BluetoothModule_Companion_ProvideAdapterFactory create(Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<BluetoothManager> bluetoothManagerProvider) {
    return new BluetoothModule_Companion_ProvideAdapterFactory(bluetoothUtilsProvider, bluetoothManagerProvider);
  }

  // Marked nullable so a missing adapter is a legal value in the graph; whatever consumes it, such
  // as the LE scanner provider, has to handle null.
  @Nullable
  public static BluetoothAdapter provideAdapter(RealBluetoothUtils bluetoothUtils, BluetoothManager bluetoothManager) {
    return BluetoothModule.Companion.provideAdapter(bluetoothUtils, bluetoothManager);
  }
}
