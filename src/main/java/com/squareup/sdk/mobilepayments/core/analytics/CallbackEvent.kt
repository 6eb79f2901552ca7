/*
 * Defines the three analytics events CallbackWrapper logs. Each subclass pins one
 * CallbackEventValue in the base event and carries the callback name plus either a hex hash or the
 * attached count.
 */
package com.squareup.sdk.mobilepayments.core.analytics

import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue

sealed class CallbackEvent private constructor(value: EventValue) :
  BaseMobilePaymentsSdkActionEvent(value) {

  data class CallbackSetEvent(
    val name: String,
    val added: String,
  ) : CallbackEvent(CallbackEventValue.ADD_CALLBACK)

  data class CallbackCalledEvent(
    val name: String,
    val count: Int,
  ) : CallbackEvent(CallbackEventValue.CALLBACK_CALLED)

  data class CallbackClearedEvent(
    val name: String,
    val removed: String,
  ) : CallbackEvent(CallbackEventValue.CLEAR_CALLBACK)

  enum class CallbackEventValue(
    val value: String,
  ) : EventValue {
    /**
     * value() returns these strings as the recorded event value, so editing them changes what
     * analytics stores.
     */
    ADD_CALLBACK("Reader SDK callback added"),
    CALLBACK_CALLED("Reader SDK callback called"),
    CLEAR_CALLBACK("Reader SDK callback cleared"),
    ;

    override fun value(): String = value
  }
}
