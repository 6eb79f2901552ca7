package com.squareup.cdx.tmn

import com.squareup.cardreader.FelicaRelayRequest
import com.squareup.cardreader.FelicaService
import com.squareup.cardreader.PaymentFeatureMessage
import com.squareup.cardreader.PaymentFeatureOutput.TmnPaymentFeatureOutput
import com.squareup.cardreaders.Cardreader.Connected.ConnectedSmart
import com.squareup.cardreaders.CardreaderIdentifier
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.Readiness
import com.squareup.cardreaders.StateLogger
import com.squareup.cardreaders.doAfterSubscribe
import com.squareup.cdx.payment.InteractionEvent
import com.squareup.cdx.payment.TmnPaymentInteractionEvent
import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.tmn.TmnTimings
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker
import com.squareup.workflow1.rx2.asWorker
import java.util.Base64
import java.util.Currency

/**
 * One e-money (TMN) balance check ([amount] null) or payment with a [brand] card on a reader: it starts the
 * transaction on the reader's payment feature once the reader is ready for e-money taps, relays each message the
 * reader has for the e-money server through [felicaService] and the server's answer back, and outputs the reader's
 * steps as [TmnPaymentInteractionEvent]s. A successful payment's result names the payment the server recorded.
 */
class CardreaderTmnPaymentWorkflow(
  private val identifier: CardreaderIdentifier,
  private val brand: Card.Brand,
  private val amount: Money?,
  private val cardreaders: Cardreaders,
  private val felicaService: FelicaService,
  private val timings: TmnTimings,
  private val transactionIdGenerator: TmnTransactionIdGenerator,
  private val stateLogger: StateLogger,
) : StatefulWorkflow<Unit, CardreaderTmnPaymentWorkflow.State, TmnPaymentInteractionEvent, Unit>() {

  /**
   * [reader] is null until the transaction starts; [serverRequest] is the reader's message being relayed to the
   * server; [paymentId] is the payment the server recorded once it approved the amount.
   */
  data class State(
    val transactionId: String,
    val reader: ConnectedSmart? = null,
    val serverRequest: List<Byte>? = null,
    val paymentId: String? = null,
  )

  override fun initialState(props: Unit, snapshot: Snapshot?) = State(transactionIdGenerator.next())

  override fun snapshotState(state: State): Snapshot? = null

  override fun render(renderProps: Unit, renderState: State, context: RenderContext) {
    stateLogger.onRendered(renderState)
    context.runningWorker(cardreaders.cardreadersState.asWorker()) { readers ->
      val reader = readers.findReader(identifier) as? ConnectedSmart
      val readiness = reader?.interactionReadiness?.tmnTapReady
      when {
        reader == null -> publish(InteractionEvent.FatalError.ReaderBecameUnavailable(Readiness.NotReady.NotConnected))
        renderState.reader == null && readiness is Readiness.NotReady ->
          publish(InteractionEvent.FatalError.ErrorStartingInteraction(readiness))
        else -> action { state = state.copy(reader = reader) }
      }
    }
    val reader = renderState.reader ?: return
    // The transaction starts once its outputs are followed, so a card already on the reader is not missed.
    val outputs = reader.messages.ofType(TmnPaymentFeatureOutput::class.java).doAfterSubscribe {
      reader.sendMessage(PaymentFeatureMessage.StartTmnTransaction(brand.name, amount?.amount, renderState.transactionId))
    }
    context.runningWorker(outputs.asWorker()) { output ->
      timings.mark(output.javaClass.simpleName)
      when (output) {
        is TmnPaymentFeatureOutput.OnTmnDisplayRequest -> publish(
          TmnPaymentInteractionEvent.Request.DisplayRequest(output.message, output.balance?.let { money(it, output.currencyCode) })
        )
        is TmnPaymentFeatureOutput.OnTmnServerRequest -> action {
          state = state.copy(serverRequest = output.data)
          setOutput(TmnPaymentInteractionEvent.Request.AuthRequest(output.data))
        }
        TmnPaymentFeatureOutput.OnTmnWriteStarted -> publish(TmnPaymentInteractionEvent.CardWriteStarted)
        TmnPaymentFeatureOutput.OnTmnWriteUnconfirmed -> publish(TmnPaymentInteractionEvent.Result.MiryoResult)
        is TmnPaymentFeatureOutput.OnTmnComplete -> action {
          setOutput(TmnPaymentInteractionEvent.Result.TerminalResult.TmnPaymentComplete(output.result, state.paymentId))
        }
        TmnPaymentFeatureOutput.OnTmnCanceled -> publish(TmnPaymentInteractionEvent.Result.TerminalResult.TmnPaymentCanceled)
        is TmnPaymentFeatureOutput.OnTmnSupport -> WorkflowAction.noAction()
      }
    }
    val request = renderState.serverRequest ?: return
    val relay = felicaService.relay(FelicaRelayRequest(renderState.transactionId, Base64.getEncoder().encodeToString(request.toByteArray())))
    context.runningWorker(relay.receivedResponse().asWorker(), request.hashCode().toString()) { received ->
      val answer = (received as? ReceivedResponse.Okay.Accepted)?.response
      val data = answer?.data
      action {
        if (data == null) {
          // The server can't be reached: the reader's transaction stops before anything is written.
          reader.sendMessage(PaymentFeatureMessage.CancelTmnTransaction)
          setOutput(TmnPaymentInteractionEvent.Result.TerminalResult.NetworkError(null))
        } else {
          reader.sendMessage(PaymentFeatureMessage.ProcessTmnServerResponse(Base64.getDecoder().decode(data).toList()))
          state = state.copy(serverRequest = null, paymentId = answer.payment_id ?: state.paymentId)
        }
      }
    }
  }

  private fun publish(event: TmnPaymentInteractionEvent): WorkflowAction<Unit, State, TmnPaymentInteractionEvent> =
    action { setOutput(event) }

  /** [amount] in the currency whose ISO 4217 number is [numericCode]. */
  private fun money(amount: Long, numericCode: Int) = Money(
    amount,
    CurrencyCode.valueOf(Currency.getAvailableCurrencies().first { it.numericCode == numericCode }.currencyCode),
  )
}
