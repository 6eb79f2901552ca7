/*
 * Reads build details once, at construction, from the application's resources and package name.
 */
package com.squareup.android.util

import android.app.Application
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.util.BuildFlavor
import com.squareup.util.PosBuild
import javax.inject.Inject

class RealPosBuild @Inject constructor(context: Application) : PosBuild {
  override val gitSha: String = context.getString(R.string.git_sha)

  override val registerVersionCode: Int = 64409999

  override val registerVersionName: String = "6.44" + context.getString(R.string.version_name_suffix)

  /**
   * A package name ending in ".beta", such as "example.app.beta", yields BETA; any other package
   * name yields RELEASE.
   */
  override val buildFlavor: BuildFlavor =
    if (context.packageName.endsWith(".beta")) BuildFlavor.BETA else BuildFlavor.RELEASE

  override val r8Version: String = "n/a"
}
