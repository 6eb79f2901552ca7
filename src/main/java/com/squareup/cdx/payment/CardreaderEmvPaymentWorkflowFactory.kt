/*
 * Builds a fresh CardreaderEmvPaymentWorkflow for each payment. It pairs the per-call reader
 * identifier, request and action stream with the shared cardreaders and analytics logger.
 */
package com.squareup.cdx.payment

import com.squareup.cardreaders.CardreaderIdentifier
import com.squareup.cardreaders.RealCardreaders
import com.squareup.cardreaders.StateLoggerFactory
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger
import io.reactivex.Observable
import javax.inject.Inject

/** Makes the EMV payment workflow of one payment on one reader. */
class CardreaderEmvPaymentWorkflowFactory @Inject constructor(
  private val cardreaders: RealCardreaders,
  private val loggerFactory: StateLoggerFactory,
  private val analyticsLogger: RealCardreaderAnalyticsLogger,
) {
  /**
   * Each call makes a new state logger named "CardreaderEmvPaymentWorkflow" for this reader
   * identifier, with 0 as its last argument, so logs from different readers stay apart.
   */
  fun create(
    identifier: CardreaderIdentifier,
    request: EmvPaymentInteractionRequest,
    actions: Observable<EmvPaymentInteractionAction>,
  ) = CardreaderEmvPaymentWorkflow(
    identifier,
    request,
    actions,
    cardreaders,
    loggerFactory.create("CardreaderEmvPaymentWorkflow", identifier, 0),
    analyticsLogger,
  )
}
