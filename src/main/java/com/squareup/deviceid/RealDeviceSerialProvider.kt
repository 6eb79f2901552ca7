package com.squareup.deviceid

import android.app.Application
import android.os.Build
import javax.inject.Inject

/** The serial number the platform reports, null when it hides it. */
class RealDeviceSerialProvider @Inject constructor(
  private val application: Application,
) : DeviceSerialProvider {
  @Suppress("DEPRECATION")
  override fun getDeviceSerial(): String? = Build.SERIAL.takeUnless { it.isNullOrBlank() || it == Build.UNKNOWN }
}
