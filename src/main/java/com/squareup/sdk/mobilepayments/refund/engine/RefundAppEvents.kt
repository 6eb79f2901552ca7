package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.sdk.mobilepayments.refund.PaymentRefund

/**
 * Builds the [RefundActionEvent]s of one refund, each stamped with the refund's idempotency key as
 * its tracking id, so events logged through any analytics instance stay tied to the refund.
 */
@Suppress("FunctionName")
internal object RefundAppEvents {
  fun RefundStartEvent(idempotencyKey: String, parameters: InternalRefundParameters) =
    tracked(idempotencyKey, RefundActionEvent.StartRefundEvent(parameters))

  fun RefundCancelEvent(
    idempotencyKey: String,
    reason: RefundEngineOutput.Result.Canceled.CanceledReason
  ) = tracked(idempotencyKey, RefundActionEvent.CanceledEvent(reason.name))

  /** The refund type is already in the start event of the same refund. */
  fun RefundSuccessEvent(idempotencyKey: String, refundType: String, refund: PaymentRefund) =
    tracked(idempotencyKey, RefundActionEvent.FinishedEvent(refund))

  fun RefundFailureEvent(idempotencyKey: String, reason: RefundFatalErrorReason) =
    tracked(idempotencyKey, RefundActionEvent.FailureEvent(reason.toString()))

  private fun <E : RefundActionEvent> tracked(idempotencyKey: String, event: E): E =
    event.apply { payment_tracking_id = idempotencyKey }
}
