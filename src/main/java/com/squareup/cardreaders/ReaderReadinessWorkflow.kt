/*
 * Works out, for one reader connection, whether the reader can take dips, EMV taps and e-money
 * taps. ReaderReadinessWorkflow renders five child workflows on every pass and folds their
 * renderings into one InteractionReadiness. The shown children each watch the messenger's
 * responses for their own output type; the secure-session and e-money ones send their request to
 * the reader after subscribing. SecureSessionWorkflow relays the reader's session messages to the
 * server and back, and SecureSessionReadinessWorkflow withdraws offline readiness whenever
 * store-and-forward is not allowed.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.CardReaderFeatureOutput.OnCommsVersionAcquired
import com.squareup.cardreader.PaymentFeatureMessage
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnCardPresenceChanged
import com.squareup.cardreader.PaymentFeatureOutput.TmnPaymentFeatureOutput.OnTmnSupport
import com.squareup.cardreader.SecureSessionFeatureMessage
import com.squareup.cardreader.SecureSessionFeatureOutput
import com.squareup.cardreader.SecureSessionFeatureOutput.OnMessageForServer
import com.squareup.cardreader.SecureSessionRequest
import com.squareup.cardreader.SecureSessionService
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.connectivity.RealConnectivityMonitor
import com.squareup.posencryption.RealHieroglyphKeyWorkflow
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkCardreadersEventLogger
import com.squareup.settings.server.Features
import com.squareup.thread.Main
import com.squareup.util.Clock
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import android.util.Base64
import com.squareup.receiving.SuccessOrFailure
import io.reactivex.Observable
import io.reactivex.Scheduler
import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider
import com.squareup.payment.outagemode.OutageModeMonitor
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.StatelessWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.WorkflowAction.Companion.noAction
import com.squareup.workflow1.rx2.asWorker
import com.squareup.workflow1.runningWorker
import javax.inject.Inject

/**
 * Combines a reader's firmware, secure session, revocation, dipped-card state and e-money support into its
 * [InteractionReadiness].
 */
class ReaderReadinessWorkflow(
  private val firmwareUpdateWorkflow: FirmwareUpdateWorkflow,
  private val secureSessionReadinessWorkflow: SecureSessionReadinessWorkflow,
  private val staleDipWorkflow: StaleDipWorkflow,
  private val revocationWorkflow: SecureSessionRevocationWorkflow,
  private val tmnSupportWorkflow: TmnSupportWorkflow,
  private val cardreaderFeatures: CardreaderFeatures,
  private val logger: StateLogger,
) : StatelessWorkflow<Unit, Nothing, InteractionReadiness>() {
  /**
   * Each child's output is dropped with noAction, so only their renderings count and this workflow
   * emits nothing. The result is logged on every render.
   */
  override fun render(renderProps: Unit, context: RenderContext): InteractionReadiness {
    val fwup = context.renderChild(firmwareUpdateWorkflow, Unit) { noAction() }
    val secureSession = context.renderChild(secureSessionReadinessWorkflow, Unit) { noAction() }
    val dip = context.renderChild(staleDipWorkflow, Unit) { noAction() }
    val revoked = context.renderChild(revocationWorkflow, Unit) { noAction() }
    val takesTmn = context.renderChild(tmnSupportWorkflow, Unit) { noAction() }
    // The order of the cases sets priority: a firmware update that is NotReady beats everything,
    // then revocation, then the session's own state. Example: firmware NotReady with session
    // Ready.Online gives FirmwareUpdateNotReady.
    val emvReady: Readiness = when {
      fwup is FirmwareUpdateReadiness.NotReady -> Readiness.NotReady.FirmwareUpdateNotReady(fwup)
      // Revocation outranks a session that still reports Ready, and it stays in force because the
      // revocation workflow never sets its state back to false.
      revoked -> Readiness.NotReady.SecureSessionNotReady(SecureSessionReadiness.NotReady.Failed)
      secureSession is SecureSessionReadiness.Ready.Online -> Readiness.Ready.Online
      secureSession is SecureSessionReadiness.Ready.OfflineStoreAndForward ->
        Readiness.Ready.EmvStoreAndForwardReady(secureSession.expirationDetails)
      else -> Readiness.NotReady.SecureSessionNotReady(secureSession)
    }
    // A stale dipped card blocks dips only, while taps keep emvReady. Example: emvReady Online
    // with dip.stale true gives emvDipReady StaleDippedCard but emvTapReady Online. If emvReady is
    // already NotReady, dips show that reason instead.
    return InteractionReadiness(
      emvDipReady = if (emvReady is Readiness.Ready && dip.stale) Readiness.NotReady.StaleDippedCard else emvReady,
      emvTapReady = emvReady,
      // E-money (TMN) taps need a reader that says it takes them, then what EMV payments need.
      tmnTapReady = if (takesTmn) emvReady else Readiness.NotReady.InteractionNotSupported,
      cardInserted = dip.cardInserted,
    ).also { logger.onRendered(it) }
  }
}

