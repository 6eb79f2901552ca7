/*
 * Turns pairing problems and connected card readers into the SDK's public types. Each failure
 * passes -1 as its user-facing message id, so toApiFailure gives an empty error message and only
 * the debug string resource carries text. Bluetooth scan errors and pairing-state errors both
 * become BluetoothError and keep their message as error detail. toApiReader picks one public state
 * for each reader from its firmware and tap/dip readiness.
 */
package com.squareup.sdk.mobilepayments.cardreader

import com.squareup.btscan.BtOperationResult
import com.squareup.cardreaders.BatteryState
import com.squareup.cardreaders.Cardreader
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.cardreaders.FirmwareUpdateReadiness.NotReady.UpdatingBlocking
import com.squareup.cardreaders.PairingState
import com.squareup.cardreaders.Readiness
import com.squareup.cardreaders.SecureSessionReadiness
import com.squareup.sdk.mobilepayments.cardreader.ReaderInfo.BatteryStatus
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.core.MobilePaymentsSdkFailureResult

/** A pairing failure, with its code and messages. */
sealed class PairingFailureResult(
  errorCode: PairingErrorCode,
  debugMessageId: Int,
  errors: List<ErrorDetails> = emptyList(),
) : MobilePaymentsSdkFailureResult<PairingErrorCode>(errorCode, -1, debugMessageId, errors) {
  data object Timeout : PairingFailureResult(PairingErrorCode.TIMEOUT, R.string.mpsdk_pairing_timeout)
  data object BluetoothAlreadyScanning :
    PairingFailureResult(PairingErrorCode.BLUETOOTH_ALREADY_SCANNING, R.string.mpsdk_pairing_already_scanning)
  data object BluetoothPermissionDenied :
    PairingFailureResult(PairingErrorCode.BLUETOOTH_PERMISSION_DENIED, R.string.mpsdk_pairing_bluetooth_denied)
  data object NotAuthorized : PairingFailureResult(PairingErrorCode.NOT_AUTHORIZED, R.string.mpsdk_pairing_not_authorized)
  /**
   * Unlike the data objects above, it carries the failing operation's message as the detail of one
   * ErrorDetails entry, with category BLUETOOTH and code BLUETOOTH_ERROR.
   */
  class BluetoothError(message: String) : PairingFailureResult(
    PairingErrorCode.BLUETOOTH_ERROR, R.string.mpsdk_pairing_bluetooth_error,
    listOf(ErrorDetails("BLUETOOTH", "BLUETOOTH_ERROR", message)),
  )

  /**
   * All usage errors share the USAGE_ERROR code, so only the debug message tells them apart.
   */
  sealed class UsageError(debugMessageId: Int) :
    PairingFailureResult(PairingErrorCode.USAGE_ERROR, debugMessageId) {
    data object NoPermissionLocation : UsageError(R.string.mpsdk_pairing_no_location_permission)
  }
}

internal fun BtOperationResult.Failed.toPairingFailure(): PairingFailureResult =
  PairingFailureResult.BluetoothError(message)

internal fun PairingState.Error.toPairingFailure(): PairingFailureResult =
  PairingFailureResult.BluetoothError(message)

/** The host's view of [this] reader: what it reported, and a state that follows its readiness. */
internal fun Cardreader.toApiReader(): ReaderInfo {
  // A Bluetooth reader is known by its address; any other identifier falls back to its string
  // form.
  val id = (identifier as? BleCardreaderIdentifier)?.address ?: identifier.toString()
  return when (this) {
    is Cardreader.Connected.ConnectedSmart -> ReaderInfo(
      id = id,
      name = type.name,
      state = when {
        // The checks run in order, so a blocking firmware update wins even when the reader could
        // already take a tap or dip.
        fwupState is UpdatingBlocking -> ReaderInfo.State.UPDATING_FIRMWARE
        // One ready interface is enough: a reader that can take a dip but not a tap is READY.
        interactionReadiness.emvTapReady is Readiness.Ready || interactionReadiness.emvDipReady is Readiness.Ready ->
          ReaderInfo.State.READY
        // Its secure session is still being set up.
        (interactionReadiness.emvTapReady as? Readiness.NotReady.SecureSessionNotReady)?.details is
          SecureSessionReadiness.NotReady.WaitingForSecureSession -> ReaderInfo.State.CONNECTING
        else -> ReaderInfo.State.DISABLED
      },
      serialNumber = serialNumber,
      batteryStatus = (batteryState as? BatteryState.HasBattery)?.let { BatteryStatus(it.percentage, it.isCharging) },
    )
  }
}
