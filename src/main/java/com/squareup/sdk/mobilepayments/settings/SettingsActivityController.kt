/*
 * Tracks the settings activity's lifecycle so that it is launched at most once and so that a
 * user-driven close can be told apart from a finish requested by the runner.
 */
package com.squareup.sdk.mobilepayments.settings

import android.app.Activity
import android.content.Context
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import javax.inject.Inject

@SingleIn(AppScope::class)
internal class SettingsActivityController @Inject constructor() {

  private var activity: Activity? = null
  private var expectingFinish = false
  /**
   * Set when a launch is requested and cleared on creation, which blocks a second launch while the
   * first is still pending.
   */
  private var activityScheduledToStart = false
  var cancelHandler: (() -> Unit)? = null

  fun onActivityCreated(activity: Activity) {
    this.activity = activity
    activityScheduledToStart = false
  }

  /**
   * A finishing pause that finishActivityIfRunning did not request is treated as the user leaving,
   * which triggers cancelHandler.
   */
  fun onActivityPaused(isFinishing: Boolean) {
    if (!expectingFinish && isFinishing) {
      cancelHandler?.invoke()
    }
  }

  fun onActivityDestroyed() {
    activity = null
    expectingFinish = false
  }

  fun finishActivityIfRunning() {
    // Marks the coming pause as expected, so onActivityPaused does not report a cancellation.
    if (activity != null) expectingFinish = true

    activity?.finish()
    activity = null
  }

  fun startActivityIfNotRunning(context: Context) {
    if (!activityScheduledToStart && activity == null) {
      activityScheduledToStart = true
      MobilePaymentsSdkSettingsActivity.start(context)
    }
  }
}
