/*
 * Runs a PIN entry dialog as a Workflow. RealPinPadWorkflow keeps only how many digits have been
 * entered, renders a PinPadDialogScreen in the DIALOG layer, and sends each digit, clear, skip,
 * cancel, submit and focus loss to its parent as a PinPadOutput. The screen's lambdas send actions
 * back to the workflow, which raises or resets the count and chooses what the left and right keys
 * show. StarGroupMessageView attaches itself to its injected StarGroupMessagePresenter while it is
 * on a window, and the presenter writes messages into whichever view it currently holds.
 */
package com.squareup.pinpad.dialog

import android.content.res.Resources
import com.squareup.buyer.language.BuyerLocaleOverride
import com.squareup.cardreader.CardInfo
import com.squareup.container.PosLayering
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.util.Res
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.Workflow
import com.squareup.workflow1.action
import javax.inject.Inject

/**
 * maskedCardNumber goes straight to the screen. finalPinAttempt adds the final-attempt message.
 * skipPinAvailable and isCancelable decide the left key only while no digits are in.
 */
data class PinPadProps(
  val maskedCardNumber: CardInfo?,
  val isCancelable: Boolean,
  val finalPinAttempt: Boolean,
  val skipPinAvailable: Boolean
)

/**
 * Each output matches one key or window event from the screen; of these, only PinDigitEntered and
 * PinCleared also change the workflow's count.
 */
sealed class PinPadOutput {
  data class PinDigitEntered(val digit: Int) : PinPadOutput()
  data object PinCanceled : PinPadOutput()
  data object PinFocusLost : PinPadOutput()
  data object PinSubmitted : PinPadOutput()
  data object PinCleared : PinPadOutput()
  data object PinSkipped : PinPadOutput()
}

/** What the key left of 0 does: clear the digits, cancel, skip the PIN, or nothing. */
enum class PinPadLeftButtonState { CLEAR, CANCEL, SKIP, HIDDEN }

/** The key right of 0 submits the PIN once enough digits are in. */
enum class PinPadRightButtonState { SUBMIT_ENABLED, SUBMIT_DISABLED }

/** The PIN pad as a dialog: its texts, how many digits are in (as stars), and its keys' handlers. */
class PinPadDialogScreen(
  val title: String,
  val message: String?,
  val cardInfo: CardInfo?,
  val starsInfo: Int,
  val digitsEnabled: Boolean,
  val allButtonsEnabled: Boolean,
  val leftButton: PinPadLeftButtonState,
  val rightButton: PinPadRightButtonState,
  val buyerRes: Res,
  val pinDigitEntered: (Int) -> Unit,
  val pinClearClicked: () -> Unit,
  val pinSkipClicked: () -> Unit,
  val pinCancelClicked: () -> Unit,
  val pinSubmitClicked: () -> Unit,
  val windowFocusLost: () -> Unit
)

/** The view that shows a [PinPadDialogScreen]. */
interface PinViewApi {
  fun setTitle(title: String)
  fun setMessage(message: String?)
  fun setCardInfo(cardInfo: CardInfo?)
  fun setStarsInfo(stars: Int)
  fun setDigitsEnabled(enabled: Boolean)
  fun setAllButtonsEnabled(enabled: Boolean)
  fun setPinPadLeftButtonState(state: PinPadLeftButtonState)
  fun setPinPadRightButtonState(state: PinPadRightButtonState)
  fun updateResources(resources: Resources)
  fun setListener(listener: Listener)

  interface Listener {
    fun pinDigitEntered(digit: Int)
    fun pinClearClicked()
    fun pinSkipClicked()
    fun pinCancelClicked()
    fun onSubmit()
    fun windowFocusLost()
  }
}

/** Renders the PIN pad in the dialog layer; digits leave as outputs, only their count stays. */
interface PinPadWorkflow : Workflow<PinPadProps, PinPadOutput, Map<PosLayering, Any>>

/**
 * State is the digit count, from 0 to MAX_DIGITS; buyerLocaleOverride supplies the resources at
 * each render.
 */
