package com.squareup.util

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

object Views {
  /** The activity whose window holds [view], found through its context's wrappers. */
  @JvmStatic
  fun getActivity(view: View): Activity {
    var context = view.context
    while (context !is Activity) {
      context = (context as? ContextWrapper)?.baseContext ?: error("$view is not in an activity")
    }
    return context
  }
}
