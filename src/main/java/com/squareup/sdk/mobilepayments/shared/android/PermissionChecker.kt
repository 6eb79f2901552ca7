/*
 * Abstraction for asking whether the app holds a given permission.
 */
package com.squareup.sdk.mobilepayments.shared.android

internal interface PermissionChecker {
  fun isGranted(permission: Permission): Boolean
}