class RealPinPadWorkflow @Inject constructor(
  private val buyerLocaleOverride: BuyerLocaleOverride
) : StatefulWorkflow<PinPadProps, Int, PinPadOutput, Map<PosLayering, Any>>(), PinPadWorkflow {

  /**
   * Always starts at zero digits, because snapshotState saves nothing that could be restored.
   */
  override fun initialState(props: PinPadProps, snapshot: Snapshot?) = 0

  override fun render(renderProps: PinPadProps, renderState: Int, context: RenderContext): Map<PosLayering, Any> {
    // Resources are read at every render, so a change to the buyer's language shows on the next
    // render.
    val res = buyerLocaleOverride.buyerRes
    val screen = PinPadDialogScreen(
      title = res.getString(R.string.mpsdk_pin_pad_title),
      message = if (renderProps.finalPinAttempt) res.getString(R.string.mpsdk_pin_pad_final_attempt) else null,
      cardInfo = renderProps.maskedCardNumber,
      starsInfo = renderState,
      digitsEnabled = renderState < MAX_DIGITS,
      allButtonsEnabled = true,
      leftButton = when {
        // Order matters: once digits are in, the left key clears; otherwise skip wins over cancel,
        // so with 0 digits and both allowed it shows SKIP.
        renderState > 0 -> PinPadLeftButtonState.CLEAR
        renderProps.skipPinAvailable -> PinPadLeftButtonState.SKIP
        renderProps.isCancelable -> PinPadLeftButtonState.CANCEL
        else -> PinPadLeftButtonState.HIDDEN
      },
      rightButton = if (renderState >= MIN_DIGITS) {
        // With MIN_DIGITS at 4, three digits show submit disabled and the fourth enables it.
        PinPadRightButtonState.SUBMIT_ENABLED
      } else {
        PinPadRightButtonState.SUBMIT_DISABLED
      },
      buyerRes = res,
      pinDigitEntered = { digit ->
        context.actionSink.send(
          action("digit") {
            // Checks the limit again beyond digitsEnabled, since taps can arrive before the next
            // render; at 12 digits a further tap neither counts nor sends an output.
            if (state < MAX_DIGITS) {
              state += 1
              setOutput(PinPadOutput.PinDigitEntered(digit))
            }
          }
        )
      },
      pinClearClicked = context.eventHandler("clear") {
        // Resets the count to zero, so the stars empty and the left key goes back to skip, cancel
        // or hidden on the next render.
        state = 0
        setOutput(PinPadOutput.PinCleared)
      },
      pinSkipClicked = context.eventHandler("skip") { setOutput(PinPadOutput.PinSkipped) },
      pinCancelClicked = context.eventHandler("cancel") { setOutput(PinPadOutput.PinCanceled) },
      pinSubmitClicked = context.eventHandler("submit") {
        // Sends PinSubmitted only with at least 4 digits, matching the right key, even when a
        // handler from an older render fires.
        if (state >= MIN_DIGITS) setOutput(PinPadOutput.PinSubmitted)
      },
      windowFocusLost = context.eventHandler("focusLost") { setOutput(PinPadOutput.PinFocusLost) }
    )
    // The only layer used is DIALOG.
    return mapOf(PosLayering.DIALOG to screen)
  }

  /**
   * The count is not saved, so a restored workflow starts again at zero digits.
   */
  override fun snapshotState(state: Int): Snapshot? = null

  private companion object {
    /**
     * A PIN needs 4 to 12 digits: digit input stops at MAX_DIGITS and submit needs MIN_DIGITS.
     */
    const val MIN_DIGITS = 4
    const val MAX_DIGITS = 12
  }
}

/** Shows a message (an error, the attempts left) over the PIN stars of a [StarGroupMessageView]. */
class StarGroupMessagePresenter {
  /**
   * Holds a view only between takeView and dropView.
   */
  private var view: StarGroupMessageView? = null

  fun takeView(view: StarGroupMessageView) {
    this.view = view
  }

  fun dropView(view: StarGroupMessageView) {
    // The identity check means a stale view that detaches after a new one has attached does not
    // clear the newer one.
    if (this.view === view) this.view = null
  }

  fun showMessage(message: CharSequence?) {
    // A null message clears the text; with no view held, the message is dropped, not kept for
    // later.
    view?.text = message
  }
}

/** The message line over the PIN stars; its presenter is injected by the component. */
class StarGroupMessageView(context: android.content.Context, attrs: android.util.AttributeSet?) :
  android.widget.TextView(context, attrs) {
  /**
   * The isInitialized checks below are needed because the view can attach before the presenter is
   * injected.
   */
  @Inject lateinit var presenter: StarGroupMessagePresenter

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registers with the presenter on each attach, so a re-attached view takes over the message
    // line.
    if (::presenter.isInitialized) presenter.takeView(this)
  }

  override fun onDetachedFromWindow() {
    // Unregisters before the base class detaches, so the presenter stops writing to a view that is
    // leaving the window.
    if (::presenter.isInitialized) presenter.dropView(this)
    super.onDetachedFromWindow()
  }
}
