package com.squareup.util

/** Whether the device lays screens out as a phone or as a tablet. */
enum class ScreenSize {
  PHONE, TABLET;

  fun isPhone(): Boolean = this == PHONE
  fun isTablet(): Boolean = this == TABLET
}
