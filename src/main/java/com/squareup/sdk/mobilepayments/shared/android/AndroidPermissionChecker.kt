/*
 * Answers whether the app holds a permission by asking Android through the injected Application
 * context.
 */
package com.squareup.sdk.mobilepayments.shared.android

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

internal class AndroidPermissionChecker @Inject constructor(
  private val application: Application
) : PermissionChecker {
  override fun isGranted(permission: Permission): Boolean {
    // Any other result, such as denied, yields false.
    return ContextCompat.checkSelfPermission(application, permission.value) ==
      PackageManager.PERMISSION_GRANTED
  }
}
