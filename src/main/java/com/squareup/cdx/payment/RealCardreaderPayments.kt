package com.squareup.cdx.payment

import com.squareup.thread.Main
import com.squareup.thread.Computation
import com.squareup.cardreader.MagSwipeFailureFilter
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

/** [CardreaderPayments] over the app's readers: each EMV payment runs an [InteractionWorkflow] on the ready reader. */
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

  override val swipes: Observable<SwipeEvent> = swipeBus.swipes
    .observeOn(computationScheduler)
    .filter {
      it is SwipeEvents.SuccessfulSwipe || (it is SwipeEvents.FailedSwipe && !magSwipeFailureFilter.isFiltered(it))
    }
    .map(RealCardreaderPaymentsSwipeMapper)

  override fun startEmvPayment(amount: Long, storeAndForward: Boolean): EmvPaymentInteraction {
    val readers = cardreaders.state().allCardreaders.filterIsInstance<ConnectedSmart>()
    val reader = readers.firstOrNull { it.emvReadiness() is Readiness.Ready } ?: readers.firstOrNull()
    return RealEmvPaymentInteraction(reader, EmvPaymentInteractionRequest(amount, System.currentTimeMillis(), storeAndForward))
  }

  /** No reader here takes e-money (TMN) taps yet: the interaction ends at once, saying why it could not start. */
  override fun startTmnInteraction(brand: Card.Brand, amount: Money?): Observable<TmnPaymentInteractionEvent> =
    Observable.fromCallable {
      InteractionEvent.FatalError.ErrorStartingInteraction(
        readerReadinessStates.value.tmnTapReady as? Readiness.NotReady ?: Readiness.NotReady.InteractionNotSupported
      )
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
      Observable.create<PaymentInteractionEvent> { emitter ->
        val interactionScope = CoroutineScope(mainContext + Job())
        val props = InteractionWorkflow.Props.EmvPayment(activeReader.identifier, request, actions)
        renderWorkflowIn(interactionWorkflow, interactionScope, MutableStateFlow(props)) { event ->
          emitter.onNext(event)
          if (event is PaymentInteractionEvent.Result || event is InteractionEvent.FatalError) {
            interactionScope.cancel()
            emitter.onComplete()
          }
        }
        emitter.setCancellable { interactionScope.cancel() }
      }.publish().autoConnect()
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
