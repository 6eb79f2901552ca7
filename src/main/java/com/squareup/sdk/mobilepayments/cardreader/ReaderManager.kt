package com.squareup.sdk.mobilepayments.cardreader

import com.squareup.sdk.mobilepayments.core.Callback
import com.squareup.sdk.mobilepayments.core.CallbackReference
import com.squareup.sdk.mobilepayments.core.Result

/** Lists, pairs, blinks and forgets the seller's card readers. */
interface ReaderManager {
  val readers: List<ReaderInfo>

  fun getReader(id: String): ReaderInfo?

  fun blink(reader: ReaderInfo)

  fun forget(reader: ReaderInfo)

  /** Replaces the callback told of every reader change. */
  fun setReaderChangedCallback(callback: Callback<ReaderChangedEvent>): CallbackReference

  /** Looks for a Bluetooth reader and connects to the first found; the callback gets the outcome. */
  fun pairReader(callback: Callback<Result<Boolean, PairingErrorCode>>): PairingHandle
}

/** A running pairing, which the host may stop. */
interface PairingHandle {
  fun stop(): StopResult

  enum class StopResult { ALREADY_COMPLETE, STOPPED }
}

/** A card reader as the host sees it; [id] is its Bluetooth address. */
data class ReaderInfo(
  val id: String,
  val name: String,
  val state: State,
  val serialNumber: String?,
  val batteryStatus: BatteryStatus?,
) {
  /** [DISABLED]: connected, but it can't take cards (tampered with, or its secure session refused). */
  enum class State { CONNECTING, READY, UPDATING_FIRMWARE, DISABLED }

  data class BatteryStatus(val percent: Int, val isCharging: Boolean)

  fun toMap(): Map<String, String> = mapOf(
    "id" to id, "name" to name, "state" to state.name, "serialNumber" to serialNumber.toString(),
  )
}

/** What changed on [reader]. */
data class ReaderChangedEvent(
  val change: Change,
  val reader: ReaderInfo,
  val state: ReaderInfo.State,
  val serialNumber: String?,
) {
  enum class Change {
    ADDED, REMOVED, CHANGED_STATE, FIRMWARE_PROGRESS, BATTERY_CHARGING, BATTERY_THRESHOLD
  }
}

/** Why pairing failed. */
enum class PairingErrorCode { USAGE_ERROR, BLUETOOTH_PERMISSION_DENIED, BLUETOOTH_ALREADY_SCANNING, NOT_AUTHORIZED, TIMEOUT, BLUETOOTH_ERROR }
