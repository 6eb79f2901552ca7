package com.squareup.x2.bran.api

import com.squareup.comms.protos.common.BranQrViewState
import com.squareup.comms.protos.common.LocaleAndDisplayText
import com.squareup.comms.x2.AbstractBranDisplay
import com.squareup.comms.x2.BranDisplayAdapterViewRendering
import com.squareup.workflow1.ui.Screen

/**
 * Workflow rendering for driving the BRAN QR scan prompt.
 */
data class ScanQrPromptRendering(
  /**
   * Amount text shown in the QR prompt.
   */
  val amount: String,
  /**
   * Controls how the QR prompt will render.
   */
  val branQrViewState: BranQrViewState,
  /**
   * Message to show in the QR prompt.
   */
  val message: String,
  /** Text to show if the buyer language button is visible. */
  val buyerLanguageButtonText: String,
  /** Whether the buyer language button should be visible. */
  val displayBuyerLanguageButton: Boolean,
  /** List of languages supported by the display. */
  val supportedLocales: List<LocaleAndDisplayText>,
  /** Called when the user cancels. */
  val onCancelClicked: () -> Unit,
  /** Called when display updates its current language. */
  val onBuyerLanguageChanged: (String) -> Unit,
  /** Called when the user clicks on the buyer language button. */
  val onBuyerLanguageButtonClicked: () -> Unit
) : Screen, BranDisplayAdapterViewRendering<ScanQrPromptRendering, ScanQrPromptDisplayRequest, ScanQrPromptDisplayResponse> {

  /**
   * Every rendering of this type shares the single ScanQrPromptDisplay object.
   */
  override val branDisplay: AbstractBranDisplay<ScanQrPromptDisplayRequest, ScanQrPromptDisplayResponse> =
    ScanQrPromptDisplay
/**
 * The request carries only the data fields. The callbacks stay on the rendering and run from
 * onViewEvent.
 */
@Suppress("ktlint:standard:max-line-length")
  override fun renderScreenData(rendering: ScanQrPromptRendering) = ScanQrPromptDisplayRequest(rendering.amount, rendering.branQrViewState, rendering.message, rendering.buyerLanguageButtonText, rendering.displayBuyerLanguageButton, rendering.supportedLocales)

  override fun onViewEvent(
    rendering: ScanQrPromptRendering,
    viewEvent: ScanQrPromptDisplayResponse
  ) {
    // At most one callback runs per response, checked in this order: cancel, language change,
    // language button. A response with none of them set does nothing.
    when {
      viewEvent.on_cancel_clicked != null -> rendering.onCancelClicked()
      // Only the locale's language tag string is passed on.
      viewEvent.on_buyer_language_changed != null -> rendering.onBuyerLanguageChanged(viewEvent.on_buyer_language_changed.locale_language_tag)
      viewEvent.on_buyer_language_button_clicked != null -> rendering.onBuyerLanguageButtonClicked()
    }
  }
}
