/*
 * Starts a refund for a given amount and payment id. It builds InternalRefundParameters for either
 * a card-present EBT refund or a card-not-present refund, sets the analytics tracking id to that
 * refund's idempotency key, and logs a start event. It then hands the parameters to the workflow
 * runner taken from the logged-in component, with one instance per logged-in scope.
 */
package com.squareup.sdk.mobilepayments.refund.thirdpartyapi

import android.content.Context
import com.squareup.dagger.Components
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.refund.RefundParameters
import com.squareup.sdk.mobilepayments.refund.RfTester
import com.squareup.sdk.mobilepayments.refund.engine.InternalRefundParameters
import com.squareup.sdk.mobilepayments.refund.engine.RefundAppEvents
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.util.Unique
import java.util.Locale
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Implementation of [RfTester] that starts refunds through [RefundWorkflowRunner].
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(LoggedInScope::class)
class RealRefundTester @Inject constructor(
  private val locator: AppDelegate.AppDelegateLocator,
  private val unique: Unique,
  private val analytics: MobilePaymentsSdkAnalytics,
) : RfTester {
  // Resolved lazily from the logged-in scope on first use.
  private val refundWorkflowRunner by lazy {
    // Because the lookup is lazy, it runs on the first doR call, so the logged-in scope must
    // already exist at that point and not at construction.
    Components
      .component<RefundLoggedInComponent>(locator.appDelegate.loggedInScope)
      .refundWorkflowRunner()
  }

  override fun doR(
    context: Context,
    amount: Money,
    paymentId: String,
    isSnpr: Boolean,
  ) {
    // When isSnpr is true, a card-present refund is built with brand EBT and account type
    // EBT_FOOD. Otherwise a card-not-present refund is built, with both nullable slots left null.
    val refundParameters: InternalRefundParameters = if (isSnpr) {
      // unique.generate() is called on every doR, so no two refunds share that value.
      InternalRefundParameters(
        RefundParameters
          .builderForCardPresentRefund(
            amountMoney = amount,
            brand = Card.Brand.EBT,
            paymentId = paymentId,
          )
          .build(),
        null,
        CreatePaymentParameters.EbtAccountType.EBT_FOOD,
        unique.generate(),
        Locale.getDefault(),
      )
    } else {
      InternalRefundParameters(
        RefundParameters.builderForCardNotPresentRefund(
          amountMoney = amount,
          paymentId = paymentId,
        ).build(),
        null,
        null,
        unique.generate(),
        Locale.getDefault(),
      )
    }
    // The tracking id is set before logEvent so that it is already in place when the start event
    // is logged.
    analytics.payment_tracking_id = refundParameters.idempotencyKey
    analytics.logEvent(
      RefundAppEvents.RefundStartEvent(refundParameters.idempotencyKey, refundParameters)
    )
    // The trailing lambda is empty, so doR reports no outcome to its caller.
    refundWorkflowRunner.startRefund(
      context = context,
      props = refundParameters
    ) { }
  }
}
