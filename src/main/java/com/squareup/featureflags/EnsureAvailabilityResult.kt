package com.squareup.featureflags

/**
 * The result of ensuring that feature flags are available.
 *
 * [blockingWaitDuration]:
 * How long the caller was blocked waiting for the flags to become available.
 *
 * [timedOutWaiting]:
 * This indicates if there was a timeout while waiting for the flags to resolve or download.
 *
 * [reasonForWait]:
 * If we had to wait because of either bootstrapping or a unit switch, contains some details about
 * why we're waiting.
 *
 * [requestedBeforeBootstrap]:
 * Whether the result was requested before bootstrap had completed.
 */
data class EnsureAvailabilityResult(
  val blockingWaitDuration: Long = 0,
  val timedOutWaiting: Boolean = false,
  val reasonForWait: ReasonForWait? = null,
  val requestedBeforeBootstrap: Boolean = false
) {

  /**
   * Lists the targets involved in a wait. restoringFrom may be null but restoringTo may not, and
   * requestedFlagFor names the single target of the flag that was asked for.
   */
  data class ReasonForWait(
    val restoringFrom: Set<FeatureFlagTarget>?,
    val restoringTo: Set<FeatureFlagTarget>,
    val requestedFlagFor: FeatureFlagTarget
  )
}
