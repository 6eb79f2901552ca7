package com.squareup.sdk.mobilepayments.refund.thirdpartyapi

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.squareup.sdk.mobilepayments.refund.engine.InternalRefundParameters
import com.squareup.sdk.mobilepayments.refund.ui.RefundUiOutput
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow

/**
 * At most one refund workflow runs at a time. It keeps running until it emits a Result.
 */
internal interface RefundWorkflowRunner {

  /**
   * Renders the current screen for a running refund.
   */
  val renderings: Flow<MobilePaymentsSdkScreen>

  /**
   * Returns true if there's already a refund workflow running.
   */
  @get:VisibleForTesting val isRefundWorkflowRunning: Boolean

  /**
   * Starts a new refund workflow.
   *
   * You must observe [renderings] to find out when to put up dialogs and activities
   * for user input for this workflow. Cancellations are also delivered via the UI flow.
   *
   * You must tear down the refund workflow before starting a new one.
   *
   * @throws IllegalStateException if a refund workflow is already running.
   */
  @ExperimentalCoroutinesApi
  fun startRefund(
    context: Context,
    props: InternalRefundParameters,
    onOutput: (RefundUiOutput) -> Unit
  )
}
