/*
 * Builds RealBluetoothEventsStream objects from an Application provider, which get() reads again
 * on every call. The companion's @JvmStatic create and newInstance let Java callers build the
 * factory or the stream directly.
 */
package com.squareup.btscan

import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider

public class RealBluetoothEventsStream_Factory(
  private val application: Provider<Application>,
) : Factory<RealBluetoothEventsStream> {
  public override fun `get`(): RealBluetoothEventsStream = newInstance(application.`get`())

  public companion object {
    @JvmStatic
    public fun create(application: Provider<Application>): RealBluetoothEventsStream_Factory =
        RealBluetoothEventsStream_Factory(application)

    @JvmStatic
    public fun newInstance(application: Application): RealBluetoothEventsStream =
        RealBluetoothEventsStream(application)
  }
}
