package com.squareup.sdk.mobilepayments.shared.ui

import android.graphics.Bitmap
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen

sealed class MobilePaymentsSdkScreen : Screen {
  /**
   * Every screen must provide its cancel handling.
   */
  abstract val cancel: Cancel
  abstract val alternateMethods: List<InternalAlternatePaymentMethod>

  /**
   * alternateMethods defaults to an empty list.
   */
  data class ScanQrScreen(
    val title: TextModel<CharSequence>,
    val image: Bitmap,
    val amount: String,
    val breakdown: TextModel<CharSequence>,
    val expiresAt: Long,
    val countDownTimer: TextModel<CharSequence>,
    override val cancel: Cancel,
    override val alternateMethods: List<InternalAlternatePaymentMethod> = emptyList()
  ) : MobilePaymentsSdkScreen()

  /**
   * Equality compares these lambdas by reference, so a Cancel built with fresh lambdas never
   * equals an earlier one.
   */
  data class Cancel(
    val onCancelConfirmed: () -> Unit,
    val onCancelDismissed: () -> Unit,
    val cancelDialogMessage: String?
  )
}
