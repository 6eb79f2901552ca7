package com.squareup.enabledflags

import javax.inject.Inject

/** Told the feature flags in force, so that crash reports can name them. */
interface BugsnagFlagsObserver {
  fun onFlagsChanged(flags: Map<String, String>)
}

/** The SDK reports no flags with crashes. */
class NoopBugsnagFlagsObserver @Inject constructor() : BugsnagFlagsObserver {
  override fun onFlagsChanged(flags: Map<String, String>) {}
}
