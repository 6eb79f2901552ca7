/*
 * Defines the refund engine's analytics action events. Each subclass carries one string payload
 * and fixes which RefundEngineActionEventValue label it passes to the base event.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue

/**
 * Sealed, so every refund engine action event must be declared in this file, and each one passes
 * its label up to BaseMobilePaymentsSdkActionEvent.
 */
internal sealed class RefundEngineActionEvent(
  value: RefundEngineActionEventValue
) : BaseMobilePaymentsSdkActionEvent(value) {

  /**
   * New actions can be added as an event here
   */
  enum class RefundEngineActionEventValue(val value: String) : EventValue {
    EBT_DESTINATION_RENDER("EBT Destination Render"),
    EBT_DESTINATION_CARD_READ("EBT Destination Card Read"),
    EBT_HIEROGLYPH_OUTPUT("EBT Hieroglyph Output"),
    EBT_REFUND_ENGINE_RENDER("EBT Refund Engine Render"),
    EBT_REFUND_ENGINE_INITIAL_STATE("EBT Refund Engine Initial State");

    /**
     * Returns the readable label, such as "EBT Destination Render", rather than the constant's
     * name.
     */
    override fun value(): String = value
  }

  /**
   * As a data class, two events with the same state string compare equal.
   */
  data class DestinationWorkflowRenderEvent(val state: String) :
    RefundEngineActionEvent(RefundEngineActionEventValue.EBT_DESTINATION_RENDER)

  data class RefundEngineRenderEvent(val state: String) :
    RefundEngineActionEvent(RefundEngineActionEventValue.EBT_REFUND_ENGINE_RENDER)

  data class RefundEngineInitialStateEvent(val state: String) :
    RefundEngineActionEvent(RefundEngineActionEventValue.EBT_REFUND_ENGINE_INITIAL_STATE)

  data class HieroglyphKeyOutputEvent(val output: String) :
    RefundEngineActionEvent(RefundEngineActionEventValue.EBT_HIEROGLYPH_OUTPUT)

  /**
   * Card-read output is reported under the destination card read label.
   */
  data class ReadCardOutputEvent(val output: String) :
    RefundEngineActionEvent(RefundEngineActionEventValue.EBT_DESTINATION_CARD_READ)
}
