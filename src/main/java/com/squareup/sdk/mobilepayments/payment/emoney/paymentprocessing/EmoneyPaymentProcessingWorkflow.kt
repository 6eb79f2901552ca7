/*
 * Gives the e-money payment child its contract. Its input carries the amount, brand,
 * create-payment properties and the interaction the parent started. Its states follow the reader
 * through tap, authorization, online processing and card write, and branch to miryo resolution or
 * a fatal error. The output is the parent's own output type, so the parent forwards it unchanged.
 */
package com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing

import com.squareup.cdx.payment.TmnPaymentInteraction
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflowOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyFatalError.EmoneyFatalErrorReason
import com.squareup.workflow1.Workflow

/** Pays [EmoneyPaymentProcessingInput.amount] with an e-money card on the reader. */
internal interface EmoneyPaymentProcessingWorkflow :
  Workflow<EmoneyPaymentProcessingInput, EmoneyWorkflowOutput, PaymentEngineRendering>

data class EmoneyPaymentProcessingInput(
  val amount: Money,
  val brand: Card.Brand,
  val props: CreatePaymentProperties,
  val tmnPaymentInteraction: TmnPaymentInteraction
)

/** Every state keeps the last [balance] the reader reported for the card. */
internal sealed class EmoneyPaymentProcessingState {
  /**
   * Carried through every transition, so a later result, miryo or error can still report the
   * balance.
   */
  abstract val balance: Money?

  data class WaitingForTap(override val balance: Money?) : EmoneyPaymentProcessingState()
  data class Authorizing(override val balance: Money?) : EmoneyPaymentProcessingState()
  data class OnlineProcessing(override val balance: Money?) : EmoneyPaymentProcessingState()
  data class WritingCard(override val balance: Money?) : EmoneyPaymentProcessingState()

  /** The card write was not confirmed; the miryo workflow resolves it. */
  data class Miryo(override val balance: Money?) : EmoneyPaymentProcessingState()

  /**
   * The error screen renders only the reason; the balance is kept so the state still fits the
   * shared rule.
   */
  data class PaymentFatalError(
    val errorReason: EmoneyFatalErrorReason,
    override val balance: Money?
  ) : EmoneyPaymentProcessingState()
}
