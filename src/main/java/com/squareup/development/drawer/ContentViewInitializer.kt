package com.squareup.development.drawer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Sets the content view of an [Activity].
 */
interface ContentViewInitializer {
  fun setActivityContentView(
    activity: Activity,
    view: View
  ) {
    setActivityContentView(activity, view, null)
  }

  fun setActivityContentView(
    activity: Activity,
    view: View,
    params: ViewGroup.LayoutParams? = null
  ) {
    // Activities that are not a ComponentActivity get the content view but no view tree owners.
    activity.setContentViewAndInitViewTreeOwners(view, params)
  }
}

/**
 * Sets the content view and initializes the View Tree owners.
 *
 * For [androidx.activity.ComponentActivity]s, this is normally handled by its own
 * `setContentView`, which is bypassed here since the content is set on the window directly.
 */
private fun Activity.setContentViewAndInitViewTreeOwners(
  view: View,
  params: ViewGroup.LayoutParams?
) {
  (this as? ComponentActivity)?.let { activity ->
    window.decorView.setViewTreeLifecycleOwner(activity)
    window.decorView.setViewTreeViewModelStoreOwner(activity)
    window.decorView.setViewTreeSavedStateRegistryOwner(activity)
  }
  // The owners are set before the content so the view can find them once attached. Without params,
  // the window's default layout params apply.
  params?.let { window.setContentView(view, it) } ?: window.setContentView(view)
}
