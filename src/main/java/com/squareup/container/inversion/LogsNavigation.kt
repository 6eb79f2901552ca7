package com.squareup.container.inversion

import android.view.View
import androidx.core.view.ViewCompat
import com.squareup.container.getLogString
import com.squareup.navigation.log.NavigationLog
import com.squareup.navigation.log.NavigationLogger
import com.squareup.navigation.log.ScreenLogDetails
import com.squareup.navigation.log.toScreenLogName
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.workflow.pos.unwrap
import com.squareup.workflow1.ui.EnvironmentScreen
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.navigation.BackStackScreen

/**
 * Logs one navigation event for rendering once this view is in a window; the parent view stores
 * the previous destination between events.
 */
fun View.logNavigationOnAttach(rendering: Any) {
  if (ViewCompat.isAttachedToWindow(this)) {
    //  View already attached
    //  Lets do this here and now
    //  PreviousViewTransaction example: ScreenA to ScreenB
    //    ScreenA destinationAnalytics and destinationLog are saved on the parent view to be
    //    used as the previous destination when generating NavigationLog for ScreenB
    val parentView = getParentView()
    val previousViewDestinationAnalytics =
      parentView?.getTag(R.id.previous_view_analytics) as? String
    val previousViewDestinationLog = parentView?.getTag(R.id.previous_view_log) as? String

    // if rendering is a screen then the data will be on the inner rendering not the wrapper
    val destinationRendering = (rendering as? Screen)?.let { unwrap(it) } ?: rendering
    val destinationAnalytics: String = destinationRendering.toScreenLogName()
    // The log string comes from the outer rendering, while the analytics name and details come
    // from the unwrapped one.
    val destinationLog: String = rendering.getLogString()

    // Stored before logging so the next view attached under this parent reads this rendering as
    // its previous destination. With no View parent nothing is stored.
    parentView?.setTag(R.id.previous_view_analytics, destinationAnalytics)
    parentView?.setTag(R.id.previous_view_log, destinationLog)

    NavigationLogger.onNavigate(
      NavigationLog(
        previousViewDestinationLog,
        ScreenLogDetails.fromScreen(
          destinationRendering, destinationAnalytics
        )
      )
    )
  } else {
    //  View is not ready yet, lets set a listener and do the navigation log when it is ready
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(view: View) {
        // Removing the listener first makes this fire only on the first attach, so a detach and
        // re-attach does not log again.
        removeOnAttachStateChangeListener(this)
        //  PreviousViewTransaction example: ScreenA to ScreenB - but we wait for ScreenB to attach
        //    ScreenA destinationAnalytics and destinationLog are saved on the parent view to be
        //    used as the previous destination when generating NavigationLog for ScreenB
        val parentView = getParentView()
        val previousViewDestinationAnalytics =
          parentView?.getTag(R.id.previous_view_analytics) as? String
        val previousViewDestinationLog = parentView?.getTag(R.id.previous_view_log) as? String

        // if rendering is a screen then the data will be on the inner rendering not the wrapper
        val destinationRendering = (rendering as? Screen)?.let { unwrap(it) } ?: rendering
        val destinationAnalytics: String = destinationRendering.toScreenLogName()
        val destinationLog: String = rendering.getLogString()

        parentView?.setTag(R.id.previous_view_analytics, destinationAnalytics)
        parentView?.setTag(R.id.previous_view_log, destinationLog)

        NavigationLogger.onNavigate(
          NavigationLog(
            previousViewDestinationLog,
            ScreenLogDetails.fromScreen(
              destinationRendering, destinationAnalytics
            )
          )
        )
      }

      override fun onViewDetachedFromWindow(view: View) {
        //  nothing
      }
    })
  }
}

/**
 * Null when the parent is not a View; then the previous destination reads as null and nothing is
 * saved.
 */
private fun View.getParentView() = parent as? View

/**
 * Wraps [rendering] in [LogsNavigation], descending into the content of container screens
 * so that their children are wrapped instead.
 */
fun addNavigationLogging(rendering: Screen): Screen = when (rendering) {
  is MarketStackScreen<*, *> ->
    rendering.mapBody { body ->
      addNavigationLogging(body)
    }.mapOverlays { overlay ->
      addNavigationLogging(overlay)
    }
  is OverviewDetailScreen<*> -> rendering.map { screen ->
    addNavigationLogging(screen)
  }
  is BackStackScreen<*> -> rendering.map { treeKey ->
    addNavigationLogging(treeKey)
  }
  is EnvironmentScreen<*> -> EnvironmentScreen(
    addNavigationLogging(rendering.content),
    rendering.environment
  )
  is LogsNavigation<*> -> rendering
  else -> LogsNavigation(rendering)
}
