package com.squareup.deviceversion

import android.os.Build
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Provides the current version of Android OS running on the device.
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(LoggedInScope::class)
class MobileOSVersionProvider @Inject constructor() : OSVersionProvider {
  /**
   * Read on every access. This is the user-visible release string, such as "13", not the API
   * level.
   */
  override val version: String
    get() = Build.VERSION.RELEASE
}
