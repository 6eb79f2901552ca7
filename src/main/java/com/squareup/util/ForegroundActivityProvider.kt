package com.squareup.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.squareup.thread.enforcer.ThreadEnforcer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mortar.MortarScope
import mortar.Scoped

/** The app's activity now in the foreground, if any. */
interface ForegroundActivityProvider {
  /** The resumed activity, or null while none of the app's activities is resumed. */
  val foregroundActivity: StateFlow<Activity?>
}

/** Follows the app's activities through the [application]'s lifecycle callbacks while its scope lives. */
class ForegroundActivityListener(
  private val application: Application,
  private val mainThreadEnforcer: ThreadEnforcer,
) : ForegroundActivityProvider, Scoped, Application.ActivityLifecycleCallbacks {
  private val current = MutableStateFlow<Activity?>(null)

  override val foregroundActivity: StateFlow<Activity?> = current

  override fun onEnterScope(scope: MortarScope) = application.registerActivityLifecycleCallbacks(this)

  override fun onExitScope() {
    application.unregisterActivityLifecycleCallbacks(this)
    current.value = null
  }

  override fun onActivityResumed(activity: Activity) {
    mainThreadEnforcer.confine()
    current.value = activity
  }

  override fun onActivityPaused(activity: Activity) {
    mainThreadEnforcer.confine()
    if (current.value === activity) current.value = null
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
  override fun onActivityStarted(activity: Activity) = Unit
  override fun onActivityStopped(activity: Activity) = Unit
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
  override fun onActivityDestroyed(activity: Activity) = Unit
}
