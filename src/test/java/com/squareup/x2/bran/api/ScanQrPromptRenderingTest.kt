/*
 * Checks that ScanQrPromptRendering maps to the generated ScanQrPrompt display and copies its data
 * fields into the display request in order. It also checks how each display response is routed to
 * the rendering's callbacks.
 */
package com.squareup.x2.bran.api

import com.squareup.comms.protos.common.BranQrViewState
import com.squareup.comms.protos.common.LocaleAndDisplayText
import com.squareup.comms.x2.GeneratedBranDisplays
import com.squareup.x2.bran.api.ScanQrPromptDisplayResponse.OnBuyerLanguageButtonClicked
import com.squareup.x2.bran.api.ScanQrPromptDisplayResponse.OnBuyerLanguageChanged
import com.squareup.x2.bran.api.ScanQrPromptDisplayResponse.OnCancelClicked
import org.junit.Assert.assertEquals
import org.junit.Test

class ScanQrPromptRenderingTest {
  @Test fun theRegisteredQrDisplayCarriesTheDataAndRoutesEachBuyerActionToOneCallback() {
    val calls = mutableListOf<String>()
    val french = LocaleAndDisplayText("fr-CA", "Français")
    // The data fields are the amount, the QR view state, the prompt, the language label, a flag
    // and the language options.
    val rendering = ScanQrPromptRendering(
      "$5.00", BranQrViewState.QR_CODE, "Scan to pay", "Language", true, listOf(french),
      onCancelClicked = { calls += "cancel" },
      onBuyerLanguageChanged = { calls += "language $it" },
      onBuyerLanguageButtonClicked = { calls += "language button" }
    )

    // The rendering's display must be the single generated display named ScanQrPrompt.
    assertEquals(rendering.branDisplay, GeneratedBranDisplays.displayList().single { it.name == "ScanQrPrompt" })
    assertEquals(
      ScanQrPromptDisplayRequest("$5.00", BranQrViewState.QR_CODE, "Scan to pay", "Language", true, listOf(french)),
      rendering.renderScreenData(rendering)
    )

    // A language change passes its locale tag to onBuyerLanguageChanged.
    rendering.onViewEvent(rendering, ScanQrPromptDisplayResponse(on_buyer_language_changed = OnBuyerLanguageChanged("fr-CA")))
    // This response sets both cancel and the language button, yet only "cancel" is recorded, so a
    // response triggers one callback and cancel is checked before the button.
    rendering.onViewEvent(rendering, ScanQrPromptDisplayResponse(OnCancelClicked, on_buyer_language_button_clicked = OnBuyerLanguageButtonClicked))
    rendering.onViewEvent(rendering, ScanQrPromptDisplayResponse(on_buyer_language_button_clicked = OnBuyerLanguageButtonClicked))
    // An empty response triggers no callback.
    rendering.onViewEvent(rendering, ScanQrPromptDisplayResponse())
    assertEquals(listOf("language fr-CA", "cancel", "language button"), calls)
  }
}
