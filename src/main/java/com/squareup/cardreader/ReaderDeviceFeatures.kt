/*
 * Three reader features pass app inputs to the native reader library and turn its callbacks into
 * outputs for the POS. Each feature's handleMessage makes a native call for an input and returns a
 * ReaderOutput at once. Its native Callback methods push later results through posSender. Each
 * native initialize call gets the feature itself as its callback, so results come back to that
 * object. The firmware-update and ECR features keep the native handle that initialize returns in a
 * field and reuse it for later calls, and ECR inputs other than initialization fail until that
 * handle exists.
 */
package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.lcr.CrFirmwareUpdateResult
import com.squareup.cardreader.lcr.EcrFeatureNativeInterface
import com.squareup.cardreader.lcr.FirmwareUpdateFeatureNativeInterface
import com.squareup.cardreader.lcr.PowerFeatureNativeInterface
import com.squareup.cardreader.lcr.SWIGTYPE_p_cr_ecr_t
import com.squareup.cardreader.lcr.SWIGTYPE_p_cr_firmware_update_t

/** The reader's battery: each reading it gives, the first after it became ready marked as the startup one. */
class PowerFeatureV2(
  private val posSender: SendsToPos<ReaderOutput>,
  private val cardreaderPointerProvider: CardreaderPointerProvider,
  private val native: PowerFeatureNativeInterface,
) : SimpleFeatureV2<PowerFeatureMessage>(), PowerFeatureNativeInterface.Callback {
  /**
   * InitializePowerFeature registers this object as the native battery callback. The returned
   * Success only means the call was made; readings arrive later through onBatteryInfo.
   */
  override fun handleMessage(message: PowerFeatureMessage, context: Any?): ReaderOutput {
    when (message) {
      PowerFeatureMessage.InitializePowerFeature -> native.power_initialize(cardreaderPointerProvider.cardreaderPointer(), this)
    }
    return ReaderOutput.Success(message)
  }

  /**
   * The native callback passes isCharging before isStartup, but OnBatteryInfo takes isStartup
   * third, so the arguments are reordered here. Passing them in callback order would mark charging
   * readings as startup ones.
   */
  override fun onBatteryInfo(percentage: Int, isCritical: Boolean, isCharging: Boolean, isStartup: Boolean) =
    posSender.sendResponseToPos(PowerFeatureOutput.OnBatteryInfo(percentage, isCritical, isStartup, isCharging))
}

/** Inputs for the firmware-update feature. */
sealed class FirmwareUpdateFeatureMessage : ReaderInput {
  /** Sends an update [image] for the reader to install. */
  class PerformUpdate(val image: ByteArray) : FirmwareUpdateFeatureMessage()
}

/** What the firmware-update feature reports. */
sealed class FirmwareUpdateFeatureOutput : ReaderOutput {
  /**
   * Carries the percentage from the native onProgress callback unchanged, so its range is whatever
   * the library reports.
   */
  data class OnProgress(val percentComplete: Int) : FirmwareUpdateFeatureOutput()
  /**
   * Pushed when the native library calls onInstalled.
   */
  object OnUpdateInstalled : FirmwareUpdateFeatureOutput()

  /** The reader refused the image. */
  object OnUpdateFailed : FirmwareUpdateFeatureOutput()
}

