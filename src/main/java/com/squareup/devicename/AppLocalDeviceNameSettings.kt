package com.squareup.devicename

import android.app.Application
import android.os.Build
import android.provider.Settings
import com.squareup.deviceid.DeviceSerialProvider
import javax.inject.Inject
import shadow.com.f2prateek.rx.preferences2.Preference

/** The name the platform gives the device: the user's device name, else the model. */
class AndroidDeviceNameProvider @Inject constructor(
  private val app: Application,
) {
  fun getDeviceName(): String =
    Settings.Global.getString(app.contentResolver, "device_name")?.takeIf { it.isNotBlank() } ?: Build.MODEL
}

/** The name saved on this device; until one is saved, the platform's name and the serial's last four digits. */
class AppLocalDeviceNameSettings @Inject constructor(
  private val deviceNamePref: Preference<String>,
  private val deviceSerialProvider: DeviceSerialProvider,
  private val androidDeviceNameProvider: AndroidDeviceNameProvider,
) : DeviceNameSettings {
  override fun get(): String = deviceNamePref.get().ifBlank {
    listOfNotNull(androidDeviceNameProvider.getDeviceName(), deviceSerialProvider.getDeviceSerial()?.takeLast(4))
      .joinToString(" ")
  }
}
