/*
 * Defines analytics events for the refund UI, each pairing a fixed event name with a string
 * payload. The engine event carries the output's toString, while the pin pad event carries only
 * the output's class name, so entered digits are not logged.
 */
package com.squareup.sdk.mobilepayments.refund.ui

import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue

internal sealed class RefundUiWorkflowEvent(
  value: EventValue
) : BaseMobilePaymentsSdkActionEvent(value) {

  enum class RefundUiWorkflowEventValue(val value: String) : EventValue {
    EBT_REFUND_ENGINE_OUTPUT("EBT Refund Engine Output"),
    EBT_PIN_PAD_OUTPUT("EBT Pin Pad Output");

    /**
     * Returns the event name passed to each constant, such as "EBT Pin Pad Output".
     */
    override fun value(): String {
      return this.value
    }
  }

  data class RefundEngineOutputEvent(val output: String) :
    RefundUiWorkflowEvent(RefundUiWorkflowEventValue.EBT_REFUND_ENGINE_OUTPUT)

  data class PinPadOutputEvent(val output: String) :
    RefundUiWorkflowEvent(RefundUiWorkflowEventValue.EBT_PIN_PAD_OUTPUT)
}
