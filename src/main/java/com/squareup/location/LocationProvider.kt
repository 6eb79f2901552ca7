package com.squareup.location

import android.location.Location

/** The device's last known location, or null. */
interface LocationProvider {
  fun getLocation(): Location?
}
