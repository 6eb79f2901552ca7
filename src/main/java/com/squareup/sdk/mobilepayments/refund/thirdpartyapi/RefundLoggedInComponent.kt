package com.squareup.sdk.mobilepayments.refund.thirdpartyapi

import com.squareup.sdk.mobilepayments.refund.RfTester

/** What the refund activity and the refund tester get from the logged-in scope. */
internal interface RefundLoggedInComponent {
  fun inject(activity: MobilePaymentsSdkRefundActivity)

  fun refundWorkflowRunner(): RefundWorkflowRunner

  fun rfTester(): RfTester
}
