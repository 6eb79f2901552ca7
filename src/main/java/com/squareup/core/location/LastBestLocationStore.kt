package com.squareup.core.location

import android.location.Location
import com.squareup.persistent.Persistent

/** The best location fix the device last had, kept in a file across runs. */
class LastBestLocationStore(private val persistent: Persistent<StoredLocation>) {
  fun get(): Location? = persistent.get()?.toLocation()

  /** Writes on the file thread; [get] sees the new fix once written. */
  fun set(location: Location) = persistent.setAsync(StoredLocation.from(location))

  /** The fields of a fix that are kept. */
  data class StoredLocation(
    val provider: String?,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val altitude: Double,
    val bearing: Float,
    val speed: Float,
    val time: Long,
  ) {
    fun toLocation(): Location = Location(provider).also {
      it.latitude = latitude
      it.longitude = longitude
      it.accuracy = accuracy
      it.altitude = altitude
      it.bearing = bearing
      it.speed = speed
      it.time = time
    }

    companion object {
      fun from(location: Location) = StoredLocation(
        location.provider, location.latitude, location.longitude, location.accuracy,
        location.altitude, location.bearing, location.speed, location.time,
      )
    }
  }
}
