package com.squareup.cdx.payment

import android.os.Looper
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.cardreader.CardReaderFeatureMessage
import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.PaymentFeatureMessage
import com.squareup.cardreader.lcr.CardEntry
import com.squareup.cardreader.lcr.PresentedCard
import com.squareup.cardreaders.BatteryState
import com.squareup.cardreaders.Cardreader
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.Cardreaders.CardreadersState
import com.squareup.cardreaders.FirmwareUpdateReadiness
import com.squareup.cardreaders.InteractionReadiness
import com.squareup.cardreaders.PairingState
import com.squareup.cardreaders.Readiness
import com.squareup.cardreaders.ReaderTestGraph
import com.squareup.cardreaders.featuresFor
import com.squareup.cdx.payment.PaymentInteractionEvent.Request.EmvAuthRequest
import com.squareup.cdx.payment.PaymentInteractionEvent.Result
import com.squareup.workflow1.renderWorkflowIn
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardreaderEmvPaymentWorkflowTest {
  private val scope = CoroutineScope(Dispatchers.Unconfined)
  private val graph = ReaderTestGraph()
  private val actions = PublishRelay.create<EmvPaymentInteractionAction>()
  private val events = mutableListOf<PaymentInteractionEvent>()
  private val online = InteractionReadiness(Readiness.Ready.Online, Readiness.Ready.Online, Readiness.NotReady.InteractionNotSupported, false)
  private val state = BehaviorSubject.create<CardreadersState>()
  private val cardreaders = object : Cardreaders {
    override val cardreadersState = state
    override fun discoverBleCardreaders(timeoutMillis: Int) = error("unused")
    override fun cancelBleDiscovery() = Unit
    override fun connect(identifier: BleCardreaderIdentifier) = error("unused")
    override fun forget(identifier: BleCardreaderIdentifier) = Unit
  }

  private fun reader(readiness: InteractionReadiness) = Cardreader.Connected.ConnectedSmart(
    graph.identifier, CardreaderType.T2, readiness, BatteryState.HasNoBattery, FirmwareUpdateReadiness.FwupNotSupported,
    emptySet(), featuresFor(CardreaderType.T2, true), graph.messenger,
  )

  private fun pay(card: PresentedCard?, readiness: InteractionReadiness = online) {
    graph.messenger.send(CardReaderFeatureMessage.InitializeCardReaderFeature(CardReaderFeatureMessage.InitializeType.Standard, false))
    graph.messenger.send(PaymentFeatureMessage.InitializePaymentFeature(5999, 840))
    state.onNext(CardreadersState(listOf(reader(readiness)), CardreadersState.StateUpdateReason.NoChange))
    card?.let(graph.paymentNative::presentCard)
    val workflow = CardreaderEmvPaymentWorkflow(
      graph.identifier, EmvPaymentInteractionRequest(1_250, 0), actions, cardreaders,
      graph.loggerFactory.create("CardreaderEmvPaymentWorkflow", graph.identifier, 1), graph.analyticsLogger,
    )
    renderWorkflowIn(workflow, scope, MutableStateFlow(Unit)) { events += (it as EmvCardreaderPaymentOutput.Event).event }
    idle()
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  private fun authorize(response: String) {
    actions.accept(EmvPaymentInteractionAction.AuthorizeWithResponseData(response.toByteArray().toList()))
    idle()
  }

  @After fun stop() = scope.cancel()

  @Test fun tappedCardDeclinedByTheIssuerTerminates() {
    pay(PresentedCard(CardEntry.CONTACTLESS, "5555555555554444", "MASTERCARD", "0128"))
    assertTrue((events.single() as EmvAuthRequest).contactless)

    authorize("05")
    val terminated = events.last() as Result.PaymentTerminated
    assertEquals(Result.PaymentTerminated.TerminatedReason.Declined, terminated.terminatedReason)
    assertEquals("4444", terminated.cardDescription?.last4)
  }

  @Test fun cancelWaitsForTheReaderAndAReaderNotReadyNeverStarts() {
    pay(PresentedCard(CardEntry.CONTACT, "4111111111111111", "VISA", "1229"))
    actions.accept(InteractionAction.Cancel)
    idle()
    assertEquals(Result.PaymentCanceled, events.last())
    assertEquals(null, graph.paymentNative.amount)

    events.clear()
    val notReady = Readiness.NotReady.SecureSessionNotReady(com.squareup.cardreaders.SecureSessionReadiness.NotReady.Failed)
    pay(null, online.copy(emvDipReady = notReady, emvTapReady = notReady))
    assertEquals(listOf(InteractionEvent.FatalError.ErrorStartingInteraction(notReady)), events)
  }
}
