package com.squareup.navigation.log

import com.squareup.crash.Breadcrumb
import com.squareup.util.Objects

/** What a navigation event says about the screen navigated to. */
data class ScreenLogDetails(val screenName: String, val screenClass: String) {
  /** A screen that names itself for navigation logs; null falls back to its class name. */
  interface HasLogName {
    val screenLogName: String?
  }

  companion object {
    fun fromScreen(screen: Any, screenName: String): ScreenLogDetails =
      ScreenLogDetails(screenName, Objects.getHumanClassName(screen))
  }
}

/** The analytics name of a screen or key: its own log name, else its class name. */
fun Any.toScreenLogName(): String =
  (this as? ScreenLogDetails.HasLogName)?.screenLogName ?: Objects.getHumanClassName(this)

/** One move from [previousScreenLog] (null for the first screen) to [destination]. */
data class NavigationLog(val previousScreenLog: String?, val destination: ScreenLogDetails)

/** Records each navigation as a breadcrumb. */
object NavigationLogger {
  fun onNavigate(log: NavigationLog) {
    Breadcrumb.drop(
      "NAVIGATION",
      mapOf("to" to log.destination.screenName, "class" to log.destination.screenClass) +
        listOfNotNull(log.previousScreenLog?.let { "from" to it })
    )
  }
}
