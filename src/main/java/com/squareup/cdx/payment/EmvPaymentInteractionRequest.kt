package com.squareup.cdx.payment

import com.squareup.cardreader.PaymentFeatureMessage
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.StandardPaymentMessage
import com.squareup.cdx.payment.PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason
import com.squareup.cardreaders.Cardreader.Connected.ConnectedSmart
import com.squareup.cardreaders.Readiness

/** What an EMV payment asks of the reader: the amount, and whether it is taken offline. */
data class EmvPaymentInteractionRequest(
  val amountAuthorized: Long,
  val currentTimeMillis: Long,
  val storeAndForward: Boolean = false,
) {
  fun toEmvPaymentInteraction(): PaymentFeatureMessage =
    if (storeAndForward) {
      PaymentFeatureMessage.StartStoreAndForwardEmvPaymentInteraction(amountAuthorized, currentTimeMillis)
    } else {
      PaymentFeatureMessage.StartEmvPaymentInteraction(amountAuthorized, currentTimeMillis)
    }
}

/** What [CardreaderEmvPaymentWorkflow] outputs. */
sealed class EmvCardreaderPaymentOutput {
  data class Event(val event: PaymentInteractionEvent) : EmvCardreaderPaymentOutput()
}

/** Whether this reader can take an EMV payment now: a dip if it can, else a tap. */
fun ConnectedSmart?.emvReadiness(): Readiness = when {
  this == null -> Readiness.NotReady.NotConnected
  interactionReadiness.emvDipReady is Readiness.Ready -> interactionReadiness.emvDipReady
  else -> interactionReadiness.emvTapReady
}

/** Why the card ended the payment, from the standard message it showed. */
fun StandardPaymentMessage.toTerminatedReason(): TerminatedReason = when (this) {
  StandardPaymentMessage.None -> TerminatedReason.GenericDecline
  StandardPaymentMessage.Declined -> TerminatedReason.Declined
  StandardPaymentMessage.CallYourBank -> TerminatedReason.CallBank
  StandardPaymentMessage.TryAgain -> TerminatedReason.TryAgain
  StandardPaymentMessage.NotAccepted -> TerminatedReason.NotAccepted
}
