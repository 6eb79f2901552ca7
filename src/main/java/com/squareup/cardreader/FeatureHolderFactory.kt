/*
 * Builds the feature objects of one card reader connection and routes their outputs back to the
 * point of sale. For a reader driven in this process, createLocal makes one timer and one core
 * CardReaderFeatureV2, then builds the other features around them; the features that call the
 * reader library, except the user-interaction one, also take that core and the caller's posSender.
 * For a reader run in another process, createRemote builds no features and wraps the one injected
 * messenger instead. LocalCardreaderMessenger is the front end of one connection: it builds a
 * holder through a supplied function, logs every input and output, and republishes outputs on
 * responses.
 */
package com.squareup.cardreader

import android.os.Handler
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.cardreader.CardreaderFeatureHolder.LocalCardreaderFeatureHolder
import com.squareup.cardreader.CardreaderFeatureHolder.RemoteCardreaderFeatureHolder
import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.lcr.AudioBackendNativeInterface
import com.squareup.cardreader.lcr.BleBackendNativeInterface
import com.squareup.cardreader.lcr.CardreaderNativeInterface
import com.squareup.cardreader.lcr.CoredumpFeatureNativeInterface
import com.squareup.cardreader.lcr.EcrFeatureNativeInterface
import com.squareup.cardreader.lcr.EventlogFeatureNativeInterface
import com.squareup.cardreader.lcr.FirmwareUpdateFeatureNativeInterface
import com.squareup.cardreader.lcr.LogNativeInterface
import com.squareup.cardreader.lcr.PaymentFeatureNativeInterface
import com.squareup.cardreader.lcr.PowerFeatureNativeInterface
import com.squareup.cardreader.lcr.SecureSessionFeatureNativeInterface
import com.squareup.cardreader.lcr.SecureTouchFeatureNativeInterface
import com.squareup.cardreader.lcr.SystemFeatureNativeInterface
import com.squareup.cardreader.lcr.TamperFeatureNativeInterface
import com.squareup.cardreader.lcr.TimerNativeInterface
import com.squareup.cardreader.lcr.TransportSecurityHostNativeInterface
import com.squareup.cardreader.lcr.TransportSecurityNativeInterface
import com.squareup.cardreader.lcr.UsbBackendNativeInterface
import com.squareup.cardreader.lcr.UserInteractionFeatureNativeInterface
import com.squareup.cardreaders.CardreaderConnectionId
import com.squareup.cardreaders.EcrCustomTmsCache
import com.squareup.cardreaders.LegacyDelegate
import com.squareup.cardreaders.LocalFirmwareUpdateBuilder
import com.squareup.cardreaders.logging.ReaderMessageLogger
import com.squareup.cdx.cardreaders.LcrHandler
import com.squareup.environment.EnvironmentResolver
import com.squareup.features.buyer.impl.PosSharedBuyerFeatures
import com.squareup.ms.MinesweeperTicket
import com.squareup.ms.MsFactory
import com.squareup.posencryption.HieroglyphKeyEncryptor
import com.squareup.settings.InstallationId
import com.squareup.tmn.NoopTmnTimings
import io.reactivex.Observable
import javax.inject.Inject

