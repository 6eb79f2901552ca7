/*
 * Shows the refund flow's UI. On creation the activity injects itself from the logged-in scope and
 * registers with the activity controller. It then binds a WorkflowLayout to the refund runner's
 * renderings, keeping only status and PIN entry screens and rendering them with the refund view
 * registry. Pause and destroy are reported back to the controller, and multi-window mode is
 * refused on resume with a toast and finish().
 */
package com.squareup.sdk.mobilepayments.refund.thirdpartyapi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.refund.RefundStatusViewRegistry
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.android.MobilePaymentsSdkBaseActivity
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.plus
import com.squareup.workflow1.ui.withEnvironment
import com.squareup.workflow1.ui.WorkflowLayout
import com.squareup.workflow1.ui.compose.withComposeInteropSupport
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class MobilePaymentsSdkRefundActivity : MobilePaymentsSdkBaseActivity() {
  @Inject
  lateinit var viewRegistry: RefundStatusViewRegistry

  @Inject
  internal lateinit var refundRunner: RefundWorkflowRunner

  @Inject
  lateinit var activityController: RefundActivityController

  private lateinit var layout: WorkflowLayout
  private var cancelHandler: (() -> Unit)? = null

  companion object {
    /**
     * Start a [MobilePaymentsSdkRefundActivity]
     */
    fun start(context: Context) {
      // Setting the package limits the intent to the host app. FLAG_ACTIVITY_NEW_TASK is required
      // when the context is not an Activity, such as an application context.
      val intent = Intent(context, MobilePaymentsSdkRefundActivity::class.java)
        .apply {
          `package` = context.packageName
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val appDelegate: AppDelegate = AppDelegate.Locator.appDelegate

    // Injection has to happen first, because the lateinit fields used below would otherwise throw
    // UninitializedPropertyAccessException.
    Components.component(appDelegate.loggedInScope, RefundLoggedInComponent::class.java)
      .inject(this)

    activityController.onActivityCreated(this)

    layout = WorkflowLayout(this)
    layout.take(
      lifecycle,
      refundRunner.renderings.filter {
        it is MobilePaymentsSdkScreen.StatusScreen || it is MobilePaymentsSdkScreen.PinEntryScreen
      }.map {
        // The registry resolves each screen's view, and compose interop lets Compose-based
        // factories render inside the view-based WorkflowLayout.
        it.withEnvironment(
          (ViewEnvironment.EMPTY + viewRegistry).withComposeInteropSupport()
        )
      }
    )

    // Touches outside the window do not finish the activity, so a refund in progress cannot be
    // dismissed that way.
    setFinishOnTouchOutside(false)

    setContentView(layout)
  }

  override fun onPause() {
    // Passing isFinishing lets the controller tell a real exit apart from a temporary pause.
    activityController.onActivityPaused(isFinishing)
    super.onPause()
  }

  override fun onResume() {
    // After finish() is called, super.onResume still runs, and the activity is torn down
    // afterwards.
    if (isInMultiWindowMode) {
      Toast.makeText(
        applicationContext,
        getString(R.string.mpsdk_no_multi_window_allowed),
        Toast.LENGTH_LONG
      ).show()
      finish()
    }

    super.onResume()
  }

  override fun onDestroy() {
    super.onDestroy()
    cancelHandler = null
    // The controller is told only after super.onDestroy has run.
    activityController.onActivityDestroyed()
  }
}
