package com.squareup.sdk.mobilepayments.payment.emoney.miryo

import com.squareup.cdx.payment.TmnPaymentInteraction
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyFatalError.EmoneyFatalErrorReason
import com.squareup.workflow1.Workflow

/**
 * Resolves an e-money payment whose card write was not confirmed (miryo): the buyer taps the same
 * card again, and the reader tells whether the payment went through.
 */
internal interface EmoneyMiryoWorkflow : Workflow<EmoneyMiryoInput, EmoneyMiryoOutput, PaymentEngineRendering>

/** [previousBalance] is the card's balance the reader reported before the write, if any. */
data class EmoneyMiryoInput(
  val brand: Card.Brand,
  val previousBalance: Money?,
  val tmnPaymentInteraction: TmnPaymentInteraction
)

internal sealed class EmoneyMiryoState {
  /** Waiting for the retap; [balance] is the last balance the reader reported. */
  data class WaitingForRetap(val balance: Money?) : EmoneyMiryoState()
  data class MiryoFatalError(val errorReason: EmoneyFatalErrorReason) : EmoneyMiryoState()
}

internal sealed class EmoneyMiryoOutput {
  /** The retap showed the payment [paymentId] went through; [remainingBalance] is left on the card. */
  data class Resolved(val remainingBalance: Money?, val paymentId: String?) : EmoneyMiryoOutput()

  /** The buyer left the unresolved payment's error screen. */
  data class Canceled(val reason: EmoneyFatalErrorReason) : EmoneyMiryoOutput()
}
