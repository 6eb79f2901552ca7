package com.squareup.accessibility

import android.view.View

/** Sets up the view tree under a container view so that accessibility services don't read out private data. */
interface AccessibilityScrubberSetup {
  fun takeView(view: View)
}
