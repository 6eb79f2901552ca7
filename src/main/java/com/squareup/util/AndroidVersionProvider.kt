// Own missing code: the running Android version, written from this project's callers.
package com.squareup.util

/** The SDK version of the device the app runs on. */
interface AndroidVersionProvider {
  fun getSdkVersion(): Int
}
