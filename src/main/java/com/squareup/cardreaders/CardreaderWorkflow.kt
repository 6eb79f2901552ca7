/*
 * Drives one card reader through its connection, reader-library initialization and readiness. A
 * connection worker keyed by connection id emits Connected and Lost events: Connected opens a
 * messenger and starts the initialization child, and Lost closes the messenger and either starts
 * the next numbered connection or stops in Disconnected. While initialization runs, reports such
 * as reader type, comms version, serial number and the startup battery and card readings are
 * gathered into the state. When initialization ends, its outcome is emitted and the gathered
 * readings are replayed to the status child, whose result leads to Connected. Connected combines
 * the status, readiness and event children into a ConnectedSmart, masking readiness by PCI
 * compliance.
 */
package com.squareup.cardreaders

import androidx.annotation.VisibleForTesting
import com.squareup.cardreader.CardReaderFeatureOutput.OnCommsVersionAcquired
import com.squareup.cardreader.CardReaderFeatureOutput.OnReaderReady
import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnCardPresenceChanged
import com.squareup.cardreader.PowerFeatureOutput.OnBatteryInfo
import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.RealCardreaderMessenger
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cardreader.SystemFeatureOutput.HardwareSerialNumberReceived
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.cardreaders.Readiness.NotReady
import com.squareup.cardreaders.Readiness.NotReady.NotConnected
import com.squareup.cardreaders.Readiness.Ready
import com.squareup.cardreaders.Readiness.Ready.EmvStoreAndForwardReady
import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.payment.outagemode.OutageModeMonitor
import com.squareup.pcicompliance.PciComplianceChecker
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkCardreadersEventLogger
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.ELIGIBLE_FOR_SQUARE_CARD_PROCESSING
import com.squareup.settings.server.Features.Feature.EMV_STORE_AND_FORWARD
import com.squareup.settings.server.Features.Feature.USE_R6
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.Workflow
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.WorkflowAction.Companion.noAction
import com.squareup.workflow1.action
import com.squareup.workflow1.rx2.asWorker
import com.squareup.workflow1.runningWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Currency

/**
 * Helper function that validates [Readiness] with a [Boolean] value. While [Readiness] values are
 * reader-specific (TMN vs TRS vs EMV, etc) the boolean values are app flow specific.
 */
private fun Readiness.readinessFor(condition: Boolean) = if (condition) this else NotConnected

/**
 * While the logic for this case is nearly identical to [readinessFor], this indicates an offline
 * condition.
 */
@VisibleForTesting
internal fun Readiness.readinessForOnlinePayments(condition: Boolean) = if (condition) {
  // With the condition true, only online readiness passes: EmvStoreAndForwardReady becomes
  // NotConnected, while Ready.Online stays Ready.Online.
  if (this is EmvStoreAndForwardReady) NotConnected else this
} else {
  // A false condition yields NotConnected whatever the readiness is.
  NotConnected
}

/**
 * Record *must have* value, and will not handle [NotConnected].
 */
private fun Readiness.readinessForRecord(condition: Boolean) =
    if (condition) {
      // Any Ready value, store-and-forward included, and SecureSessionNotReady both become
      // Ready.Online; every other NotReady value passes through unchanged.
      when (this) {
        is Ready, is NotReady.SecureSessionNotReady -> Ready.Online
        else -> this
      }
    } else {
      // As in the other helpers, a false condition means NotConnected.
      NotConnected
    }

/**
 * If the given [CardreaderDisconnectReason] should be auto-reconnected to.
 */
private fun CardreaderConnectionStatus.Disconnected.shouldAutoConnect(
  cardreaderIdentifier: CardreaderIdentifier
): Boolean {
  // Only BLE readers look at the disconnect cause; every other identifier kind reconnects.
  return if (cardreaderIdentifier is BleCardreaderIdentifier) {
    // This when is an expression with no else branch, so it must name every cause; a new cause has
    // to be placed in one of these arms before the code compiles.
    when (disconnectReason.reason?.cause) {
      Reason.BluetoothDisabled,
      Reason.ServiceVersionIncompatible,
      Reason.Timeout,
      is Reason.UnableToCreateBond,
      Reason.Unknown -> true
      // LcrError is the only cause that leads to Disconnected, where no connection worker runs any
      // more.
      Reason.LcrError -> false
      // A loss with no recorded cause counts as reconnectable.
      null -> true
    }
  } else {
    true
  }
}

/**
 * The workflow of one reader, from its connection through reader-library initialization to its
 * readiness; renders the reader's [Cardreader] state, null while it is not connected, and outputs how
 * each connection's initialization ended.
 */
