/*
 * Supplies the nullable BluetoothManager: get() reads the Application from its provider and passes
 * it to the module's companion method, which looks up the Bluetooth system service. The companion
 * casts to a nullable BluetoothManager, so when the service lookup returns null the result is null
 * instead of a thrown cast error. The nullable result is what the adapter provider reads.
 */
package com.squareup.btscan;

import android.app.Application;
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
public final class BluetoothModule_Companion_ProvidesBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final Provider<Application> applicationProvider;

  public BluetoothModule_Companion_ProvidesBluetoothManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BluetoothManager get() {
    return providesBluetoothManager(applicationProvider.get());
  }

  public static BluetoothModule_Companion_ProvidesBluetoothManagerFactory create(Provider<Application> applicationProvider) {
    return new BluetoothModule_Companion_ProvidesBluetoothManagerFactory(applicationProvider);
  }

  @Nullable
  public static BluetoothManager providesBluetoothManager(Application application) {
    return BluetoothModule.Companion.providesBluetoothManager(application);
  }
}
