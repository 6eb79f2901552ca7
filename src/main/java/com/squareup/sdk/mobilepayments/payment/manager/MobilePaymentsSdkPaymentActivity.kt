/*
 * Hosts every screen of the running payment except manual card entry. It binds a `WorkflowLayout`
 * to the runner's rendering flow, removes `ManualEntryScreen` renderings and attaches the payment
 * view registry to each remaining rendering. It reports create, pause and destroy to the shared
 * `PaymentActivityController`, which decides whether a finish cancels the payment. Location
 * monitoring runs only between `onStart` and `onStop`.
 */
package com.squareup.sdk.mobilepayments.payment.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.squareup.core.location.monitors.ContinuousLocationMonitor
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkLoggedInComponent
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.payment.ui.PaymentStatusViewRegistry
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.android.MobilePaymentsSdkBaseActivity
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.plus
import com.squareup.workflow1.ui.WorkflowLayout
import com.squareup.workflow1.ui.compose.withComposeInteropSupport
import com.squareup.workflow1.ui.withEnvironment
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

/** Shows the screens of the running payment (all but manual card entry, which has its own). */
class MobilePaymentsSdkPaymentActivity : MobilePaymentsSdkBaseActivity() {
  /**
   * Maps each rendering to its view; added to every rendering's environment in `onCreate`.
   */
  @Inject
  lateinit var viewRegistry: PaymentStatusViewRegistry

  /**
   * Source of the renderings this activity shows.
   */
  @Inject
  internal lateinit var paymentRunner: PaymentWorkflowRunner

  /**
   * The same controller instance the card-entry activity and the runner use.
   */
  @Inject
  lateinit var activityController: PaymentActivityController

  @Inject
  lateinit var locationMonitor: ContinuousLocationMonitor

  companion object {
    /**
     * `FLAG_ACTIVITY_NEW_TASK` lets callers start it from a non-activity context.
     */
    fun start(context: Context) {
      context.startActivity(
        Intent(context, MobilePaymentsSdkPaymentActivity::class.java)
          .setPackage(context.packageName)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before any use of the `lateinit` fields below, which throw if read unset.
    Components.component(AppDelegate.Locator.appDelegate.loggedInScope, MobilePaymentsSdkLoggedInComponent::class.java)
      .inject(this)
    // Registering clears the controller's scheduled-to-start flag and makes this instance the one
    // `finishPaymentActivityIfRunning` closes.
    activityController.onActivityCreated(this)

    val layout = WorkflowLayout(this)
    // Collection is tied to this activity's lifecycle, so the layout stops following the
    // renderings when the activity is destroyed.
    layout.take(
      lifecycle,
      paymentRunner.renderings
        .filterNot { it is MobilePaymentsSdkScreen.ManualEntryScreen }
        .map { it.withEnvironment((ViewEnvironment.EMPTY + viewRegistry).withComposeInteropSupport()) }
    )
    // A tap outside would finish the activity; `onPause` would then report `isFinishing` and the
    // controller would cancel the payment.
    setFinishOnTouchOutside(false)
    setContentView(layout)
  }

  override fun onStart() {
    super.onStart()
    locationMonitor.start()
  }

  override fun onStop() {
    locationMonitor.stop()
    super.onStop()
  }

  override fun onPause() {
    // The controller cancels only when the finish was not requested through
    // `finishPaymentActivityIfRunning`.
    activityController.onActivityPaused(isFinishing)
    super.onPause()
  }

  override fun onResume() {
    // Multi-window is not supported.
    if (isInMultiWindowMode) {
      // Uses the application context because this activity finishes right away. That finish
      // reaches `onPause` as an unrequested finish, which cancels the payment.
      Toast.makeText(applicationContext, getString(R.string.mpsdk_no_multi_window_allowed), Toast.LENGTH_LONG).show()
      finish()
    }
    super.onResume()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The controller drops its reference only if it still points at this instance.
    activityController.onActivityDestroyed(this)
  }
}