/** Installs firmware updates on the reader and reports how far they got. */
class FirmwareUpdateFeatureV2(
  private val posSender: SendsToPos<ReaderOutput>,
  private val cardreaderPointerProvider: CardreaderPointerProvider,
  private val native: FirmwareUpdateFeatureNativeInterface,
) : SimpleFeatureV2<FirmwareUpdateFeatureMessage>(), FirmwareUpdateFeatureNativeInterface.Callback {
  /**
   * Native firmware-update handle. It is created by the first PerformUpdate and reused by later
   * ones, and nothing in this class clears it.
   */
  private var fwup: SWIGTYPE_p_cr_firmware_update_t? = null

  /**
   * A send result other than success becomes OnUpdateFailed, which is returned to the caller and
   * also pushed to the POS stream. Success only means the image was accepted; progress and
   * installation are reported later through the callbacks.
   */
  override fun handleMessage(message: FirmwareUpdateFeatureMessage, context: Any?): ReaderOutput = when (message) {
    is FirmwareUpdateFeatureMessage.PerformUpdate -> {
      // Inside its own initializer the local name still refers to the field. So the stored handle
      // is used if there is one; otherwise initialize runs with this feature as callback and also
      // stores the result, so it runs once per feature object.
      val fwup = fwup ?: native.firmware_update_initialize(cardreaderPointerProvider.cardreaderPointer(), this).also { fwup = it }
      if (native.cr_firmware_update_send_data(fwup, message.image) == CrFirmwareUpdateResult.CR_FIRMWARE_UPDATE_RESULT_SUCCESS) {
        ReaderOutput.Success(message)
      } else {
        FirmwareUpdateFeatureOutput.OnUpdateFailed.also(posSender::sendResponseToPos)
      }
    }
  }

  /**
   * Forwards each progress value as it comes, one output per native call.
   */
  override fun onProgress(percentComplete: Int) =
    posSender.sendResponseToPos(FirmwareUpdateFeatureOutput.OnProgress(percentComplete))

  override fun onInstalled() = posSender.sendResponseToPos(FirmwareUpdateFeatureOutput.OnUpdateInstalled)
}

/** The embedded (ECR) reader's crypto: the tapped card's number and the PIN typed on the phone, encrypted. */
class EcrFeatureV2(
  private val posSender: SendsToPos<ReaderOutput>,
  private val cardreaderPointerProvider: CardreaderPointerProvider,
  private val native: EcrFeatureNativeInterface,
) : SimpleFeatureV2<EcrFeatureMessage>(), EcrFeatureNativeInterface.Callback {
  /**
   * Native ECR handle. It is null until InitializeEcrFeature arrives, and each repeat of that
   * input replaces it with a fresh initialize result.
   */
  private var ecr: SWIGTYPE_p_cr_ecr_t? = null

  override fun handleMessage(message: EcrFeatureMessage, context: Any?): ReaderOutput {
    // Initialization is checked before the null guard below because it is the step that creates
    // the handle; it always answers Success.
    if (message == EcrFeatureMessage.InitializeEcrFeature) {
      ecr = native.ecr_initialize(cardreaderPointerProvider.cardreaderPointer(), this)
      return ReaderOutput.Success(message)
    }
    // A reader other than the phone's own has no ECR.
    val ecr = ecr ?: return ReaderOutput.Failure(message)
    // Extraction and PIN encryption answer Success once the native call is made. The encrypted
    // results arrive later through onPanEncrypted and onPinEncrypted.
    when (message) {
      is EcrFeatureMessage.EcrExtractPan -> native.cr_ecr_extract_pan(ecr, message.authorizationData)
      is EcrFeatureMessage.EncryptEcrPinEntry -> native.cr_ecr_encrypt_pin(ecr, message.pinblock, message.pseudoPanblock)
      // InitializeEcrFeature already returned above, so this branch does nothing; it keeps the
      // when covering every input type.
      EcrFeatureMessage.InitializeEcrFeature -> Unit
    }
    return ReaderOutput.Success(message)
  }

  /**
   * Packs the native PAN results, including the nonce as a Long, into one output for the POS.
   */
  override fun onPanEncrypted(
    encryptedPanblock: ByteArray,
    encryptionIv: ByteArray,
    hmacPan: ByteArray,
    sealedTicket: ByteArray,
    nonce: Long,
    pseudoPanblock: ByteArray,
  ) = posSender.sendResponseToPos(
    EcrFeatureOutput.EncryptedEcrPanEntry(encryptedPanblock, encryptionIv, hmacPan, sealedTicket, nonce, pseudoPanblock)
  )

  override fun onPinEncrypted(encryptedPinblock: ByteArray, pseudoPanblock: ByteArray, hmacPinblock: ByteArray) =
    posSender.sendResponseToPos(EcrFeatureOutput.EncryptedEcrPinEntry(encryptedPinblock, pseudoPanblock, hmacPinblock))

  /**
   * Forwards only the reader's signal that a PIN must be collected after the ARQC; it carries no
   * data.
   */
  override fun onCollectPinUponArqc() = posSender.sendResponseToPos(EcrFeatureOutput.CollectPinUponArqc)
}
