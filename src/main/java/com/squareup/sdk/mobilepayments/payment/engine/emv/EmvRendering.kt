package com.squareup.sdk.mobilepayments.payment.engine.emv

import com.squareup.cardreader.CardInfo
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason

/**
 * An [EmvRendering] describes the EMV-related state which is currently active.
 */
internal sealed class EmvRendering {

  /**
   * Default state carrying the cancellation `canceledReason`. The `restartNfcHandler` can be used
   * to restart the NFC payment handler; it does nothing by default.
   */
  data class Starting(
    val canceledReason: PaymentEngineOutput.Result.Canceled.CanceledReason,
    val restartNfcHandler: () -> Unit = {},
  ) : EmvRendering()

  /**
   * Presented while the "tap to pay" animation is running; `onAnimationComplete` is invoked
   * once it has finished.
   */
  data class TapToPayAnimating(
    val onAnimationComplete: () -> Unit
  ) : EmvRendering()

  /**
   * Indicates engine is executing a particular action.
   */
  data class Processing(val reason: PaymentEngineRendering.Processing.ProcessingReason) : EmvRendering()

  /**
   * Indicates a particular error occurred, from which the user can optionally retry
   * by invoking `retryHandler`.
   */
  data class RetryableError(
    val reason: RetryableErrorReason,
    val canceledReason: PaymentEngineOutput.Result.Canceled.CanceledReason,
    val retryHandler: () -> Unit = {}
  ) : EmvRendering()

  /**
   * Indicates the EMV engine is in the account selection flow, requiring the provided
   * `selectionHandler` to choose one of the given `options` as a response.
   */
  data class AccountSelectionInProgress(
    val options: List<PaymentEngineRendering.AccountSelectionInProgress.AccountType>,
    val selectionHandler: (Int) -> Unit
  ) : EmvRendering()

  /**
   * Indicates the EMV engine is in the application selection flow, requiring the provided
   * `selectionHandler` to choose one of the given `options` as a response.
   */
  data class ApplicationSelectionInProgress(
    val options: List<String>,
    val selectionHandler: (Int) -> Unit
  ) : EmvRendering()

  /**
   * Indicates the EMV engine is in the PIN entry flow. The `digitHandler`, `submitHandler`, and
   * `clearHandler` methods provide the input required to complete the flow.
   */
  data class PinEntryInProgress(
    val cardInfo: CardInfo?,
    val clearHandler: () -> Unit,
    val digitHandler: (Int) -> Unit,
    val submitHandler: () -> Unit,
    val finalPinAttempt: Boolean
  ) : EmvRendering()
}
