package com.squareup.deviceid

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.deviceid.DeviceId.Companion.isValidDeviceId
import com.squareup.settings.DeviceSettings
import com.squareup.settings.InstallationId
import com.squareup.shared.installationid.SharedInstallationIdProvider
import com.squareup.systempermissions.SystemPermission
import javax.inject.Inject
import javax.inject.Provider
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Production version of [DeviceIdProvider].
 */
@SingleIn(AppScope::class)
@ContributesBinding(AppScope::class)
internal class RealDeviceIdProvider @Inject constructor(
  private val application: Application,
  private val telephonyManager: TelephonyManager,
  @InstallationId private val installationIdProvider: Provider<String>,
  private val sharedInstallationIdProvider: SharedInstallationIdProvider,
  @DeviceSettings preferences: RxSharedPreferences
) : DeviceIdProvider {

  /**
   * Saved copy of the hardware id, so it survives when the phone permission is gone or on API 29
   * and above.
   */
  private val deviceIdStorage = preferences.getString(DEVICE_ID)

  // Store the DeviceId in memory once we have it.
  @Volatile
  private var cachedDeviceId: DeviceId? = null

  @SuppressLint("MissingPermission") // permission checked before fetching deviceId.
  override fun getDeviceId(useSharedInstallationId: Boolean): DeviceId {
    // Read the volatile field once so the check and the final return see the same value.
    var id = this.cachedDeviceId
    if (!isValidDeviceId(id)) {
      // The hardware id is only read with the phone permission and below API 29.
      if (SystemPermission.PHONE.hasPermission(application) && Build.VERSION.SDK_INT < 29) {
        try {
          val telephonyId: String? = telephonyManager.deviceId
          if (!telephonyId.isNullOrBlank()) id = DeviceId.HardwareId(telephonyId)
        } catch (e: Exception) {
          // Ignored; falls back to the stored id below.
        }
      }

      // See if we have a device id saved to storage.
      if (!isValidDeviceId(id)) {
        // A blank stored value means no hardware id was ever saved.
        val deviceString = deviceIdStorage.get()
        if (deviceString.isNotBlank()) id = DeviceId.HardwareId(deviceString)
      } else {
        // Persist a freshly read hardware id so later calls without telephony access still return
        // it.
        deviceIdStorage.set(id!!.id)
      }

      // Fall back to the installation id, which is not cached.
      if (!isValidDeviceId(id)) {
        val installationId: String? = if (useSharedInstallationId) {
          sharedInstallationIdProvider.latestSharedInstallationId().value.id
        } else {
          installationIdProvider.get()
        }
        if (installationId.isNullOrBlank()) {
          // No device id is a programming error so we want this assertion to crash us always.
          throw AssertionError("blank installationId")
        }
        // Returned without caching, so each call repeats the permission, telephony and storage
        // lookups.
        return DeviceId.InstallationId(installationId)
      } else {
        // Only hardware ids, read from telephony or storage, are cached.
        this.cachedDeviceId = id
      }
    }
    return id!!
  }

  companion object {
    /**
     * Renaming this key makes previously saved ids unreadable.
     */
    private const val DEVICE_ID = "device-id"
  }
}
