package com.squareup.sdk.mobilepayments

import com.squareup.payment.CardConverter
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentActivity
import com.squareup.sdk.mobilepayments.payment.manager.PaymentWorkflowRunner
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RefundLoggedInComponent
import mortar.Scoped

/**
 * The graph of an authorized seller, held by the logged-in scope: the payment and refund runners
 * and the services entered with that scope.
 */
internal interface MobilePaymentsSdkLoggedInComponent : RefundLoggedInComponent {
  fun cardConverter(): CardConverter

  fun inject(activity: MobilePaymentsSdkPaymentActivity)

  fun paymentWorkflowRunner(): PaymentWorkflowRunner

  fun loggedInScoped(): Set<Scoped>
}
