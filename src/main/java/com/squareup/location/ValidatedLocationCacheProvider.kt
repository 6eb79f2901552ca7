package com.squareup.location

import android.location.Location
import com.squareup.core.location.LastBestLocationStore
import com.squareup.core.location.comparer.LocationComparer
import javax.inject.Inject

/**
 * The device's location for requests: the better of the monitor's current fix and the one kept
 * from earlier runs (a better current fix is kept in its place), and only if it is a real position
 * recent enough to use.
 */
class ValidatedLocationCacheProvider @Inject constructor(
  private val monitor: AndroidGeoLocationMonitor,
  private val lastBestLocation: LastBestLocationStore,
  private val comparer: LocationComparer,
) : LocationProvider {
  override fun getLocation(): Location? {
    val stored = lastBestLocation.get()
    val current = monitor.getLocation()
    val best = if (current != null && comparer.isBetterThan(current, stored)) {
      lastBestLocation.set(current)
      current
    } else {
      stored
    }
    return best?.takeIf { isValid(it) }
  }

  private fun isValid(location: Location): Boolean =
    !(location.latitude == 0.0 && location.longitude == 0.0) &&
      location.latitude in -90.0..90.0 && location.longitude in -180.0..180.0 &&
      comparer.isFresh(location)
}
