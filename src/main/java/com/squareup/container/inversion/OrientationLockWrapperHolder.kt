/*
 * Shows an OrientationLockWrapper's content through a wrapped holder, giving each showing a fresh
 * vote-collecting OrientationLockRequest in the environment; once the content has shown and voted,
 * the result is resolved and applied to the activity.
 */
package com.squareup.container.inversion

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.squareup.util.Views
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ScreenViewRunner
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.show

internal class OrientationLockWrapperHolder(
  private val wrappedHolder: ScreenViewHolder<Screen>,
  transform: (OrientationLockWrapper) -> Screen
) : ScreenViewHolder<Screen> {
  override val view: View = wrappedHolder.view

  override val environment: ViewEnvironment get() = wrappedHolder.environment

  override val runner = object : ScreenViewRunner<Screen> {
    override fun showRendering(
      newSource: Screen,
      newEnvironment: ViewEnvironment
    ) {
      // Any screen other than an OrientationLockWrapper throws ClassCastException here.
      val wrapper = newSource as OrientationLockWrapper
      // A new box on each showing, so votes from an earlier rendering never carry over.
      val votingBox = OrientationLockRequest()
      val preppedEnv = newEnvironment + (OrientationLockRequest to votingBox)

      // Must come before updateOrientation, since the content casts its votes while being shown.
      wrappedHolder.show(wrapper.content, preppedEnv)

      val activity = Views.getActivity(view)
      // The view's activity must be an AppCompatActivity, or the cast throws.
      votingBox.updateOrientation(preppedEnv, activity as AppCompatActivity)
    }
  }
}
