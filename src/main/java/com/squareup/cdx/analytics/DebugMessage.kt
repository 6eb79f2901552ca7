package com.squareup.cdx.analytics

/** A message that may be written to debug analytics; [safeToString] leaves out sensitive data. */
interface DebugMessage {
  fun safeToString(): String = toString()
}