/** Builds the features of one reader connection over the reader library. */
class FeatureHolderFactory @Inject constructor(
  isReaderSdkApp: Boolean,
  @InstallationId private val installationId: String,
  minesweeperTicket: MinesweeperTicket,
  legacyDelegate: LegacyDelegate,
  private val cardreaderNative: CardreaderNativeInterface,
  private val systemNative: SystemFeatureNativeInterface,
  private val tamperNative: TamperFeatureNativeInterface,
  private val firmwareUpdateNative: FirmwareUpdateFeatureNativeInterface,
  coredumpNative: CoredumpFeatureNativeInterface,
  private val powerNative: PowerFeatureNativeInterface,
  eventlogNative: EventlogFeatureNativeInterface,
  private val paymentNative: PaymentFeatureNativeInterface,
  private val secureSessionNative: SecureSessionFeatureNativeInterface,
  secureTouchNative: SecureTouchFeatureNativeInterface,
  private val userInteractionNative: UserInteractionFeatureNativeInterface,
  bleBackendNative: BleBackendNativeInterface,
  audioBackendNative: AudioBackendNativeInterface,
  usbBackendNative: UsbBackendNativeInterface,
  timerNative: TimerNativeInterface,
  private val ecrFeatureNative: EcrFeatureNativeInterface,
  private val logNative: LogNativeInterface,
  transportSecurityNative: TransportSecurityNativeInterface,
  transportSecurityHostNative: TransportSecurityHostNativeInterface,
  msFactory: MsFactory,
  secureSessionRevocationState: SecureSessionRevocationState,
  @LcrHandler private val lcrHandler: Handler,
  private val environmentResolver: EnvironmentResolver,
  private val ecrCustomTmsCache: EcrCustomTmsCache,
  private val remoteCardreaderMessenger: RealRemoteCardreaderMessenger,
  localFirmwareUpdateBuilder: LocalFirmwareUpdateBuilder,
  private val features: PosSharedBuyerFeatures,
  secureTouchFeatureFactory: NoopSecureTouchFeatureV2Factory,
  hieroglyphKeyEncryptor: HieroglyphKeyEncryptor,
  tmnTimings: NoopTmnTimings,
  transportSecurityFeatureFactory: NoopTransportSecurityFeatureFactory,
) {
  /** The transport a local reader is attached over. */
  sealed class BackendHolder : CanReset, BackendPointerProvider {
    /**
     * Each subclass supplies this from its own typed constructor property. Callers that need the
     * message type read audioBackend, bleBackend and so on, while the code here only needs
     * CardreaderBackend<*>.
     */
    protected abstract val backend: CardreaderBackend<*>

    /**
     * Both members forward to the wrapped backend, so a holder can stand in for its backend
     * wherever a BackendPointerProvider or CanReset is wanted; createLocal hands it on in that
     * role to CardReaderFeatureV2 and LocalCardreaderFeatureHolder.
     */
    override fun backendPointer() = backend.backendPointer()

    override fun resetIfInitialized() = backend.resetIfInitialized()

    /**
     * Wraps an audio-jack backend; the type parameter ties it to AudioBackendMessage inputs such
     * as PowerOnReader.
     */
    class Audio(val audioBackend: CardreaderBackend<AudioBackendMessage>) : BackendHolder() {
      // A val may be overridden with a subtype, so this getter narrows the inherited
      // CardreaderBackend<*> to the typed backend; it reads the constructor property on each
      // access instead of keeping a second field.
      override val backend get() = audioBackend
    }

    /**
     * The same pattern for a Bluetooth LE backend, typed by BleBackendMessage.
     */
    class Ble(val bleBackend: CardreaderBackend<BleBackendMessage>) : BackendHolder() {
      override val backend get() = bleBackend
    }

    /**
     * The same pattern for a USB backend, typed by UsbBackendMessage.
     */
    class Usb(val usbBackend: CardreaderBackend<UsbBackendMessage>) : BackendHolder() {
      override val backend get() = usbBackend
    }

    /** The phone's own (embedded) reader: the reader library reaches it through the phone's NFC, with no transport. */
    class Ecr(val ecrBackend: CardreaderBackend<EcrFeatureMessage>) : BackendHolder() {
      /**
       * Typed by EcrFeatureMessage, so this backend takes the same inputs as the ECR feature, such
       * as EncryptEcrPinEntry and EcrExtractPan.
       */
      override val backend get() = ecrBackend
    }
  }

  // Call once per connection: every call makes new feature objects and a new timer, while the
  // native interfaces and other injected values are shared by all connections this factory builds.
  // The holder's constructor is positional, so the argument order below must match it.
  fun createLocal(
    cardreaderId: CardreaderConnectionId,
    backend: BackendHolder,
    posSender: SendsToPos<ReaderOutput>,
  ): LocalCardreaderFeatureHolder {
    // One timer per connection; the same instance goes to CardReaderFeatureV2 and to the holder,
    // so both refer to one timer.
    val timerApi = TimerApiV2()
    // Built first because the power, system, tamper, payment, secure session, firmware update and
    // ECR features each take it as an argument; of all the features it alone receives the backend,
    // installation id, handler, environment, TMS cache and buyer feature flags.
    val cardReaderFeature = CardReaderFeatureV2(
      posSender, timerApi, backend, cardreaderNative, logNative, installationId, environmentResolver,
      ecrCustomTmsCache, lcrHandler, features,
    )
    // Every output of the features built here goes through the single posSender the caller passed
    // in; UserInteractionFeatureV2 gets only its native interface, and seven features are built
    // with no arguments at all.
    return LocalCardreaderFeatureHolder(
      cardreaderId, timerApi, cardReaderFeature, backend, PowerFeatureV2(posSender, cardReaderFeature, powerNative),
      SystemFeatureV2(posSender, cardReaderFeature, systemNative), X2SystemFeatureV2(),
      TamperFeatureV2(posSender, cardReaderFeature, tamperNative),
      PaymentFeatureV2(posSender, cardReaderFeature, paymentNative), EventLogFeatureV2(),
      SecureSessionFeatureV2(posSender, cardReaderFeature, secureSessionNative), SecureSessionRevocationFeatureV2(),
      FirmwareUpdateFeatureV2(posSender, cardReaderFeature, firmwareUpdateNative),
      CoreDumpFeatureV2(), UserInteractionFeatureV2(userInteractionNative), SecureTouchFeatureV2(),
      EcrFeatureV2(posSender, cardReaderFeature, ecrFeatureNative),
      LocalFirmwareUpdateBuilderFeature(), RealTransportSecurityFeature(),
    )
  }

  // Builds no local features: the holder relays through the single injected messenger, which every
  // remote holder from this factory shares; ReaderPayload pairs each input with a connection id.
  fun createRemote(cardreaderId: CardreaderConnectionId, posSender: SendsToPos<ReaderOutput>) =
    RemoteCardreaderFeatureHolder(posSender, cardreaderId, remoteCardreaderMessenger)
}

