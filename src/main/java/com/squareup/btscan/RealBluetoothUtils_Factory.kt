/*
 * Builds RealBluetoothUtils for dependency injection. Each get call reads all three providers and
 * passes their values through newInstance to the constructor.
 */
package com.squareup.btscan

import android.app.Application
import android.bluetooth.BluetoothManager
import dagger.internal.Factory
import javax.inject.Provider

public class RealBluetoothUtils_Factory(
  private val application: Provider<Application>,
  private val bluetoothManager: Provider<BluetoothManager>,
  private val btPermissionHolder: Provider<BtPermissionHolder>,
) : Factory<RealBluetoothUtils> {
  /**
   * Providers are read on every call, in constructor order, so each call returns a new
   * RealBluetoothUtils.
   */
  public override fun `get`(): RealBluetoothUtils = newInstance(application.`get`(),
      bluetoothManager.`get`(), btPermissionHolder.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      application: Provider<Application>,
      bluetoothManager: Provider<BluetoothManager>,
      btPermissionHolder: Provider<BtPermissionHolder>,
    ): RealBluetoothUtils_Factory = RealBluetoothUtils_Factory(application, bluetoothManager,
        btPermissionHolder)

    // The BluetoothManager may be null and is handed to the constructor as is.
    @JvmStatic
    public fun newInstance(
      application: Application,
      bluetoothManager: BluetoothManager?,
      btPermissionHolder: BtPermissionHolder,
    ): RealBluetoothUtils = RealBluetoothUtils(application, bluetoothManager, btPermissionHolder)
  }
}
