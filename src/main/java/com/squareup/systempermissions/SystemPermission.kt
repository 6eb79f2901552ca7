package com.squareup.systempermissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/** A runtime permission group the SDK checks before using a device feature. */
enum class SystemPermission(private vararg val permissions: String) {
  LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
  PHONE(Manifest.permission.READ_PHONE_STATE);

  /** True when any permission of the group has been granted. */
  fun hasPermission(context: Context): Boolean =
    permissions.any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}