/** An input for one reader, as sent to a remote reader process. */
data class ReaderPayload(val cardreaderId: CardreaderConnectionId, val message: ReaderInput)

/** Passes inputs to readers run by another process; their outputs come back through [posSender]. */
interface RemoteCardreaderMessenger {
  /**
   * Nullable and settable, so it may be unset when the messenger is created and assigned later.
   */
  var posSender: SendsToPos<ReaderOutput>?

  fun sendReaderInput(payload: ReaderPayload)
}

/** The messenger of one reader connection: inputs go to the connection's features, whose outputs are [responses]. */
class LocalCardreaderMessenger(
  private val cardreaderId: CardreaderConnectionId,
  private val readerMessageLogger: ReaderMessageLogger?,
  createHolder: (SendsToPos<ReaderOutput>) -> CardreaderFeatureHolder,
) : SingleCardreaderMessenger {
  /**
   * Must stay above holder: Kotlin initializes properties top to bottom and the sender lambda
   * reads this field, so an output emitted while the holder is being built would otherwise meet a
   * null relay. A PublishRelay does not replay, so outputs emitted before anyone subscribes to
   * responses, including any emitted during construction, are dropped.
   */
  private val outputs = PublishRelay.create<ReaderOutput>()
  /**
   * The sender given to createHolder logs each output when a logger is present, then publishes it;
   * initializeTimerApi runs right after the holder is built, before send can deliver any input.
   */
  private val holder = createHolder(SendsToPos { output ->
    readerMessageLogger?.logReaderMessage(cardreaderId, output)
    // A relay has no terminal events, so no output can complete or fail the responses stream.
    outputs.accept(output)
  }).also { it.initializeTimerApi() }

  /**
   * hide() stops callers from casting the stream back to the relay and pushing outputs of their
   * own.
   */
  override val responses: Observable<ReaderOutput> = outputs.hide()

  /**
   * The input is logged before dispatch, so the log shows it ahead of any output the holder emits
   * synchronously while handling it.
   */
  override fun send(message: ReaderInput) {
    readerMessageLogger?.logReaderMessage(cardreaderId, message)
    holder.sendToMessageHandler(message)
  }

  /** Tears the connection's features down; later inputs fail. */
  fun close() = holder.resetAllFeatures()
}
