/*
 * Publishes an Applied change holding the keys of the given targets to the orchestrator's shared
 * change state, each time a flag list is delivered.
 */
package com.squareup.featureflags

import com.squareup.featureflags.network.toMap

internal class AppliedTargetsEmitter(
  private val orchestrator: RealFeatureFlagsOrchestrator,
  private val targets: FeatureFlagTargetValues
) {
  suspend operator fun invoke(value: List<FeatureFlagVariation>) {
    orchestrator.inProgressTargetValuesChange.emit(
      RealFeatureFlagsOrchestrator.TargetValuesChange.Applied(
        targets.toMap().keys
      )
    )
  }
}