/** Tracks where a reader's firmware update stands. */
interface FirmwareUpdateProgressTracker {
  /** The percentage done of the update of [connectionId], null if none runs. */
  fun progress(connectionId: CardreaderConnectionId): Int?

  fun onProgress(connectionId: CardreaderConnectionId, percentage: Int?)
}

/**
 * Keeps the latest percentage per connection in a ConcurrentHashMap, which holds no null values;
 * that is why onProgress removes the entry instead of storing null.
 */
class RealFirmwareUpdateProgressTracker @Inject constructor() : FirmwareUpdateProgressTracker {
  private val progress = java.util.concurrent.ConcurrentHashMap<CardreaderConnectionId, Int>()

  override fun progress(connectionId: CardreaderConnectionId): Int? = progress[connectionId]

  override fun onProgress(connectionId: CardreaderConnectionId, percentage: Int?) {
    if (percentage == null) progress.remove(connectionId) else progress[connectionId] = percentage
  }
}

interface FirmwareUpdateWorkflowFactory {
  fun create(
    messenger: SingleCardreaderMessenger,
    cardreaderConnectionId: CardreaderConnectionId,
    commsVersion: OnCommsVersionAcquired,
    progressTracker: FirmwareUpdateProgressTracker,
  ): FirmwareUpdateWorkflow
}

/**
 * The reader's secure session with the server: the reader's messages go to the server through [secureSessionService]
 * and the server's answers back to the reader, until the reader reports the session valid or not. A failed session
 * is set up again when [retryRequests] asks. Renders the session's readiness.
 */
class SecureSessionWorkflow(
  private val messenger: SingleCardreaderMessenger,
  private val cardreaderFeatures: CardreaderFeatures,
  private val storeAndForwardSettingsProvider: CardreadersStoreAndForwardSettingsProvider,
  private val outageModeMonitor: OutageModeMonitor,
  private val secureSessionService: SecureSessionService,
  private val retryRequests: SecureSessionRetryRequests,
) : StatefulWorkflow<Unit, SecureSessionReadiness, Nothing, SecureSessionReadiness>() {
  /**
   * Starts out waiting; the first EstablishSecureSession request is sent when the outputs worker
   * subscribes, not here.
   */
  override fun initialState(props: Unit, snapshot: Snapshot?): SecureSessionReadiness =
    SecureSessionReadiness.NotReady.WaitingForSecureSession()

  /**
   * The outputs pipeline is rebuilt on every render, but runningWorker keeps an equivalent worker
   * that is already running. The subscription, and the request sent with it, therefore happen once
   * per running worker rather than once per render.
   */
  override fun render(renderProps: Unit, renderState: SecureSessionReadiness, context: RenderContext): SecureSessionReadiness {
    // Only secure-session outputs pass. The request goes out after subscribing, so the reader's
    // first reply can't arrive before anyone listens. concatMap runs one server exchange at a
    // time, in the reader's order, and passes other outputs straight on.
    val outputs = messenger.responses.ofType(SecureSessionFeatureOutput::class.java)
      .doAfterSubscribe { messenger.send(SecureSessionFeatureMessage.EstablishSecureSession) }
      .concatMap { output -> if (output is OnMessageForServer) exchange(output.message) else Observable.just(output) }
    context.runningWorker(outputs.asWorker()) { output ->
      action {
        // Only the valid and invalid outputs change state. Offline readiness needs reader support,
        // store-and-forward enabled and outage mode at the moment the valid output arrives.
        // Example: support and setting on but no outage gives Ready.Online.
        when (output) {
          is SecureSessionFeatureOutput.OnSecureSessionValid -> state =
            if (cardreaderFeatures.supportsEmvStoreAndForward && storeAndForwardSettingsProvider.isStoreAndForwardEnabled() &&
              outageModeMonitor.isInOutageMode()
            ) {
              SecureSessionReadiness.Ready.OfflineStoreAndForward(ExpirationDetails(output.offlineUntilMillis))
            } else {
              SecureSessionReadiness.Ready.Online()
            }
          // An invalid session, whether reported by the reader or by a failed exchange, turns on
          // the retry worker below.
          SecureSessionFeatureOutput.OnSecureSessionInvalid -> state = SecureSessionReadiness.NotReady.Failed
          else -> Unit
        }
      }
    }
    // The retry worker runs only while the state is Failed, so retry requests made at other times
    // are lost, since the relay does not replay past values. After a retry the state is waiting
    // again, and the next render stops this worker.
    if (renderState is SecureSessionReadiness.NotReady.Failed) {
      context.runningWorker(retryRequests.requests.asWorker()) {
        action {
          // Sent here because the outputs worker stays subscribed across renders and will not send
          // its request again.
          messenger.send(SecureSessionFeatureMessage.EstablishSecureSession)
          state = SecureSessionReadiness.NotReady.WaitingForSecureSession()
        }
      }
    }
    return renderState
  }

  /**
   * Sends the reader's [message] to the server and the answer to the reader; a session the server refuses or can't
   * answer is invalid.
   */
  private fun exchange(message: ByteArray): Observable<SecureSessionFeatureOutput> =
    secureSessionService.exchange(SecureSessionRequest(Base64.encodeToString(message, Base64.NO_WRAP))).successOrFailure()
      .flatMapObservable { answer ->
        val serverMessage = (answer as? SuccessOrFailure.HandleSuccess)?.response?.server_message
          ?: return@flatMapObservable Observable.just(SecureSessionFeatureOutput.OnSecureSessionInvalid)
        // The server's Base64 answer is decoded and passed to the reader, and nothing is emitted;
        // the reader's next output carries the session on. Both directions use NO_WRAP Base64.
        messenger.send(SecureSessionFeatureMessage.ProcessServerMessage(Base64.decode(serverMessage, Base64.NO_WRAP)))
        Observable.empty()
      }

  override fun snapshotState(state: SecureSessionReadiness): Snapshot? = null
}

