package com.squareup.enabledflags

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

/**
 * Observation interface for recording feature flag accesses at runtime.
 */
interface FeatureFlagObserver {
  /**
   * May complete without emitting, as the no-op does.
   */
  fun indexedFlagsObservable(): Observable<List<FlagInfo>>
  val indexedFeaturesSize: Int
  val featureFlagReads: Flow<FlagInfo>
}
