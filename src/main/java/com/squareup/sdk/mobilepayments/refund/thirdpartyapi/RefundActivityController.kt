package com.squareup.sdk.mobilepayments.refund.thirdpartyapi

import android.app.Activity
import android.content.Context
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import javax.inject.Inject

/**
 * Acts as an intermediate to help [MobilePaymentsSdkRefundActivity] and [RealRefundWorkflowRunner]
 * be aware of each other's existence.
 *
 * This class keeps track of when the activity should open and when the activity
 * has already been opened.
 */
@SingleIn(LoggedInScope::class)
class RefundActivityController @Inject constructor() {
  private var activity: Activity? = null
  private var activityScheduledToStart = false
  private var expectingFinish: Boolean = false

  var cancelHandler: (() -> Unit)? = null

  fun onActivityCreated(activity: Activity) {
    this.activity = activity
    activityScheduledToStart = false
  }

  fun onActivityPaused(isFinishing: Boolean) {

    // Only a finish that finishActivityIfRunning did not request cancels the refund, for example
    // the user backing out.
    if (expectingFinish.not() && isFinishing) {
      cancelHandler?.invoke()
    }
  }

  fun onActivityDestroyed() {
    activity = null
    expectingFinish = false
  }

  fun finishActivityIfRunning() {
    if (activity != null) expectingFinish = true
    activity?.finish()
    activity = null
  }

  fun startActivityIfNotRunning(context: Context) {
    if (activityScheduledToStart.not() && activity == null) {
      // Set before starting, so repeated renderings before onActivityCreated launch only one
      // activity.
      activityScheduledToStart = true
      MobilePaymentsSdkRefundActivity.start(context)
    }
  }
}
