package com.squareup.core.location.monitors

import com.squareup.location.LocationProvider

/** Keeps the device's location current while started: payments carry it. */
interface ContinuousLocationMonitor : LocationProvider {
  /** Starts listening for location fixes; a screen that takes payments calls it when shown. */
  fun start()

  fun stop()

  /** Whether any location provider is switched on in the device settings. */
  fun isLocationEnabled(): Boolean
}
