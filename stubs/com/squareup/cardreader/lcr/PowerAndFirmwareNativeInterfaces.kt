// Stand-in for the reader's native library power and firmware-update APIs (SWIG/JNI) and the reader device behind
// them: the battery level and charging state its caller sets, reported once the reader is ready and on each change;
// an update image taken in blocks with the percentage done after each, then installed.
package com.squareup.cardreader.lcr

import android.os.Handler
import android.os.Looper

class SWIGTYPE_p_cr_power_t

class SWIGTYPE_p_cr_firmware_update_t internal constructor(
  internal val cardreader: SWIGTYPE_p_cr_cardreader_t,
  internal val callback: FirmwareUpdateFeatureNativeInterface.Callback,
)

/** The reader's power API; at [CRITICAL_PERCENT] or less its battery is critical. */
open class PowerFeatureNativeInterface {
  interface Callback {
    fun onBatteryInfo(percentage: Int, isCritical: Boolean, isCharging: Boolean, isStartup: Boolean)
  }

  var batteryPercentage = 100
    private set
  var isCharging = false
    private set
  private var callback: Callback? = null
  private val handler = Handler(Looper.getMainLooper())

  open fun power_initialize(cardreader: SWIGTYPE_p_cr_cardreader_t, cb: Any): SWIGTYPE_p_cr_power_t {
    callback = cb as Callback
    cardreader.onReady += { report(isStartup = true) }
    return SWIGTYPE_p_cr_power_t()
  }

  /** The battery is now at [percentage], [charging] or not; a connected reader reports it. */
  fun setBattery(percentage: Int, charging: Boolean) {
    batteryPercentage = percentage
    isCharging = charging
    handler.post { report(isStartup = false) }
  }

  private fun report(isStartup: Boolean) =
    callback?.onBatteryInfo(batteryPercentage, batteryPercentage <= CRITICAL_PERCENT, isCharging, isStartup)

  companion object {
    const val CRITICAL_PERCENT = 5
  }
}

enum class CrFirmwareUpdateResult { CR_FIRMWARE_UPDATE_RESULT_SUCCESS, CR_FIRMWARE_UPDATE_RESULT_INVALID_IMAGE }

/**
 * The reader's firmware-update API. An image starts with the line "FWUP <version>"; the reader takes it in blocks of
 * [BLOCK_SIZE] bytes, one every [BLOCK_MILLIS], reports the percentage done after each, then installs that version.
 */
open class FirmwareUpdateFeatureNativeInterface {
  interface Callback {
    fun onProgress(percentComplete: Int)

    fun onInstalled()
  }

  private val handler = Handler(Looper.getMainLooper())

  open fun firmware_update_initialize(cardreader: SWIGTYPE_p_cr_cardreader_t, cb: Any) =
    SWIGTYPE_p_cr_firmware_update_t(cardreader, cb as Callback)

  open fun cr_firmware_update_send_data(fwup: SWIGTYPE_p_cr_firmware_update_t, image: ByteArray): CrFirmwareUpdateResult {
    val header = String(image.copyOf(minOf(image.size, 64))).substringBefore('\n')
    if (!header.startsWith("FWUP ")) return CrFirmwareUpdateResult.CR_FIRMWARE_UPDATE_RESULT_INVALID_IMAGE
    val blocks = (image.size + BLOCK_SIZE - 1) / BLOCK_SIZE
    for (block in 1..blocks) {
      handler.postDelayed({ fwup.callback.onProgress(block * 100 / blocks) }, block * BLOCK_MILLIS)
    }
    handler.postDelayed({
      fwup.cardreader.onInstalled.forEach { it(header.removePrefix("FWUP ")) }
      fwup.callback.onInstalled()
    }, (blocks + 1) * BLOCK_MILLIS)
    return CrFirmwareUpdateResult.CR_FIRMWARE_UPDATE_RESULT_SUCCESS
  }

  companion object {
    const val BLOCK_SIZE = 1024
    const val BLOCK_MILLIS = 20L
  }
}
