package com.squareup.crash

/** The host's crash reporter, handed to the SDK's component when it is created. */
interface CrashReporter {
  /** Tags later crash reports with the signed-in user. */
  fun setUserIdentifier(userIdentifier: String)
}