class SecureSessionWorkflowFactory @Inject constructor(
  private val hieroglyphKeyWorkflow: RealHieroglyphKeyWorkflow,
  private val secureSessionService: SecureSessionService,
  private val retryRequests: SecureSessionRetryRequests,
  private val loggerFactory: StateLoggerFactory,
  private val eventLogger: MobilePaymentsSdkCardreadersEventLogger,
  private val features: Features,
  @Main private val mainScheduler: Scheduler,
  private val clock: Clock,
  private val connectivityMonitor: RealConnectivityMonitor,
  private val ecrInitializationStateStream: RealEcrInitializationStateStream,
) {
  /**
   * Each call makes a new workflow for one connection, but every workflow gets the same injected
   * SecureSessionRetryRequests. One retry request therefore reaches every session of this factory
   * that is Failed at that moment.
   */
  fun create(
    messenger: SingleCardreaderMessenger,
    cardreaderFeatures: CardreaderFeatures,
    cardreaderConnectionId: CardreaderConnectionId,
    storeAndForwardSettingsProvider: CardreadersStoreAndForwardSettingsProvider,
    outageModeMonitor: OutageModeMonitor,
  ) = SecureSessionWorkflow(
    messenger, cardreaderFeatures, storeAndForwardSettingsProvider, outageModeMonitor, secureSessionService, retryRequests,
  )
}

/** The secure session's readiness for payments: offline readiness only while store-and-forward stays allowed. */
class SecureSessionReadinessWorkflow @AssistedInject constructor(
  private val storeAndForwardSecureSessionWorkflowFactory: RealStoreAndForwardSecureSessionWorkflow.Factory,
  private val features: Features,
  @Assisted private val messenger: SingleCardreaderMessenger,
  @Assisted private val secureSessionWorkflow: SecureSessionWorkflow,
  @Assisted private val storeAndForwardSettingsProvider: CardreadersStoreAndForwardSettingsProvider,
  @Assisted private val cardreaderFeatures: CardreaderFeatures,
  @Assisted private val outageModeMonitor: OutageModeMonitor,
) : StatelessWorkflow<Unit, Nothing, SecureSessionReadiness>() {
  override fun render(renderProps: Unit, context: RenderContext): SecureSessionReadiness {
    val session = context.renderChild(secureSessionWorkflow, Unit) { noAction() }
    // Read on every render, unlike the outage check in SecureSessionWorkflow, so turning
    // store-and-forward off withdraws an offline-ready session at the next render.
    val offlineAllowed = cardreaderFeatures.supportsEmvStoreAndForward && storeAndForwardSettingsProvider.isStoreAndForwardEnabled()
    // Example: OfflineStoreAndForward with the setting off gives WaitingForSecureSession. With the
    // setting on, or in any other state, the session's readiness passes through unchanged.
    return if (session is SecureSessionReadiness.Ready.OfflineStoreAndForward && !offlineAllowed) {
      SecureSessionReadiness.NotReady.WaitingForSecureSession()
    } else {
      session
    }
  }

  @AssistedFactory
  interface Factory {
    fun create(
      messenger: SingleCardreaderMessenger,
      secureSessionWorkflow: SecureSessionWorkflow,
      storeAndForwardSettingsProvider: CardreadersStoreAndForwardSettingsProvider,
      cardreaderFeatures: CardreaderFeatures,
      outageModeMonitor: OutageModeMonitor,
    ): SecureSessionReadinessWorkflow
  }
}

