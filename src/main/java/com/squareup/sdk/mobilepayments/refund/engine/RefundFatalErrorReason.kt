package com.squareup.sdk.mobilepayments.refund.engine

/** The reasons a refund fails for good; each maps to its own message. */
sealed class RefundFatalErrorReason {
  data object Declined : RefundFatalErrorReason()
  data object EbtMaxSwipeFailures : RefundFatalErrorReason()
  data object EbtKeyFetchServerDenied : RefundFatalErrorReason()
  data object EbtMaxKeyFetchServerErrors : RefundFatalErrorReason()
  data object IllegalEbtCardEntry : RefundFatalErrorReason()
  data object SdkInternalError : RefundFatalErrorReason()
  data object InvalidRequestError : RefundFatalErrorReason()
}
