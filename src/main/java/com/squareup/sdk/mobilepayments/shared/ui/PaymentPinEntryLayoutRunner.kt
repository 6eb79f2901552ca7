/*
 * Binds a PIN-entry screen rendering to a PIN pad view. The companion factory inflates the layout
 * and builds the runner, which looks up the PIN view once. On every rendering, the runner copies
 * the screen's text, button states and resources onto that view. It also forwards each PIN pad
 * event to the matching callback carried by the rendering.
 */
package com.squareup.sdk.mobilepayments.shared.ui

import android.view.View
import com.squareup.pinpad.dialog.PinViewApi
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.PinEntryScreen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewRunner
import com.squareup.workflow1.ui.ViewEnvironment

internal class PaymentPinEntryLayoutRunner(
  private val view: View
) : ScreenViewRunner<PinEntryScreen> {
  companion object : ScreenViewFactory<PinEntryScreen> by ScreenViewFactory.fromLayout(
    R.layout.payment_pin_view,
    ::PaymentPinEntryLayoutRunner
  )
  /**
   * Looked up and cast once at construction, so the view with this id must implement PinViewApi.
   */
  private val pinView = view.findViewById<View>(R.id.mpsdk_pinentry) as PinViewApi

  override fun showRendering(
    rendering: PinEntryScreen,
    environment: ViewEnvironment
  ) {
    val pinDialogScreen = rendering.pinDialogScreen
    pinView.apply {
      setTitle(pinDialogScreen.title)
      setMessage(pinDialogScreen.message)
      setCardInfo(pinDialogScreen.cardInfo)
      setStarsInfo(pinDialogScreen.starsInfo)
      setDigitsEnabled(pinDialogScreen.digitsEnabled)
      setAllButtonsEnabled(pinDialogScreen.allButtonsEnabled)
      setPinPadLeftButtonState(pinDialogScreen.leftButton)
      setPinPadRightButtonState(pinDialogScreen.rightButton)
      updateResources(pinDialogScreen.buyerRes.resources)
      // The listener is replaced on each rendering, so events reach the callbacks of the latest
      // screen.
      setListener(object : PinViewApi.Listener {
        override fun pinDigitEntered(digit: Int) {
          pinDialogScreen.pinDigitEntered.invoke(digit)
        }

        override fun pinClearClicked() {
          pinDialogScreen.pinClearClicked.invoke()
        }

        override fun pinSkipClicked() {
          pinDialogScreen.pinSkipClicked.invoke()
        }

        override fun pinCancelClicked() {
          pinDialogScreen.pinCancelClicked.invoke()
        }

        // Submit is reported through the screen's pinSubmitClicked callback.
        override fun onSubmit() {
          pinDialogScreen.pinSubmitClicked.invoke()
        }

        override fun windowFocusLost() {
          pinDialogScreen.windowFocusLost.invoke()
        }
      })
    }
  }
}
