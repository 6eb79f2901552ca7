package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput

/** Inputs for the reader library's core (card reader) feature. */
sealed class CardReaderFeatureMessage : ReaderInput {
  data class InitializeCardReaderFeature(
    val initializeType: InitializeType,
    val nativeLoggingEnabled: Boolean,
  ) : CardReaderFeatureMessage()

  data class NotifyReaderPlugged(val initializeType: InitializeType) : CardReaderFeatureMessage()

  object ProcessEcrCallback : CardReaderFeatureMessage()

  data class SetLcrFeatureFlags(val featureFlags: Map<String, Boolean>) : CardReaderFeatureMessage()

  /** How the reader is reached: a plain transport, the embedded ECR, or RPC ("host:port" over TCP, or IPC when null). */
  sealed class InitializeType {
    object Standard : InitializeType()
    data class Ecr(val accountCountryCode: String?) : InitializeType()
    data class Rpc(val tcpHostName: String?) : InitializeType()
  }
}

/** What the reader library's core feature reports. */
sealed class CardReaderFeatureOutput : ReaderOutput {
  object OnCardReaderFeatureInitialized : CardReaderFeatureOutput()
  data class OnCardReaderFeatureFailed(val result: CardreaderResult) : CardReaderFeatureOutput()
  object LcrFeatureFlagsSuccess : CardReaderFeatureOutput()
  data class LcrFeatureFlagsFailed(val result: CardreaderResult) : CardReaderFeatureOutput()
  data class ReaderPluggedFailed(val result: CardreaderResult) : CardReaderFeatureOutput()
  data class OnReaderReady(val readerType: CardreaderType) : CardReaderFeatureOutput()
  object OnReaderError : CardReaderFeatureOutput()

  data class OnCommsVersionAcquired(
    val resultValue: CommsVersionResult,
    val transportVersion: Int,
    val appVersion: Int,
    val endpointVersion: Int,
  ) : CardReaderFeatureOutput()

  data class OnReportError(val endPoint: Int, val message: String) : CardReaderFeatureOutput()
  object OnEcrCallbackRecvd : CardReaderFeatureOutput()

  /** Result codes of reader library calls. */
  enum class CardreaderResult {
    CardreaderResultSuccess, CardreaderResultInvalidParameter, CardreaderResultNotInitialized,
    CardreaderResultAlreadyInitialized, CardreaderResultCommsError
  }

  /** Whether the reader and the app speak compatible protocol versions. */
  enum class CommsVersionResult { ResultOk, FirmwareUpdateRequired, CardreaderUpdateRequired }
}
