/*
 * Between scope entry and exit, lifecycle callbacks are registered with the application. Each
 * activity created in that span has its window callback wrapped, so every ACTION_DOWN stores the
 * activity's simple class name and the touch's truncated coordinates in lastTouch. The event then
 * goes on unchanged. Activities created before entry are never wrapped. The factory class builds
 * one interceptor from the provided application.
 */
package com.squareup.log.touch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.view.WindowCallbackWrapper
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import mortar.MortarScope
import mortar.Scoped

/**
 * While the app scope lives, notes the last touch on any activity, so that a crash report can say
 * what the user last touched.
 */
class ActivityTouchEventsInterceptor @Inject constructor(
  private val application: Application
) : Scoped {
  /** e.g. "PaymentActivity (120, 480)"; null until the first touch. */
  @Volatile var lastTouch: String? = null
    private set

  private val callbacks = object : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
      // With no window or no existing callback there is nothing to delegate to, so the activity is
      // left unwrapped.
      val window = activity.window ?: return
      val original = window.callback ?: return
      window.callback = object : WindowCallbackWrapper(original) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
          // Only the first finger down counts, so moves and lifts don't overwrite it; a tap at
          // (120.7, 480.2) on PaymentActivity gives "PaymentActivity (120, 480)", since toInt
          // truncates.
          if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastTouch = "${activity.javaClass.simpleName} (${event.x.toInt()}, ${event.y.toInt()})"
          }
          // Always forwarding keeps the touch reaching the activity's views, and its result is
          // returned as is.
          return super.dispatchTouchEvent(event)
        }
      }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
  }

  override fun onEnterScope(scope: MortarScope) = application.registerActivityLifecycleCallbacks(callbacks)

  /**
   * Unregistering stops new activities from being wrapped; windows already wrapped keep writing
   * lastTouch.
   */
  override fun onExitScope() = application.unregisterActivityLifecycleCallbacks(callbacks)
}

class ActivityTouchEventsInterceptor_Factory(private val application: Provider<Application>) : Factory<ActivityTouchEventsInterceptor> {
  override fun get() = newInstance(application.get())

  companion object {
    @JvmStatic fun create(application: Provider<Application>) = ActivityTouchEventsInterceptor_Factory(application)
    @JvmStatic fun newInstance(application: Application) = ActivityTouchEventsInterceptor(application)
  }
}
