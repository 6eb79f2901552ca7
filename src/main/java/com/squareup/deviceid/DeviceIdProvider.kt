package com.squareup.deviceid

/** The id that identifies this device to the server. */
interface DeviceIdProvider {
  fun getDeviceId(useSharedInstallationId: Boolean = false): DeviceId
}

/** A device id: the telephony hardware id when there is one, otherwise the installation id. */
sealed class DeviceId {
  abstract val id: String

  data class HardwareId(override val id: String) : DeviceId()
  data class InstallationId(override val id: String) : DeviceId()

  companion object {
    fun isValidDeviceId(deviceId: DeviceId?): Boolean = deviceId != null && deviceId.id.isNotBlank()
  }
}

/** The device's hardware serial number, when it can be read. */
interface DeviceSerialProvider {
  fun getDeviceSerial(): String?
}
