package com.squareup.featureflags

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The flag variations that apply to the current targets, held in memory for fast reads. */
@SingleIn(AppScope::class)
class FeatureFlagsInMemoryStorage @Inject constructor() {
  private val flags = MutableStateFlow<List<FeatureFlagVariation>>(emptyList())

  val currentFlags: StateFlow<List<FeatureFlagVariation>> = flags

  fun updateAvailableFlags(newFlags: List<FeatureFlagVariation>) {
    flags.value = newFlags
  }

  /** Drops every variation whose target is no longer present or now has another value. */
  fun reduceCurrentFlagsToMatchTargetValues(targetValues: Map<FeatureFlagTarget, String>) {
    flags.update { current -> current.filter { targetValues[it.forTarget] == it.targetValue } }
  }
}
