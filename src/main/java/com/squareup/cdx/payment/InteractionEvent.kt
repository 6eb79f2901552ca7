package com.squareup.cdx.payment

import com.squareup.cardreaders.Readiness

/** Events that every kind of reader interaction (EMV, TMN) may publish. */
object InteractionEvent {
  /** The interaction cannot go on; it ends with this event. */
  sealed class FatalError : PaymentInteractionEvent, TmnPaymentInteractionEvent {
    /** The reader went away (or stopped being ready) during the interaction. */
    data class ReaderBecameUnavailable(val reason: Readiness.NotReady?) : FatalError()

    /** The interaction was never started, because the reader was not ready for it. */
    data class ErrorStartingInteraction(val reason: Readiness.NotReady) : FatalError()
  }
}
