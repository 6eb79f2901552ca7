/*
 * Routes reader input messages either to in-process feature objects and a transport backend, or to
 * a remote messenger that forwards them tagged with the reader connection id. Both variants follow
 * the same contract: once resetAllFeatures runs, sendToMessageHandler stops dispatching and
 * answers each message with Failure. The local holder picks a handler from the message's type.
 * Only for audio backend messages does it pass the card reader feature along as context. The
 * remote holder hands its sender to the messenger at construction and clears it on reset, after
 * sending a final cleanup message.
 */
package com.squareup.cardreader

import com.squareup.cardreader.FeatureHolderFactory.BackendHolder.Audio
import com.squareup.cardreader.FeatureHolderFactory.BackendHolder.Ble
import com.squareup.cardreader.FeatureHolderFactory.BackendHolder.Usb
import com.squareup.cardreader.Lifecycle.CleanupFeatures
import com.squareup.cardreader.Lifecycle.SpeRestarted
import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.ReaderMessage.ReaderOutput.Failure
import com.squareup.cardreader.ReaderMessage.ReaderOutput.Success
import com.squareup.cardreader.squid.SpeRestartedException
import com.squareup.cardreaders.CardreaderConnectionId
import logcat.LogPriority
import logcat.logcat

sealed class CardreaderFeatureHolder {
  abstract fun initializeTimerApi()
  abstract fun sendToMessageHandler(message: ReaderInput): ReaderOutput
  abstract fun resetAllFeatures()
  abstract fun onSpeRestarted()

