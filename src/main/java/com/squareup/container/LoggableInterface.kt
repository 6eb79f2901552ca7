package com.squareup.container

/** A value that gives its own short, safe text for logs (see [getLogString]). */
interface Loggable {
  fun toLogString(): String
}

/** Property form of [getLogString]. */
val Any?.logString: String get() = getLogString()
