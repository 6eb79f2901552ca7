/*
 * Maps three Bluetooth interfaces to their implementations in the app scope, so a request for an
 * interface gets the parameter's class.
 */
package com.squareup.btscan

import com.squareup.dagger.AppScope
import dagger.Binds
import dagger.Module
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module @ContributesTo(scope = AppScope::class) public abstract class ReleaseBluetoothModule {
  /**
   * BluetoothStatusReceiver serves the status stream.
   */
  @Binds
  public abstract fun provideBluetoothStatusStream(bluetoothStatusStream: BluetoothStatusReceiver):
      BluetoothStatusStream

  @Binds
  public abstract fun provideBluetoothEventsStream(realBluetoothEventsStream:
      RealBluetoothEventsStream): BluetoothEventsStream

  @Binds
  public abstract fun bindBtClassicScanner(btClassicScanner: RealBtClassicScanner): BtClassicScanner
}