  data class LocalCardreaderFeatureHolder(
    val cardreaderId: CardreaderConnectionId,
    val timerApi: TimerApiV2,
    val cardReaderFeature: CardReaderFeatureV2,
    val backend: FeatureHolderFactory.BackendHolder,
    val powerFeature: PowerFeatureV2,
    val systemFeature: SystemFeatureV2,
    val x2SystemFeature: X2SystemFeatureV2?,
    val tamperFeature: TamperFeatureV2,
    val paymentFeature: PaymentFeatureV2,
    val eventLogFeature: EventLogFeatureV2,
    val secureSessionFeature: SecureSessionFeatureV2,
    val secureSessionRevocationFeature: SecureSessionRevocationFeatureV2,
    val firmwareUpdateFeature: FirmwareUpdateFeatureV2,
    val coreDumpFeature: CoreDumpFeatureV2?,
    val userInteractionFeature: UserInteractionFeatureV2,
    val secureTouchFeature: SecureTouchFeatureV2?,
    val ecrFeature: EcrFeatureV2?,
    val localFirmwareUpdateBuilderFeature: LocalFirmwareUpdateBuilderFeature,
    val transportSecurityFeature: RealTransportSecurityFeature?
  ) : CardreaderFeatureHolder() {
    // Set only by resetAllFeatures and never cleared. It is volatile so that a reset on one thread
    // is seen by senders on other threads.
    @Volatile private var tornDown = false

    override fun initializeTimerApi() {
      timerApi.initialize()
    }

    override fun sendToMessageHandler(message: ReaderInput): ReaderOutput {
      // After teardown the input is answered with a Failure wrapping the same message, instead of
      // reaching a feature that may already be reset.
      if (tornDown) {
        return Failure(message)
      }
      val handler = mapMessageToHandler(message)
      val context = mapMessageToContext(message)
      return handler.handleMessage(message, context)
    }

    // Only audio backend messages get a non-null context, the card reader feature; every other
    // handler receives null.
    private fun mapMessageToContext(message: ReaderInput): Any? {
      return when (message) {
        is AudioBackendMessage -> cardReaderFeature
        else -> null
      }
    }

    // Each backend message type casts the backend holder to its own transport, so the holder must
    // be that variant or the cast throws. Optional features that are null fall back to
    // NoOpMessageHandler. The final cast unifies the handlers' differing generic types.
    @Suppress("UNCHECKED_CAST") // We know we are returning the correct type
    private fun mapMessageToHandler(
      message: ReaderInput,
      // @formatter:off
    ): ReaderMessageHandler<ReaderInput, Any, ReaderOutput> =
      // @formatter:on
      when (message) {
        is AudioBackendMessage -> (backend as Audio).audioBackend
        is BleBackendMessage -> (backend as Ble).bleBackend
        is UsbBackendMessage -> (backend as Usb).usbBackend
        is CardReaderFeatureMessage -> cardReaderFeature
        is SystemFeatureMessage -> systemFeature
        is PowerFeatureMessage -> powerFeature
        is TamperFeatureMessage -> tamperFeature
        is PaymentFeatureMessage -> paymentFeature
        is EventLogFeatureMessage -> eventLogFeature
        is SecureSessionFeatureMessage -> secureSessionFeature
        is LocalSecureSessionFeature -> secureSessionRevocationFeature
        is FirmwareUpdateFeatureMessage -> firmwareUpdateFeature
        is CoreDumpFeatureMessage -> coreDumpFeature ?: NoOpMessageHandler
        is UserInteractionFeatureMessage -> userInteractionFeature
        is SecureTouchFeatureMessage -> secureTouchFeature ?: NoOpMessageHandler
        is EcrFeatureMessage -> ecrFeature ?: NoOpMessageHandler
        is X2SystemFeatureMessage -> x2SystemFeature ?: NoOpMessageHandler
        // @formatter:off
        is LocalFirmwareUpdateBuilderMessage -> localFirmwareUpdateBuilderFeature
        // @formatter:on
        is TransportSecurityFeatureMessage -> transportSecurityFeature ?: NoOpMessageHandler
        // Lifecycle messages get a handler of their own
        is Lifecycle -> object : ReaderMessageHandler<ReaderInput, Any, ReaderOutput> {
          // Lifecycle input needs no feature work here, so the same message is echoed back as
          // Success.
          override fun handleMessage(message: ReaderInput, context: Any?): ReaderOutput =
            Success(message)
        }
      } as ReaderMessageHandler<ReaderInput, Any, ReaderOutput>

    override fun resetAllFeatures() {
      // Setting the flag first makes concurrent sends fail fast rather than reach features while
      // they are being reset.
      tornDown = true
      logcat(LogPriority.INFO) { "resetAllFeatures" }
      // Nullable features are reset through safe calls, so absent ones are skipped.
      coreDumpFeature?.resetIfInitialized()
      paymentFeature.resetIfInitialized()
      eventLogFeature.resetIfInitialized()
      firmwareUpdateFeature.resetIfInitialized()
      powerFeature.resetIfInitialized()
      systemFeature.resetIfInitialized()
      x2SystemFeature?.resetIfInitialized()
      tamperFeature.resetIfInitialized()
      userInteractionFeature.resetIfInitialized()
      secureSessionRevocationFeature.resetIfInitialized()
      secureSessionFeature.resetIfInitialized()
      secureTouchFeature?.resetIfInitialized()
      ecrFeature?.resetIfInitialized()
      transportSecurityFeature?.resetIfInitialized()
      // The card reader feature, the backend and the timer are reset after all the other features.
      cardReaderFeature.resetIfInitialized()
      backend.resetIfInitialized()
      timerApi.resetIfInitialized()
    }

    override fun onSpeRestarted() {
      // The local holder does not handle an SPE restart itself; it throws the shared
      // SpeRestartedException to its caller.
      throw SpeRestartedException
    }
  }

  class RemoteCardreaderFeatureHolder(
    posSender: SendsToPos<ReaderOutput>,
    val cardreaderId: CardreaderConnectionId,
    val remoteCardreaderMessenger: RemoteCardreaderMessenger
  ) : CardreaderFeatureHolder() {
    /**
     * Same teardown guard as the local holder; it is set last in resetAllFeatures.
     */
    @Volatile private var tornDown = false

    init {
      remoteCardreaderMessenger.posSender = posSender
    }

    override fun initializeTimerApi() {
      // Nothing to do here.
    }

    override fun sendToMessageHandler(message: ReaderInput): ReaderOutput {
      if (tornDown) {
        return Failure(message)
      }
      remoteCardreaderMessenger.sendReaderInput(ReaderPayload(cardreaderId, message))
      // Success here means only that the message was handed to the messenger, not that the remote
      // side handled it.
      return Success(message)
    }

    override fun resetAllFeatures() {
      // CleanupFeatures must go out before tornDown is set, since afterwards the guard would
      // return Failure and forward nothing.
      sendToMessageHandler(CleanupFeatures)
      remoteCardreaderMessenger.posSender = null
      tornDown = true
    }

    override fun onSpeRestarted() {
      // The SPE restart is forwarded as a lifecycle message; the returned result is ignored, so
      // after teardown it is dropped silently.
      sendToMessageHandler(SpeRestarted)
    }
  }
}
