/*
 * Analytics events for server calls. The request event and the response event carry the same
 * requestId so they can be paired, and each passes its Value to the base action event.
 */
package com.squareup.sdk.mobilepayments

import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue

/** A server call, logged under its trace id ([requestId]). */
sealed class MobilePaymentsSdkApiEvent(value: Value) : BaseMobilePaymentsSdkActionEvent(value) {
  data class MobilePaymentsSdkServerApiRequestEvent(
    val requestId: String,
    val httpMethod: String,
    val url: String,
  ) : MobilePaymentsSdkApiEvent(Value.REQUEST)

  data class MobilePaymentsSdkServerApiResponseEvent(
    val requestId: String,
    val responseStatus: String,
    val url: String,
  ) : MobilePaymentsSdkApiEvent(Value.RESPONSE)

  /**
   * Each constant keeps the text that value() returns as the event's logged name.
   */
  enum class Value(private val value: String) : EventValue {
    REQUEST("Server API Request"),
    RESPONSE("Server API Response"),
    ;

    override fun value(): String = value
  }
}
