/*
 * Keeps the best location fix seen since start. Fixes come from last-known locations and periodic
 * updates of each enabled GPS or network provider. It logs analytics events when permission is
 * missing and when the first fix after a start arrives. start and stop must run on the thread that
 * mainThreadEnforcer confines to, and each returns early when already in the requested state, so
 * repeated calls register or remove the listener only once. onLocation is the single writer of
 * best. getLocation reads best without any thread check.
 */
package com.squareup.location

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import com.squareup.analytics.EventStreamAnalytics
import com.squareup.core.location.comparer.LocationComparer
import com.squareup.core.location.monitors.ContinuousLocationMonitor
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.systempermissions.SystemPermission
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.thread.executor.MainThread
import com.squareup.util.Clock
import javax.inject.Inject

/**
 * Follows the device's location through the GPS and network providers while started, keeping the
 * best fix (as [LocationComparer] judges). Without the location permission it only reports that.
 * Started and stopped on the main thread; fixes arrive there too.
 */
class AndroidGeoLocationMonitor @Inject constructor(
  private val application: Application,
  private val locationManager: LocationManager,
  private val mainThread: MainThread,
  private val comparer: LocationComparer,
  private val analytics: EventStreamAnalytics,
  private val clock: Clock,
  private val mainThreadEnforcer: ThreadEnforcer,
) : ContinuousLocationMonitor {
  @Volatile private var best: Location? = null
  private var started = false
  private var startUptimeMs = 0L
  private var firstFixLogged = false

  private val listener = LocationListenerCompat { location -> onLocation(location) }

  override fun getLocation(): Location? = best

  @SuppressLint("MissingPermission")
  override fun start() {
    mainThreadEnforcer.confine()
    if (started) return
    // Without permission, start returns before setting started, so a later call checks again and
    // logs the event again.
    if (!SystemPermission.LOCATION.hasPermission(application)) {
      analytics.logEvent(LocationEvent("Location: no permission"))
      return
    }
    started = true
    startUptimeMs = clock.getUptimeMillis()
    firstFixLogged = false
    val request = LocationRequestCompat.Builder(UPDATE_INTERVAL_MS).build()
    // The cached fix goes through onLocation after started is set. It can seed best and count as
    // the first fix, logged with a delay near 0 ms.
    providers().forEach { provider ->
      locationManager.getLastKnownLocation(provider)?.let(::onLocation)
      LocationManagerCompat.requestLocationUpdates(locationManager, provider, request, mainThread, listener)
    }
  }

  /**
   * stop leaves best in place, so getLocation keeps returning the last fix after stopping.
   */
  override fun stop() {
    mainThreadEnforcer.confine()
    if (!started) return
    started = false
    LocationManagerCompat.removeUpdates(locationManager, listener)
  }

  override fun isLocationEnabled(): Boolean = LocationManagerCompat.isLocationEnabled(locationManager)

  /**
   * Only providers that exist on the device and are enabled at start are used. If none qualify,
   * start still sets started but registers nothing.
   */
  private fun providers(): List<String> =
    listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter {
      it in locationManager.allProviders && locationManager.isProviderEnabled(it)
    }

  private fun onLocation(location: Location) {
    // A fix the comparer does not rank above best is dropped and cannot trigger the first-fix log.
    if (!comparer.isBetterThan(location, best)) return
    best = location
    if (started && !firstFixLogged) {
      firstFixLogged = true
      analytics.logEvent(
        LocationEvent("Location: first fix from ${location.provider} after ${clock.getUptimeMillis() - startUptimeMs} ms")
      )
    }
  }

  class LocationEvent(description: String) : EventStreamEvent(EventStream.Name.ACTION, description)

  private companion object {
    const val UPDATE_INTERVAL_MS = 60_000L
  }
}
