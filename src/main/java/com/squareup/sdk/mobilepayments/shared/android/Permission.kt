package com.squareup.sdk.mobilepayments.shared.android

import android.Manifest

/** A runtime permission, by its Android permission name [value]. */
enum class Permission(val value: String) {
  LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
  BLUETOOTH_SCAN(Manifest.permission.BLUETOOTH_SCAN),
  BLUETOOTH_CONNECT(Manifest.permission.BLUETOOTH_CONNECT),
}
