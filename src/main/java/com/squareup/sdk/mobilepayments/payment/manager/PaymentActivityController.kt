package com.squareup.sdk.mobilepayments.payment.manager

import android.app.Activity
import android.content.Context
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.ui.model.resources.TextModel
import java.util.Locale
import javax.inject.Inject
import shadow.com.squareup.Card

/**
 * Lets [MobilePaymentsSdkPaymentActivity], [MobilePaymentsSdkCardEntryActivity] and
 * [RealPaymentWorkflowRunner] know of each other: which activity runs, and the handlers of the
 * screen shown now.
 */
@SingleIn(AppScope::class)
class PaymentActivityController @Inject constructor() {
  private var activity: Activity? = null
  private var activityScheduledToStart = false
  private var expectingFinish = false
  private var cancelHandler: (() -> Unit)? = null
  internal var manualEntryResultHandler: ((Card, Boolean) -> Unit)? = null
    private set

  fun setCancelHandler(handler: (() -> Unit)?) {
    cancelHandler = handler
  }

  fun setManualEntryResultHandler(handler: (Card, Boolean) -> Unit) {
    manualEntryResultHandler = handler
  }

  internal fun onActivityCreated(activity: Activity) {
    this.activity = activity
    activityScheduledToStart = false
  }

  /** A finish this controller did not ask for (the buyer backing out) cancels the payment. */
  internal fun onActivityPaused(isFinishing: Boolean) {
    if (!expectingFinish && isFinishing) cancelHandler?.invoke()
  }

  internal fun onActivityDestroyed(activity: Activity) {
    if (this.activity === activity) this.activity = null
    expectingFinish = false
  }

  /** Backing out of card entry cancels the screen that opened it. */
  internal fun onCardEntryCanceled() {
    cancelHandler?.invoke()
  }

  fun finishPaymentActivityIfRunning() {
    expectingFinish = activity != null
    activity?.finish()
    activity = null
    activityScheduledToStart = false
  }

  fun startActivityIfNotRunning(context: Context) {
    if (!activityScheduledToStart && activity == null) {
      activityScheduledToStart = true
      MobilePaymentsSdkPaymentActivity.start(context)
    }
  }

  fun startCardEntry(
    context: Context,
    amount: String,
    amountBreakdown: TextModel<CharSequence>,
    currentLocale: Locale
  ) {
    finishPaymentActivityIfRunning()
    MobilePaymentsSdkCardEntryActivity.start(context, amount, amountBreakdown.evaluate(context), currentLocale)
  }
}
