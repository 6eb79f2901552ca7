package com.squareup.crash

import logcat.LogPriority
import logcat.logcat

/** A short trail of what the SDK did, kept for crash reports: each crumb goes to the log. */
object Breadcrumb {
  @JvmStatic
  @JvmOverloads
  fun drop(message: String, metadata: Map<String, String> = emptyMap()) {
    logcat("Breadcrumb", LogPriority.INFO) {
      if (metadata.isEmpty()) message
      else metadata.entries.joinToString(prefix = "$message\n", separator = "\n") { (k, v) -> "$k: $v" }
    }
  }
}
