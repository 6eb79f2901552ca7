package com.squareup.cardreaders

import com.squareup.cardreader.ReaderError

/** The battery state of this reader, if applicable. */
public fun Cardreader.batteryState(): BatteryState =
  when (this) {
    is Cardreader.Connected.ConnectedSmart -> batteryState
    else -> BatteryState.HasNoBattery
  }

/** If the current [Cardreader] is a connected smart reader and it has battery that is dead */
public val Cardreader.isBatteryDead: Boolean
  get() = (batteryState() as? BatteryState.HasBattery)?.batteryLevel == BatteryLevel.DEAD

/** The register/reader firmware upgrade (fwup) state, if applicable. */
public fun Cardreader.fwupState(): FirmwareUpdateReadiness =
  when (this) {
    is Cardreader.Connected.ConnectedSmart -> fwupState
    else -> FirmwareUpdateReadiness.FwupNotSupported
  }

/** The readiness of the current SecureSession at the present time. */
public fun Cardreader.secureSessionReadiness(): SecureSessionReadiness {
    // Failures are checked in the order dip, tap, TMN tap, so the first failed interaction's
    // details are returned even if a later one also failed.
    if (this is Cardreader.Connected) {
      // Copied to a local so the nested readiness fields below can be smart cast to their
      // subtypes.
      val interactionReadiness = interactionReadiness
      @Suppress("RemoveRedundantQualifierName")
      return when {
        interactionReadiness.emvDipReady is Readiness.NotReady.SecureSessionNotReady &&
            interactionReadiness.emvDipReady.details is SecureSessionReadiness.NotReady.Failed -> {
          interactionReadiness.emvDipReady.details
        }
        interactionReadiness.emvTapReady is Readiness.NotReady.SecureSessionNotReady &&
            interactionReadiness.emvTapReady.details is SecureSessionReadiness.NotReady.Failed -> {
          interactionReadiness.emvTapReady.details
        }
        interactionReadiness.tmnTapReady is Readiness.NotReady.SecureSessionNotReady &&
            interactionReadiness.tmnTapReady.details is SecureSessionReadiness.NotReady.Failed -> {
          interactionReadiness.tmnTapReady.details
        }
        // If both are in offline state, then we consider our secure session ready for offline.
        interactionReadiness.emvDipReady is Readiness.Ready.EmvStoreAndForwardReady &&
            interactionReadiness.emvTapReady is Readiness.Ready.EmvStoreAndForwardReady -> {
          SecureSessionReadiness.Ready.OfflineStoreAndForward(
            interactionReadiness.emvDipReady.expirationDetails
          )
        }
        else -> SecureSessionReadiness.Ready.Online()
      }
    }

    // Every reader that is not connected reports as waiting, never as failed.
    return SecureSessionReadiness.NotReady.WaitingForSecureSession()
  }

/** Smart reader and tmn errors, only valid for connected smart readers / tmn. */
public fun Cardreader.errors(): Set<ReaderError> =
  when (this) {
    is Cardreader.Connected.ConnectedSmart -> errors
    else -> setOf()
  }

/** If there is currently a card inserted into the reader. */
public fun Cardreader.cardInserted(): Boolean =
  when (this) {
    is Cardreader.Connected -> interactionReadiness.cardInserted
    else -> false
  }
