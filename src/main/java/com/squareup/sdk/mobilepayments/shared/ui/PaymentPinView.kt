/*
 * Builds a PIN pad view in code and implements PinViewApi. Setters update its text views and
 * buttons, and clicks go to the listener from setListener; clicks before a listener is set are
 * dropped. The left key's meaning comes from leftState, which setPinPadLeftButtonState sets.
 */
package com.squareup.sdk.mobilepayments.shared.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.cardreader.CardInfo
import com.squareup.pinpad.dialog.PinPadLeftButtonState
import com.squareup.pinpad.dialog.PinPadRightButtonState
import com.squareup.pinpad.dialog.PinViewApi

/** Title, message, card, one star per entered digit, then the keys 1-9, left key, 0, submit. */
class PaymentPinView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), PinViewApi {
  private val title = TextView(context)
  private val message = TextView(context)
  private val card = TextView(context)
  private val stars = TextView(context)
  /**
   * Three columns give the rows 1-2-3, 4-5-6 and 7-8-9, then left key, 0, OK.
   */
  private val keys = GridLayout(context).apply { columnCount = 3 }
  /**
   * Index equals digit, so digits[0] is the 0 key; the listener is read at click time.
   */
  private val digits = (0..9).map { digit -> Button(context).apply { text = "$digit"; setOnClickListener { listener?.pinDigitEntered(digit) } } }
  private val left = Button(context)
  private val submit = Button(context).apply { text = "OK"; setOnClickListener { listener?.onSubmit() } }
  /**
   * Until a state is set, the left key does nothing when clicked, though it is not yet disabled.
   */
  private var leftState = PinPadLeftButtonState.HIDDEN
  private var listener: PinViewApi.Listener? = null

  init {
    orientation = VERTICAL
    listOf(title, message, card, stars, keys).forEach(::addView)
    (digits.drop(1) + left + digits[0] + submit).forEach(keys::addView)
    left.setOnClickListener {
      when (leftState) {
        PinPadLeftButtonState.CLEAR -> listener?.pinClearClicked()
        PinPadLeftButtonState.CANCEL -> listener?.pinCancelClicked()
        PinPadLeftButtonState.SKIP -> listener?.pinSkipClicked()
        PinPadLeftButtonState.HIDDEN -> Unit
      }
    }
  }

  override fun setTitle(title: String) { this.title.text = title }
  override fun setMessage(message: String?) { this.message.text = message.orEmpty() }
  override fun setCardInfo(cardInfo: CardInfo?) { card.text = cardInfo?.let { "${it.brand} ${it.last4}" }.orEmpty() }
  /**
   * For 4 the text is "****"; a negative count makes repeat throw IllegalArgumentException.
   */
  override fun setStarsInfo(stars: Int) { this.stars.text = "*".repeat(stars) }
  /**
   * Touches only the ten digit keys; left and submit keep their enabled state.
   */
  override fun setDigitsEnabled(enabled: Boolean) = digits.forEach { it.isEnabled = enabled }
  override fun setAllButtonsEnabled(enabled: Boolean) = (digits + left + submit).forEach { it.isEnabled = enabled }

  override fun setPinPadLeftButtonState(state: PinPadLeftButtonState) {
    leftState = state
    // A visible key shows its enum name, for example CLEAR.
    left.text = if (state == PinPadLeftButtonState.HIDDEN) "" else state.name
    left.isEnabled = state != PinPadLeftButtonState.HIDDEN
  }

  override fun setPinPadRightButtonState(state: PinPadRightButtonState) {
    // Any state other than SUBMIT_ENABLED disables submit.
    submit.isEnabled = state == PinPadRightButtonState.SUBMIT_ENABLED
  }

  override fun updateResources(resources: Resources) = Unit

  override fun setListener(listener: PinViewApi.Listener) { this.listener = listener }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    // Only losing focus is reported, not regaining it.
    if (!hasWindowFocus) listener?.windowFocusLost()
  }
}
