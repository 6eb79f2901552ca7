/*
 * Defines the analytics event logged when the settings workflow renders, pairing a state string
 * with one fixed event value.
 */
package com.squareup.sdk.mobilepayments.settings

import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue

/**
 * Loggable events derived from settings workflow renderings.
 */
internal sealed class SettingsWorkflowActionEvent(value: EventValue) :
  BaseMobilePaymentsSdkActionEvent(value) {

  /**
   * Every instance carries the SETTINGS_WORKFLOW_RENDER value, so events differ only in their
   * state string.
   */
  internal data class SettingsWorkflowRenderEvent(val state: String) :
    SettingsWorkflowActionEvent(SettingsWorkflowActionEventValue.SETTINGS_WORKFLOW_RENDER)

  /**
   * Event values for [SettingsWorkflowActionEvent].
   */
  enum class SettingsWorkflowActionEventValue(private val value: String) : EventValue {
    SETTINGS_WORKFLOW_RENDER("Settings Render");

    /**
     * Returns the label given to the constant, which is the value reported for the event.
     */
    override fun value() = value
  }
}
