package com.squareup.core.location.comparer

import android.location.Location
import com.squareup.util.Clock

/**
 * Decides whether a new location fix is better than the one held: a fix much newer wins, one much
 * older loses; otherwise the more accurate wins, or a newer one not much less accurate, or a
 * newer one from the same provider that is only somewhat less accurate.
 */
class LocationComparer(private val clock: Clock) {
  fun isBetterThan(location: Location, current: Location?): Boolean {
    if (current == null) return true
    val timeDelta = location.time - current.time
    if (timeDelta > SIGNIFICANT_TIME_MS) return true
    if (timeDelta < -SIGNIFICANT_TIME_MS) return false
    val isNewer = timeDelta > 0
    val accuracyDelta = location.accuracy - current.accuracy
    return when {
      accuracyDelta < 0 -> true
      isNewer && accuracyDelta == 0f -> true
      isNewer && accuracyDelta <= SIGNIFICANTLY_LESS_ACCURATE_M && location.provider == current.provider -> true
      else -> false
    }
  }

  /** Whether [location] is recent enough to use now. */
  fun isFresh(location: Location): Boolean = clock.currentTimeMillis - location.time <= MAX_AGE_MS

  private companion object {
    const val SIGNIFICANT_TIME_MS = 2 * 60 * 1000L
    const val SIGNIFICANTLY_LESS_ACCURATE_M = 200f
    const val MAX_AGE_MS = 30 * 60 * 1000L
  }
}
