/*
 * Sets the contract between `RealPaymentManager` and the payment workflow. `renderings` feeds the
 * payment activity. Each start or complete call takes a context, its properties and a result
 * callback, and returns a handle for cancelling. `isPaymentWorkflowRunning` lets callers refuse a
 * second payment before starting it.
 */
package com.squareup.sdk.mobilepayments.payment.manager

import android.content.Context
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.PaymentHandle
import com.squareup.sdk.mobilepayments.payment.PromptParameters
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import kotlinx.coroutines.flow.Flow

/** Runs one payment (or capture) at a time and hands its screens to the payment activity. */
internal interface PaymentWorkflowRunner {
  /**
   * Includes `ManualEntryScreen`, which the payment activity filters out because card entry has
   * its own activity.
   */
  val renderings: Flow<MobilePaymentsSdkScreen>

  fun isPaymentWorkflowRunning(): Boolean

  fun startPayment(
    context: Context,
    props: Properties.StartPaymentProperties,
    onResult: (PaymentEngineOutput.Result) -> Unit
  ): PaymentHandle

  fun completePayment(
    context: Context,
    props: Properties.CompletePaymentProperties,
    onResult: (PaymentEngineOutput.Result) -> Unit
  ): PaymentHandle

  sealed class Properties {
    /**
     * A new payment needs both the engine's create properties and the prompt parameters.
     */
    data class StartPaymentProperties(
      val orchestratorProps: PaymentEngineProperties.CreatePaymentProperties,
      val promptParameters: PromptParameters
    ) : Properties()

    /**
     * Completing a payment needs only the engine's complete properties, which carry the payment id
     * and buyer locale.
     */
    data class CompletePaymentProperties(
      val orchestratorProps: PaymentEngineProperties.CompletePaymentProperties
    ) : Properties()
  }
}
