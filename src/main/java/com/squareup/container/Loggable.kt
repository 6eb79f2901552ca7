/*
 * Turns any value into log text or a map of log attributes, recursing into tuple members and
 * screen wrappers. getLogString builds one string, and getLogAttributes builds key/value pairs
 * from the getLogString of each part. In both, a value takes the first branch it matches, so the
 * order of the cases decides the output for a value that fits more than one.
 */
package com.squareup.container

import com.squareup.navigation.log.ScreenLogDetails
import com.squareup.util.tuple.Quartet
import com.squareup.util.tuple.Quintuple
import com.squareup.workflow1.ui.EnvironmentScreen
import com.squareup.workflow1.ui.navigation.BackStackScreen

/**
 * Gets a [String] for logging.
 */
fun Any?.getLogString(): String {
  // A Loggable that is also a HasLogName, EnvironmentScreen or BackStackScreen uses toLogString,
  // because its branch comes first.
  return when (this) {
    // Kotlin's toString on null gives "null", so a null logs as that text.
    null, is Enum<*>, is Number -> toString()
    is String -> this
    is Pair<*, *> -> "Pair(${first.getLogString()}, ${second.getLogString()})"
    is Triple<*, *, *> ->
      "Triple(${first.getLogString()}, ${second.getLogString()}, ${third.getLogString()})"
    is Quartet<*, *, *, *> ->
      "Quartet(${first.getLogString()}, ${second.getLogString()}, ${third.getLogString()}, " +
        "${fourth.getLogString()})"
    is Quintuple<*, *, *, *, *> ->
      "Quintuple(${first.getLogString()}, ${second.getLogString()}, ${third.getLogString()}, " +
        "${fourth.getLogString()}, ${fifth.getLogString()})"
    is Loggable -> toLogString()

    is ScreenLogDetails.HasLogName -> screenLogName ?: this::class.toLoggingName()
    is EnvironmentScreen<*> -> "EnvironmentScreen(${content.getLogString()})"
    is BackStackScreen<*> -> {
      // With an empty backStack only the top is shown; otherwise its size is prefixed, e.g. size 3
      // gives "BackStackScreen([3], top)".
      if (backStack.isEmpty()) {
        "BackStackScreen(${top.getLogString()})"
      } else {
        "BackStackScreen([${backStack.size}], ${top.getLogString()})"
      }
    }

    else -> this::class.toLoggingName()
  }
}

/**
 * Gets a [Map] of attributes for logging.
 */
internal fun Any?.getLogAttributes(): Map<String, Any?> {
  return when (this) {
    // Null, enums and numbers all share the key "Number", e.g. null maps "Number" to "null".
    null, is Enum<*>, is Number -> mapOf("Number" to toString())
    is String -> mapOf("String" to this)
    is Pair<*, *> -> mapOf(first.getLogString() to second.getLogString())
    is Triple<*, *, *> ->
      mapOf(first.getLogString() to "${second.getLogString()}, ${third.getLogString()}")
    is Quartet<*, *, *, *> ->
      mapOf(
        first.getLogString() to "${second.getLogString()}, ${third.getLogString()}, " +
          fourth.getLogString()
      )
    is Quintuple<*, *, *, *, *> ->
      mapOf(
        first.getLogString() to "${second.getLogString()}, ${third.getLogString()}, " +
          "${fourth.getLogString()}, ${fifth.getLogString()}"
      )
    is Loggable -> mapOf("Loggable" to toLogString())

    is ScreenLogDetails.HasLogName -> mapOf("ScreenName" to (screenLogName ?: this::class.toLoggingName()))
    is EnvironmentScreen<*> -> mapOf("EnvironmentScreen" to content.getLogString())
    is BackStackScreen<*> -> {
      // An empty backStack yields one entry; otherwise two, the size under "BackStackScreen" and
      // the top under "Top".
      if (backStack.isEmpty()) {
        mapOf("BackStackScreen" to top.getLogString())
      } else {
        mapOf(
          "BackStackScreen" to "[${backStack.size}]",
          "Top" to top.getLogString()
        )
      }
    }
    else -> mapOf("ScreenName" to this::class.toLoggingName())
  }
}
