/*
 * Implements FeatureFlagObserver as a no-op: it records nothing, reports zero indexed features,
 * and both of its streams finish without emitting.
 */
package com.squareup.enabledflags

import com.squareup.dagger.AppScope
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(AppScope::class)
class NoopEnabledFeatureFlagObserver
@Inject constructor() : FeatureFlagObserver {
  override val indexedFeaturesSize = 0

  // Observable.empty completes at once, so subscribers never receive a list.
  override fun indexedFlagsObservable() = Observable.empty<List<FlagInfo>>()

  override val featureFlagReads: Flow<FlagInfo> = emptyFlow()
}
