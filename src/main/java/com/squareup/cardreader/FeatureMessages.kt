package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderInput

/** Inputs for the audio-jack backend. */
sealed class AudioBackendMessage : ReaderInput {
  /** Tells the audio backend the core feature is ready. */
  object AudioReaderFeatureInitialized : AudioBackendMessage()
  object PowerOnReader : AudioBackendMessage()
}

sealed class PowerFeatureMessage : ReaderInput {
  object InitializePowerFeature : PowerFeatureMessage()
}

sealed class EventLogFeatureMessage : ReaderInput {
  object InitializeEventLogFeature : EventLogFeatureMessage()
}

sealed class UserInteractionFeatureMessage : ReaderInput {
  object InitializeUserInteractionFeature : UserInteractionFeatureMessage()

  /** Makes the reader show itself (blink its lights) so the seller can tell which one it is. */
  object IdentifyReader : UserInteractionFeatureMessage()
}

sealed class CoreDumpFeatureMessage : ReaderInput {
  object InitializeCoreDumpFeature : CoreDumpFeatureMessage()
}

sealed class SecureTouchFeatureMessage : ReaderInput {
  object InitializeSecureTouchFeature : SecureTouchFeatureMessage()
}

/** Inputs for the tamper feature. */
sealed class TamperFeatureMessage : ReaderInput {
  object InitializeTamperFeature : TamperFeatureMessage()
  object RequestTamperStatus : TamperFeatureMessage()
  object RequestTamperData : TamperFeatureMessage()

  /** Clears a "flagged" tamper status once the server has judged the reader not tampered. */
  object ClearFlaggedStatus : TamperFeatureMessage()
}

/** Inputs for the embedded (ECR) reader's crypto feature. */
sealed class EcrFeatureMessage : ReaderInput {
  object InitializeEcrFeature : EcrFeatureMessage()

  class EncryptEcrPinEntry(val pinblock: ByteArray, val pseudoPanblock: ByteArray) : EcrFeatureMessage()

  class EcrExtractPan(val authorizationData: ByteArray) : EcrFeatureMessage()
}

/** Inputs for the secure session feature: setting the session up with the server, and PIN entry. */
sealed class SecureSessionFeatureMessage : ReaderInput {
  /** Starts (or starts again) the reader's session with the server. */
  object EstablishSecureSession : SecureSessionFeatureMessage()

  /** Hands the server's answer to the reader. */
  class ProcessServerMessage(val message: ByteArray) : SecureSessionFeatureMessage()

  object OnPinBypass : SecureSessionFeatureMessage()
  object PinPadReset : SecureSessionFeatureMessage()
  object SubmitPinBlock : SecureSessionFeatureMessage()
  data class OnPinDigitEntered(val digit: Int) : SecureSessionFeatureMessage()
}
