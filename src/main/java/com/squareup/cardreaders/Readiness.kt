package com.squareup.cardreaders

/** Whether a reader can take one kind of interaction (dip, tap, TMN tap) now, and if not, why. */
sealed class Readiness {
  sealed class Ready : Readiness() {
    object Online : Ready()

    /** Ready to take payments offline, to be forwarded later. */
    data class EmvStoreAndForwardReady(val expirationDetails: ExpirationDetails) : Ready()
  }

  sealed class NotReady : Readiness() {
    object NotConnected : NotReady()
    object Tampered : NotReady()
    object InPayment : NotReady()
    object StaleDippedCard : NotReady()
    object MultipleDippedCards : NotReady()
    object InteractionNotSupported : NotReady()
    data class FirmwareUpdateNotReady(val details: FirmwareUpdateReadiness.NotReady) : NotReady()
    data class SecureSessionNotReady(val details: SecureSessionReadiness) : NotReady()
  }
}

/** Until when offline (store-and-forward) payments may be taken. */
data class ExpirationDetails(val expiresAtEpochMillis: Long)

/** The readiness of each kind of interaction of a connected reader. */
data class InteractionReadiness(
  val emvDipReady: Readiness,
  val emvTapReady: Readiness,
  val tmnTapReady: Readiness,
  val cardInserted: Boolean,
)

/** Whether the reader has a secure session with the server. */
sealed class SecureSessionReadiness {
  sealed class Ready : SecureSessionReadiness() {
    class Online : Ready()
    data class OfflineStoreAndForward(val expirationDetails: ExpirationDetails) : Ready()
  }

  sealed class NotReady : SecureSessionReadiness() {
    class WaitingForSecureSession : NotReady()
    object Failed : NotReady()
  }
}

/** Where the reader's firmware update stands. */
sealed class FirmwareUpdateReadiness {
  object FwupNotSupported : FirmwareUpdateReadiness()
  data class UpdatingNonBlocking(val percentage: Int) : FirmwareUpdateReadiness()

  sealed class NotReady : FirmwareUpdateReadiness() {
    data class UpdatingBlocking(val percentage: Int) : NotReady()
  }
}

/** The reader's battery, if it has one. */
sealed class BatteryState {
  data class HasBattery(val batteryLevel: BatteryLevel, val percentage: Int, val isCharging: Boolean) : BatteryState()
  object HasNoBattery : BatteryState()
}

enum class BatteryLevel { DEAD, LOW, OK }
