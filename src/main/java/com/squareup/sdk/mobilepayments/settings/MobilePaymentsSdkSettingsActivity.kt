/*
 * Hosts the settings screen. On create, it injects its fields from the SDK component in the app's
 * Mortar scope. It then tells SettingsActivityController it was created and shows the renderings
 * of SettingsWorkflowRunner in a WorkflowLayout tied to the activity lifecycle. Pause and destroy
 * are reported to the same controller. start() launches it from any context.
 */
package com.squareup.sdk.mobilepayments.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.squareup.dagger.Components
import com.squareup.mortar.AppContextWrapper
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkComponent
import com.squareup.sdk.mobilepayments.marketui.RealSdkViewEnvironmentBuilder
import com.squareup.sdk.mobilepayments.shared.android.MobilePaymentsSdkBaseActivity
import com.squareup.workflow1.ui.WorkflowLayout
import com.squareup.workflow1.ui.withEnvironment
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import mortar.MortarScope

class MobilePaymentsSdkSettingsActivity : MobilePaymentsSdkBaseActivity() {
  @Inject lateinit var sdkViewEnvironmentBuilder: RealSdkViewEnvironmentBuilder

  @Inject internal lateinit var settingsRunner: SettingsWorkflowRunner

  @Inject internal lateinit var activityController: SettingsActivityController

  companion object {
    /** Starts the activity from any context (NEW_TASK), inside the calling app. */
    fun start(context: Context) {
      context.startActivity(
        Intent(context, MobilePaymentsSdkSettingsActivity::class.java)
          .setPackage(context.packageName)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The app scope holds the root component; injection comes first, the fields are used next.
    Components.component<MobilePaymentsSdkComponent>(MortarScope.getScope(AppContextWrapper.appContext())).inject(this)
    activityController.onActivityCreated(this)
    val environment = sdkViewEnvironmentBuilder.build()
    // take ties collection of the rendering flow to the activity lifecycle; every rendering gets
    // the single view environment built just above.
    setContentView(WorkflowLayout(this).apply { take(lifecycle, settingsRunner.renderings.map { it.withEnvironment(environment) }) })
  }

  override fun onPause() {
    // Reports before super.onPause, passing whether the activity is finishing, so the controller
    // can tell a close from a move to the background.
    activityController.onActivityPaused(isFinishing)
    super.onPause()
  }

  override fun onDestroy() {
    // The controller hears of destruction only after the base class has run its own onDestroy.
    super.onDestroy()
    activityController.onActivityDestroyed()
  }
}
