package com.squareup.cdx.payment

import com.squareup.thread.Main
import com.squareup.thread.Computation
import com.squareup.cardreader.MagSwipeFailureFilter
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnSwipePassthrough
import com.squareup.cardreader.PaymentFeatureMessage
import com.squareup.cardreaders.Cardreader
import com.squareup.cardreaders.Cardreader.Connected.ConnectedSmart
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.Cardreaders.CardreadersState
import com.squareup.cardreaders.InteractionReadiness
import com.squareup.cardreaders.Readiness
import com.squareup.cdx.interactions.InteractionWorkflow
import com.squareup.cdx.interactions.state
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.wavpool.swipe.SwipeBus
import com.squareup.wavpool.swipe.SwipeEvents
import com.squareup.workflow1.renderWorkflowIn
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import kotlin.coroutines.CoroutineContext

/**
 * [CardreaderPayments] over the app's readers: each EMV payment and e-money interaction runs an
 * [InteractionWorkflow] on the reader ready for it.
 */
class RealCardreaderPayments(
  private val cardreaders: Cardreaders,
  private val interactionWorkflow: InteractionWorkflow,
  magSwipeFailureFilter: MagSwipeFailureFilter,
  @Main private val mainContext: CoroutineContext,
  @Computation computationScheduler: Scheduler,
  swipeBus: SwipeBus,
) : CardreaderPayments {
  private val scope = CoroutineScope(mainContext + Job())

  override val readerReadinessStates: StateFlow<InteractionReadiness> = cardreaders.cardreadersState.asFlow()
    .map { it.readiness() }
    .stateIn(scope, SharingStarted.Eagerly, cardreaders.state().readiness())

  /** Swipes on the swipe bus, and those a connected reader passes through while no payment runs on it. */
  override val swipes: Observable<SwipeEvent> = Observable.merge(
    swipeBus.swipes
      .filter {
        it is SwipeEvents.SuccessfulSwipe || (it is SwipeEvents.FailedSwipe && !magSwipeFailureFilter.isFiltered(it))
      }
      .map(RealCardreaderPaymentsSwipeMapper),
    cardreaders.cardreadersState.switchMap { state ->
      Observable.merge(state.allCardreaders.filterIsInstance<ConnectedSmart>().map { reader ->
        reader.messages.ofType(OnSwipePassthrough::class.java)
          .map { createSuccessfulSwipe(it.swipeData, it.cardDescription, reader.type) }
      })
    },
  ).observeOn(computationScheduler)

  override fun startEmvPayment(amount: Long, storeAndForward: Boolean): EmvPaymentInteraction {
    val readers = cardreaders.state().allCardreaders.filterIsInstance<ConnectedSmart>()
    val reader = readers.firstOrNull { it.emvReadiness() is Readiness.Ready } ?: readers.firstOrNull()
    return RealEmvPaymentInteraction(reader, EmvPaymentInteractionRequest(amount, System.currentTimeMillis(), storeAndForward))
  }

  /**
   * On the reader ready for e-money taps, else the first one (whose interaction says why it can't start); disposing
   * of the interaction before its result cancels the transaction on the reader.
   */
  override fun startTmnInteraction(brand: Card.Brand, amount: Money?): Observable<TmnPaymentInteractionEvent> {
    val readers = cardreaders.state().allCardreaders.filterIsInstance<ConnectedSmart>()
    val reader = readers.firstOrNull { it.interactionReadiness.tmnTapReady is Readiness.Ready } ?: readers.firstOrNull()
      ?: return Observable.just(InteractionEvent.FatalError.ErrorStartingInteraction(Readiness.NotReady.NotConnected))
    val props = InteractionWorkflow.Props.TmnPayment(reader.identifier, brand, amount)
    return interaction(props, { it is TmnPaymentInteractionEvent.Result.TerminalResult }) {
      reader.sendMessage(PaymentFeatureMessage.CancelTmnTransaction)
    }
  }

  /**
   * Renders [props] on the interaction workflow from the first subscription until an event [isResult] or a fatal
   * error ends it; [onDisposedEarly] runs when the subscriber leaves before that.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <E : InteractionEventApi> interaction(
    props: InteractionWorkflow.Props,
    isResult: (InteractionEventApi) -> Boolean,
    onDisposedEarly: () -> Unit = {},
  ): Observable<E> = Observable.create { emitter ->
    val interactionScope = CoroutineScope(mainContext + Job())
    var ended = false
    renderWorkflowIn(interactionWorkflow, interactionScope, MutableStateFlow(props)) { event ->
      emitter.onNext(event as E)
      if (isResult(event) || event is InteractionEvent.FatalError) {
        ended = true
        interactionScope.cancel()
        emitter.onComplete()
      }
    }
    emitter.setCancellable {
      if (!ended) onDisposedEarly()
      interactionScope.cancel()
    }
  }

  private inner class RealEmvPaymentInteraction(
    override val activeReader: ConnectedSmart?,
    request: EmvPaymentInteractionRequest,
  ) : EmvPaymentInteraction {
    private val actions = PublishRelay.create<EmvPaymentInteractionAction>()

    /**
     * Starts the interaction on the first subscription and ends it with its result or a fatal error, or once canceled
     * when its listener leaves.
     */
    override val events: Observable<PaymentInteractionEvent> = if (activeReader == null) {
      Observable.just(InteractionEvent.FatalError.ErrorStartingInteraction(Readiness.NotReady.NotConnected))
    } else {
      interaction<PaymentInteractionEvent>(
        InteractionWorkflow.Props.EmvPayment(activeReader.identifier, request, actions), { it is PaymentInteractionEvent.Result },
      ).publish().autoConnect()
        // A listener gone before the end (the payment canceled on its screen) cancels the reader's payment.
        .doOnDispose { actions.accept(InteractionAction.Cancel) }
    }

    override fun sendAction(action: EmvPaymentInteractionAction) = actions.accept(action)
  }
}

/** Per kind of interaction, the readiness of a reader ready for it, else of the first connected reader. */
private fun CardreadersState.readiness(): InteractionReadiness {
  val connected = allCardreaders.filterIsInstance<Cardreader.Connected>().map { it.interactionReadiness }
  fun pick(kind: (InteractionReadiness) -> Readiness): Readiness =
    connected.map(kind).let { all -> all.firstOrNull { it is Readiness.Ready } ?: all.firstOrNull() }
      ?: Readiness.NotReady.NotConnected
  return InteractionReadiness(
    emvDipReady = pick { it.emvDipReady },
    emvTapReady = pick { it.emvTapReady },
    tmnTapReady = pick { it.tmnTapReady },
    cardInserted = connected.any { it.cardInserted },
  )
}