/** Renders whether the server revoked the reader's secure session. */
class SecureSessionRevocationWorkflow @AssistedInject constructor(
  private val keystoreFactory: SecureSessionKeystoreFactory,
  @Assisted private val messenger: SingleCardreaderMessenger,
  @Assisted private val logger: StateLogger,
) : StatefulWorkflow<Unit, Boolean, Nothing, Boolean>() {
  /**
   * Starts not revoked. The revoked output sets the state to true and nothing sets it back, so
   * revocation lasts as long as this workflow's state.
   */
  override fun initialState(props: Unit, snapshot: Snapshot?) = false

  override fun render(renderProps: Unit, renderState: Boolean, context: RenderContext): Boolean {
    logger.onRendered(renderState)
    context.runningWorker(
      messenger.responses.ofType(SecureSessionFeatureOutput.OnSecureSessionRevoked::class.java).asWorker()
    ) { action { state = true } }
    return renderState
  }

  override fun snapshotState(state: Boolean): Snapshot? = null

  @AssistedFactory
  interface Factory {
    fun create(messenger: SingleCardreaderMessenger, logger: StateLogger): SecureSessionRevocationWorkflow
  }
}

/** Whether a card is in the reader, and whether it is a stale one: inserted before the reader connected and not removed since. */
data class DipState(val cardInserted: Boolean, val stale: Boolean)

class StaleDipWorkflow(
  private val messenger: SingleCardreaderMessenger,
  private val initialDipState: Boolean,
  private val logger: StateLogger,
) : StatefulWorkflow<Unit, DipState, Nothing, DipState>() {
  /**
   * A card already in at connection counts as stale; with no card the state starts as (false,
   * false).
   */
  override fun initialState(props: Unit, snapshot: Snapshot?) = DipState(initialDipState, stale = initialDipState)

  override fun render(renderProps: Unit, renderState: DipState, context: RenderContext): DipState {
    logger.onRendered(renderState)
    // Stale can only go from true to false: removing the card clears it, and a later insert
    // doesn't bring it back. Example: start (true, true), removal gives (false, false), a new
    // insert gives (true, false).
    context.runningWorker(messenger.responses.ofType(OnCardPresenceChanged::class.java).asWorker()) { change ->
      action { state = DipState(change.present, stale = change.present && state.stale) }
    }
    return renderState
  }

  override fun snapshotState(state: DipState): Snapshot? = null
}

/** Whether the reader takes e-money (TMN) taps, as it answers once asked. */
class TmnSupportWorkflow(
  private val messenger: SingleCardreaderMessenger,
) : StatefulWorkflow<Unit, Boolean, Nothing, Boolean>() {
  /**
   * Assumes no e-money support until the reader answers.
   */
  override fun initialState(props: Unit, snapshot: Snapshot?) = false

  override fun render(renderProps: Unit, renderState: Boolean, context: RenderContext): Boolean {
    // The request is sent after subscribing so the reply is not missed. Each answer replaces the
    // state, so the latest one wins.
    val answer = messenger.responses.ofType(OnTmnSupport::class.java).doAfterSubscribe {
      messenger.send(PaymentFeatureMessage.RequestTmnSupport)
    }
    context.runningWorker(answer.asWorker()) { action { state = it.supported } }
    return renderState
  }

  override fun snapshotState(state: Boolean): Snapshot? = null
}

/** Makes the [ReaderEventWorkflow] of one reader connection. */
class ReaderEventWorkflowFactory @Inject constructor(private val loggerFactory: StateLoggerFactory) {
  /**
   * Tags the logger with the connection's reader identifier and id, as LcrFactory does for its
   * initialization workflow.
   */
  internal fun create(messenger: SingleCardreaderMessenger, cardreaderId: CardreaderConnectionId) = ReaderEventWorkflow(
    messenger, loggerFactory.create("ReaderEventWorkflow", cardreaderId.cardreaderIdentifier, cardreaderId.id),
  )
}
