/*
 * Builds BluetoothStatusReceiver objects from providers of RealBluetoothUtils and the Application;
 * get() reads both providers on each call and forwards them to newInstance. The companion's create
 * and newInstance are @JvmStatic, so Java code can call them as plain static methods.
 */
package com.squareup.btscan

import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider

public class BluetoothStatusReceiver_Factory(
  private val bluetoothUtils: Provider<RealBluetoothUtils>,
  private val application: Provider<Application>,
) : Factory<BluetoothStatusReceiver> {
  public override fun `get`(): BluetoothStatusReceiver =
      newInstance(bluetoothUtils.`get`(), application.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      bluetoothUtils: Provider<RealBluetoothUtils>,
      application: Provider<Application>,
    ): BluetoothStatusReceiver_Factory = BluetoothStatusReceiver_Factory(bluetoothUtils, application)

    @JvmStatic
    public fun newInstance(bluetoothUtils: RealBluetoothUtils, application: Application):
        BluetoothStatusReceiver = BluetoothStatusReceiver(bluetoothUtils, application)
  }
}
