/*
 * Reports the running device's Android API level, read from Build.VERSION.SDK_INT each time it is
 * asked.
 */
package com.squareup.android.util

import android.os.Build
import com.squareup.util.AndroidVersionProvider
import javax.inject.Inject

class RealAndroidVersionProvider @Inject constructor() : AndroidVersionProvider {
  override fun getSdkVersion(): Int = Build.VERSION.SDK_INT
}