class CardreaderWorkflow @AssistedInject constructor(
  @Assisted private val cardreaderIdentifier: CardreaderIdentifier,
  deviceIdProvider: DeviceIdProvider,
  private val connectionFactory: RealCardreaderConnectionFactory,
  private val lcrFactory: LcrFactory,
  private val readinessFactory: ReaderReadinessFactory,
  private val loggerFactory: StateLoggerFactory,
  private val cardreaderMessenger: RealCardreaderMessenger,
  private val eventWorkflowFactory: ReaderEventWorkflowFactory,
  coreDumpWorkflowFactory: CoreDumpWorkflowFactory,
  eventLogger: MobilePaymentsSdkCardreadersEventLogger,
  private val fwupProgressTracker: RealFirmwareUpdateProgressTracker,
  cardreaderStore: RealCardreaderStore,
  private val pciComplianceChecker: PciComplianceChecker,
  private val features: Features,
  private val authHolder: MobilePaymentsSdkAuthenticationHolder,
) : StatefulWorkflow<Unit, CardreaderWorkflow.State, LcrInitOutput, Cardreader?>() {
  /** The steps of one reader; each connection to it has its own id and logger. */
  sealed class State {
    /**
     * Numbers the connections to this reader, starting at 1; the id keys the workers, the
     * messenger and the fwup progress of that connection.
     */
    abstract val connectionId: CardreaderConnectionId
    /**
     * Created afresh by connecting() for each connection id.
     */
    internal abstract val logger: StateLogger

    /** Waiting for the reader's transport. */
    class Connecting internal constructor(
      override val connectionId: CardreaderConnectionId,
      override val logger: StateLogger,
    ) : State()

    /** The reader library initializes the reader; what the reader reports on the way is noted. */
    class InitializingLcr internal constructor(
      override val connectionId: CardreaderConnectionId,
      override val logger: StateLogger,
      internal val messenger: SingleCardreaderMessenger,
      internal val lcrInitialization: Workflow<CardreaderIdentifier, LcrInitOutput, Unit>,
      val readerType: CardreaderType? = null,
      val commsVersion: OnCommsVersionAcquired? = null,
      /** The reader's startup battery reading and first card reading, kept for the status workflow. */
      internal val startupReadings: List<ReaderOutput> = emptyList(),
      val serialNumber: String? = null,
    ) : State()

    /** The reader's first battery and card readings are awaited. */
    class InitializingStatus internal constructor(
      override val connectionId: CardreaderConnectionId,
      override val logger: StateLogger,
      internal val messenger: SingleCardreaderMessenger,
      val readerType: CardreaderType,
      val commsVersion: OnCommsVersionAcquired,
      internal val statusInitialization: Workflow<ReaderStatusInitProp, ReaderStatusWorkflow, Unit>,
      val serialNumber: String?,
    ) : State()

    /** A connected smart reader, with its status, readiness and errors followed. */
    class Connected internal constructor(
      override val connectionId: CardreaderConnectionId,
      override val logger: StateLogger,
      internal val messenger: SingleCardreaderMessenger,
      val readerType: CardreaderType,
      internal val status: ReaderStatusWorkflow,
      internal val readiness: ReaderReadinessWorkflow,
      internal val events: Workflow<Unit, Unit, ReaderEventState>,
      val serialNumber: String?,
    ) : State()

    /** A reader that reported tampering: connected, but it takes no card. */
    class Tampered internal constructor(
      override val connectionId: CardreaderConnectionId,
      override val logger: StateLogger,
      internal val messenger: SingleCardreaderMessenger,
      val readerType: CardreaderType,
      val serialNumber: String?,
    ) : State()

    /** Initialization failed (or found a magstripe-only reader); a new connection tries again. */
    class Unusable internal constructor(
      override val connectionId: CardreaderConnectionId,
      override val logger: StateLogger,
      val lcrOutput: LcrInitOutput,
    ) : State()

    /** Disconnected for a reason that does not reconnect. */
    class Disconnected internal constructor(
      override val connectionId: CardreaderConnectionId,
      override val logger: StateLogger,
      val status: CardreaderConnectionStatus.Disconnected,
    ) : State()

    /**
     * Only the connection id and the fields that identify the step appear here; messenger, child
     * workflows and gathered readings do not, so equals below ignores them.
     */
    override fun toString(): String = when (this) {
      is InitializingLcr -> "InitializingLcr(connection=${connectionId.id}, readerType=$readerType)"
      is InitializingStatus -> "InitializingStatus(connection=${connectionId.id}, readerType=$readerType)"
      is Connected -> "Connected(connection=${connectionId.id}, readerType=$readerType)"
      is Tampered -> "Tampered(connection=${connectionId.id}, readerType=$readerType)"
      is Unusable -> "Unusable(connection=${connectionId.id}, $lcrOutput)"
      is Disconnected -> "Disconnected(connection=${connectionId.id}, $status)"
      is Connecting -> "Connecting(connection=${connectionId.id})"
    }

    // States that read the same are one step for the logger (noting a reading is not a new step).
    override fun equals(other: Any?) = other is State && other.toString() == toString()

    /**
     * Hashes the same string that equals compares, which keeps the two consistent.
     */
    override fun hashCode() = toString().hashCode()
  }

  // The reader starts with the signed-in seller's settings and the reader-library and firmware flags of its account status.
  private val initParameters: CardreaderInitParameters get() {
    // A getter, so account status and flags are read anew on every use: at each connection and on
    // every cardreaderFeatures call.
    val status = authHolder.accountStatusInfo
    // An unknown currency code makes Currency.getInstance throw, which runCatching turns into 0;
    // ifEmpty turns an empty country code into null.
    return CardreaderInitParameters(
      mcc = status.merchantLocationInfo.mcc,
      currencyCode = runCatching { Currency.getInstance(status.transactionLimits.currencyCode).numericCode }.getOrDefault(0),
      canUseR6 = features.isEnabled(USE_R6),
      accountCountryCode = status.merchantCountry?.countryCode?.ifEmpty { null },
      merchantToken = status.merchantLocationInfo.merchantToken,
      eligibleForSquareCardProcessing = features.isEnabled(ELIGIBLE_FOR_SQUARE_CARD_PROCESSING),
      lcrFlags = status.libcardreaderFeatures.orEmpty(),
      firmwareFlags = status.readerFwFeatures.orEmpty(),
    )
  }

  /**
   * The lambda queries the feature flag each time it is invoked, not once when the workflow is
   * built.
   */
  private val storeAndForwardSettings = CardreadersStoreAndForwardSettingsProvider { features.isEnabled(EMV_STORE_AND_FORWARD) }

  // The SDK has no outage mode (its own OutageModeMonitor binding is never in one).
  private val noOutageMode = object : OutageModeMonitor {
    override fun isInOutageMode() = false
  }

  /**
   * The first connection has id 1, so its connect call runs with autoConnect false.
   */
  override fun initialState(props: Unit, snapshot: Snapshot?): State = connecting(1)

  /**
   * Each connection gets its own logger, tagged with this reader and the connection id.
   */
  private fun connecting(id: Int) = State.Connecting(
    CardreaderConnectionId(cardreaderIdentifier, id), loggerFactory.create("CardreaderWorkflow", cardreaderIdentifier, id),
  )

  override fun render(renderProps: Unit, renderState: State, context: RenderContext): Cardreader? {
    renderState.logger.onRendered(renderState)
    val connectionId = renderState.connectionId
    // Disconnected is the only state without a connection worker; since every action here comes
    // from a worker or child of the other states, no event can leave it.
    if (renderState !is State.Disconnected) {
      // The key changes with the connection id, so moving to a new id stops the old worker and
      // starts a new one, while within one connection the worker keeps running across states. For
      // example, id 1 connects with autoConnect false; after a reconnectable loss, id 2 connects
      // with autoConnect true.
      context.runningWorker(
        connectionFactory.connect(cardreaderIdentifier, autoConnect = connectionId.id > 1).asWorker(),
        key = "connection-${connectionId.id}",
      ) { event -> onConnectionEvent(event) }
    }
    // Only Tampered and Connected render a reader; every other state renders null.
    return when (renderState) {
      is State.Connecting, is State.Unusable, is State.Disconnected -> null
      is State.InitializingLcr -> {
        // Listens for the five report kinds the state gathers and drops every other response.
        context.runningWorker(
          renderState.messenger.responses.filter {
            it is OnReaderReady || it is OnCommsVersionAcquired || it is OnCardPresenceChanged || it is OnBatteryInfo ||
              it is HardwareSerialNumberReceived
          }.asWorker(),
          key = "lcr-reports-${connectionId.id}",
        ) { output -> onLcrReport(output) }
        // The child's output ends initialization for this connection.
        context.renderChild(renderState.lcrInitialization, cardreaderIdentifier) { output -> onLcrInitialized(output) }
        null
      }
      is State.InitializingStatus -> {
        // The status child receives the reader type together with the features for that type.
        val props = ReaderStatusInitProp(renderState.readerType, cardreaderFeatures(renderState.readerType))
        context.renderChild(renderState.statusInitialization, props) { statusWorkflow -> onStatusInitialized(statusWorkflow) }
        null
      }
      is State.Tampered -> {
        // All three tap and dip paths are NotReady.Tampered and the card counts as not inserted.
        val tampered = InteractionReadiness(NotReady.Tampered, NotReady.Tampered, NotReady.Tampered, cardInserted = false)
        // A tampered reader still renders as a connected smart reader, with no battery, no
        // firmware update and no errors.
        Cardreader.Connected.ConnectedSmart(
          cardreaderIdentifier, renderState.readerType, tampered, BatteryState.HasNoBattery,
          FirmwareUpdateReadiness.FwupNotSupported, emptySet(), cardreaderFeatures(renderState.readerType), renderState.messenger,
          renderState.serialNumber,
        )
      }
      is State.Connected -> {
        // The outputs of these three children are ignored; only their renderings feed the reader.
        val status = context.renderChild(renderState.status, renderState.readerType) { noAction() }
        val readiness = context.renderChild(renderState.readiness, Unit) { noAction() }
        val events = context.renderChild(renderState.events, Unit) { noAction() }
        // Checked on every render, so a change in compliance shows on the next render pass.
        val pciCompliant = pciComplianceChecker.isPciCompliant()
        // For example, with pciCompliant false all three paths read NotConnected; with it true a
        // store-and-forward dip or EMV tap stays ready, while the TMN tap turns NotConnected.
        // fwupState prefers a blocking update reported by tap readiness, then tracked progress for
        // this connection as a non-blocking update, and otherwise FwupNotSupported.
        Cardreader.Connected.ConnectedSmart(
          identifier = cardreaderIdentifier,
          type = renderState.readerType,
          interactionReadiness = readiness.copy(
            emvDipReady = readiness.emvDipReady.readinessFor(pciCompliant),
            emvTapReady = readiness.emvTapReady.readinessFor(pciCompliant),
            // Transit (TMN) payments are online only.
            tmnTapReady = readiness.tmnTapReady.readinessForOnlinePayments(pciCompliant),
          ),
          batteryState = status.battery,
          // Tap readiness is never masked by a stale dip, so a blocking update shows there.
          fwupState = (readiness.emvTapReady as? NotReady.FirmwareUpdateNotReady)?.details
            ?: fwupProgressTracker.progress(connectionId)?.let { FirmwareUpdateReadiness.UpdatingNonBlocking(it) }
            ?: FirmwareUpdateReadiness.FwupNotSupported,
          errors = events.readerErrors,
          cardreaderFeatures = cardreaderFeatures(renderState.readerType),
          messenger = renderState.messenger,
          serialNumber = renderState.serialNumber,
        )
      }
    }
  }

  /**
   * Eligibility comes from the freshly read init parameters on each call.
   */
  private fun cardreaderFeatures(type: CardreaderType) = featuresFor(type, initParameters.eligibleForSquareCardProcessing)

  private fun onConnectionEvent(event: CardreaderConnectionEvent) = action("onConnectionEvent") {
    val current = state
    // Connected counts only in Connecting; a repeated Connected in a later state changes nothing.
    when (event) {
      is CardreaderConnectionEvent.Connected -> if (current is State.Connecting) {
        // The messenger is opened under this connection id, and Lost closes it under the same id.
        val messenger = cardreaderMessenger.open(current.connectionId, event.backend)
        state = State.InitializingLcr(
          current.connectionId, current.logger, messenger,
          lcrFactory.createLcrInitialization(messenger, initParameters, current.connectionId),
        )
      }
      // A transport that is not up yet has nothing to lose.
      is CardreaderConnectionEvent.Lost -> if (current !is State.Connecting) {
        // Before moving on, the messenger of the lost connection is closed and its firmware update
        // progress cleared.
        cardreaderMessenger.close(current.connectionId)
        fwupProgressTracker.onProgress(current.connectionId, null)
        state = if (event.status.shouldAutoConnect(cardreaderIdentifier)) {
          // The next connection takes the following id, for example 2 after 1, and so gets a new
          // connection worker with autoConnect true.
          connecting(current.connectionId.id + 1)
        } else {
          // The lost connection's id and logger are kept for the terminal state.
          State.Disconnected(current.connectionId, current.logger, event.status)
        }
      }
    }
  }

  private fun onLcrReport(output: ReaderOutput) = action("onLcrReport") {
    // A report arriving after the state has left InitializingLcr is ignored.
    val current = state as? State.InitializingLcr ?: return@action
    // Card presence changes are always kept, battery readings only when marked as startup, and the
    // readings keep their arrival order.
    state = when (output) {
      is OnReaderReady -> current.copy(readerType = output.readerType)
      is OnCommsVersionAcquired -> current.copy(commsVersion = output)
      is OnCardPresenceChanged -> current.copy(startupReadings = current.startupReadings + output)
      is OnBatteryInfo -> if (output.isStartup) current.copy(startupReadings = current.startupReadings + output) else current
      is HardwareSerialNumberReceived -> current.copy(serialNumber = output.serialNumber)
      else -> current
    }
  }

  /**
   * State classes are not data classes, so this rebuilds the state, keeping connection, logger,
   * messenger and initialization child while replacing only the gathered reports.
   */
  private fun State.InitializingLcr.copy(
    readerType: CardreaderType? = this.readerType,
    commsVersion: OnCommsVersionAcquired? = this.commsVersion,
    startupReadings: List<ReaderOutput> = this.startupReadings,
    serialNumber: String? = this.serialNumber,
  ) = State.InitializingLcr(connectionId, logger, messenger, lcrInitialization, readerType, commsVersion, startupReadings, serialNumber)

  private fun onLcrInitialized(output: LcrInitOutput) = action("onLcrInitialized") {
    // This handler is attached only while InitializingLcr renders, so the cast relies on that.
    val current = state as State.InitializingLcr
    state = when (output) {
      // checkNotNull throws if initialization reports Ready before OnReaderReady or
      // OnCommsVersionAcquired has been gathered. The status child gets a messenger that replays
      // the startup readings, which arrived before it could listen.
      LcrInitOutput.Ready -> State.InitializingStatus(
        current.connectionId, current.logger, current.messenger, checkNotNull(current.readerType),
        checkNotNull(current.commsVersion),
        lcrFactory.createStatusInitialization(current.messenger.replaying(current.startupReadings), current.connectionId),
        current.serialNumber,
      )
      is LcrInitOutput.Tampered ->
        State.Tampered(current.connectionId, current.logger, current.messenger, output.readerType, current.serialNumber)
      // Both outcomes become Unusable; its connection worker keeps running, so a later Lost can
      // still start a new connection.
      LcrInitOutput.Magstripe, is LcrInitOutput.Failed -> State.Unusable(current.connectionId, current.logger, output)
    }
    // Every initialization outcome is emitted to the parent, once per connection that reaches this
    // point.
    setOutput(output)
  }

  private fun onStatusInitialized(statusWorkflow: ReaderStatusWorkflow): WorkflowAction<Unit, State, LcrInitOutput> =
    action("onStatusInitialized") {
      // Like onLcrInitialized, this relies on the handler being attached only while
      // InitializingStatus renders.
      val current = state as State.InitializingStatus
      // The readiness child starts from the card presence found by the status child's first
      // reading.
      state = State.Connected(
        current.connectionId, current.logger, current.messenger, current.readerType, statusWorkflow,
        readinessFactory.create(
          current.messenger, cardreaderFeatures(current.readerType), current.commsVersion, current.connectionId,
          cardreaderIdentifier, initialDipState = statusWorkflow.initialStatus.cardPresence, fwupProgressTracker,
          storeAndForwardSettings, noOutageMode,
        ),
        eventWorkflowFactory.create(current.messenger, current.connectionId),
        current.serialNumber,
      )
    }

  /**
   * No snapshot is kept; initialState ignores the snapshot and always starts at connection 1.
   */
  override fun snapshotState(state: State): Snapshot? = null

  @AssistedFactory
  interface Factory {
    /**
     * Builds one workflow per reader identifier, with the other dependencies injected.
     */
    fun create(cardreaderIdentifier: CardreaderIdentifier): CardreaderWorkflow
  }
}

/** [this] messenger, whose answers start with [readings] the reader gave before the new listener listened. */
private fun SingleCardreaderMessenger.replaying(readings: List<ReaderOutput>): SingleCardreaderMessenger {
  val live = this
  return object : SingleCardreaderMessenger {
    /**
     * startWith emits the gathered readings, in order, before any live response.
     */
    override val responses = live.responses.startWith(readings)

    /**
     * Sending needs no replay and goes straight to the live messenger.
     */
    override fun send(message: ReaderInput) = live.send(message)
  }
}
