package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderOutput

/** What the secure session feature reports: the session with the server, and PIN entry. */
sealed class SecureSessionFeatureOutput : ReaderOutput {
  /** A message of the reader for the server. */
  class OnMessageForServer(val message: ByteArray) : SecureSessionFeatureOutput()

  /** The reader's answer to a [SecureSessionFeatureMessage]. */
  data class SecureSessionResult(
    val message: SecureSessionFeatureMessage,
    val result: SecureSessionFeatureResult,
  ) : SecureSessionFeatureOutput()

  /** The card asks for a PIN. */
  data class OnPinRequested(
    val cardDescription: CardDescription,
    val canSkip: Boolean,
    val finalPinAttempt: Boolean,
  ) : SecureSessionFeatureOutput()

  /** The server accepted the reader's secure session; offline payments may be taken until [offlineUntilMillis]. */
  data class OnSecureSessionValid(val offlineUntilMillis: Long) : SecureSessionFeatureOutput()

  /** The reader's secure session could not be set up (the server refused it, or could not be reached). */
  object OnSecureSessionInvalid : SecureSessionFeatureOutput()

  /** The server revoked the reader's secure session (e.g. the reader was reported lost). */
  object OnSecureSessionRevoked : SecureSessionFeatureOutput()

  enum class SecureSessionFeatureResult { Success, Failure }
}

/** What the secure-touch (on-screen PIN pad) feature reports. */
sealed class SecureTouchFeatureOutput : ReaderOutput {
  object OnPinAccessibilityInstructionsDismissed : SecureTouchFeatureOutput()
  object OnPinAccessibilityInstructionsDisplayed : SecureTouchFeatureOutput()
  data class OnSecureTouchFinished(val result: SecureTouchResult) : SecureTouchFeatureOutput()

  enum class SecureTouchResult { Completed, UserCancelled, FailedToComplete }
}

/** What the embedded (ECR) reader's crypto feature reports. */
sealed class EcrFeatureOutput : ReaderOutput {
  class EcrKeyValidationFailed : EcrFeatureOutput()

  /** The card asked for a PIN after the authorization request (ARQC). */
  object CollectPinUponArqc : EcrFeatureOutput()
  object EcrPinEncryptionFailed : EcrFeatureOutput()

  class EncryptedEcrPinEntry(
    val encryptedPinblock: ByteArray,
    val pseudoPanblock: ByteArray,
    val hmacPinblock: ByteArray,
  ) : EcrFeatureOutput()

  class EncryptedEcrPanEntry(
    val encryptedPanblock: ByteArray,
    val encryptionIv: ByteArray,
    val hmacPan: ByteArray,
    val sealedTicket: ByteArray,
    val nonce: Long,
    val pseudoPanblock: ByteArray,
  ) : EcrFeatureOutput()
}

/** What the reader's event-log feature reports. */
sealed class EventLogFeatureOutput : ReaderOutput {
  /** Entries of the reader firmware's event log. */
  data class OnEventLogReceived(val entries: List<String>) : EventLogFeatureOutput()
}
