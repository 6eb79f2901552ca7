package com.squareup.btscan

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import dagger.Module
import dagger.Provides

/** The device's Bluetooth services; each is null where the device has no Bluetooth. */
@Module
abstract class BluetoothModule {
  companion object {
    @Provides
    fun providesBluetoothManager(application: Application): BluetoothManager? =
      application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?

    @Provides
    fun provideAdapter(bluetoothUtils: RealBluetoothUtils, bluetoothManager: BluetoothManager?): BluetoothAdapter? =
      bluetoothManager?.adapter

    /** Null also while Bluetooth is off. */
    @Provides
    fun provideBluetoothLeScanner(adapter: BluetoothAdapter?): BluetoothLeScanner? = adapter?.bluetoothLeScanner
  }
}
