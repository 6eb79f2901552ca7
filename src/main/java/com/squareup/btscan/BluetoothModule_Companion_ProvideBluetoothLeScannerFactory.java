/*
 * Supplies the nullable BluetoothLeScanner: get() reads the adapter from its provider each time
 * and passes it to the module's companion method, which asks the adapter for its LE scanner
 * through a safe call. A null adapter therefore gives a null scanner. The result reflects the
 * adapter at the moment get() runs, so a consumer that stores it keeps that value.
 */
package com.squareup.btscan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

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
public final class BluetoothModule_Companion_ProvideBluetoothLeScannerFactory implements Factory<BluetoothLeScanner> {
  private final Provider<BluetoothAdapter> adapterProvider;

  public BluetoothModule_Companion_ProvideBluetoothLeScannerFactory(Provider<BluetoothAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BluetoothLeScanner get() {
    return provideBluetoothLeScanner(adapterProvider.get());
  }

  public static BluetoothModule_Companion_ProvideBluetoothLeScannerFactory create(Provider<BluetoothAdapter> adapterProvider) {
    return new BluetoothModule_Companion_ProvideBluetoothLeScannerFactory(adapterProvider);
  }

  @Nullable
  public static BluetoothLeScanner provideBluetoothLeScanner(BluetoothAdapter adapter) {
    return BluetoothModule.Companion.provideBluetoothLeScanner(adapter);
  }
}
