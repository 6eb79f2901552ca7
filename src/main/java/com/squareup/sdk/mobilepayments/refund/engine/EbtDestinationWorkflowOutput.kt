/*
 * Lists the outcomes the EBT refund-destination step can report: cancellation, a fatal error with
 * its reason, or the collected card destination.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.posencryption.HieroglyphPinData
import com.squareup.sdk.mobilepayments.cardreader.ReadCardOutput
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters

internal sealed class EbtDestinationWorkflowOutput {
  data object Canceled : EbtDestinationWorkflowOutput()

  data class FatalError(val reason: RefundFatalErrorReason) : EbtDestinationWorkflowOutput()

  /**
   * Only the swipe is required; the account type defaults to food and the PIN data to null.
   */
  data class DestinationData(
    val cardSwiped: ReadCardOutput.CardSwiped,
    val accountTypeData: CreatePaymentParameters.EbtAccountType = CreatePaymentParameters.EbtAccountType.EBT_FOOD,
    val pinData: HieroglyphPinData? = null
  ) : EbtDestinationWorkflowOutput()
}
