package com.squareup.playintegrity

import com.squareup.deviceid.DeviceIdProvider
import javax.inject.Inject
import mortar.Scoped

/** Attests the device with Play Integrity while the app scope lives. */
interface PlayIntegrity : Scoped

/** Attests under the device id the server knows this device by. */
class SQDeviceIdProvider @Inject constructor(
  private val deviceIdProvider: DeviceIdProvider,
) : com.squareup.playintegritywrapper.DeviceIdProvider {
  override fun getID(): String = deviceIdProvider.getDeviceId().id
}
