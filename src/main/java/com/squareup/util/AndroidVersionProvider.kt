package com.squareup.util

/** The SDK version of the device the app runs on. */
interface AndroidVersionProvider {
  fun getSdkVersion(): Int
}
