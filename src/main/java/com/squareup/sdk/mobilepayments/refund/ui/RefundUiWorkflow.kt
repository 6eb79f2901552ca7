package com.squareup.sdk.mobilepayments.refund.ui

import com.squareup.sdk.mobilepayments.refund.engine.InternalRefundParameters
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.workflow1.Workflow

/**
 * Workflow that renders the refund screens and emits [RefundUiOutput].
 */
internal interface RefundUiWorkflow : Workflow<
  InternalRefundParameters,
  RefundUiOutput,
  MobilePaymentsSdkScreen>
