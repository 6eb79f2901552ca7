package com.squareup.deviceversion

/** The version of the operating system the device runs, as shown to users (e.g. "14"). */
interface OSVersionProvider {
  val version: String
}
