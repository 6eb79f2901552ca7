package com.squareup.featureflags.analytics

import com.squareup.featureflags.DefaultValueUsedReason
import com.squareup.featureflags.EnsureAvailabilityResult
import com.squareup.featureflags.FeatureFlagWithDefaultValue

/** Told about flag reads and flag loads, to report them as analytics. */
interface FeatureFlagsEventListener {
  /** The first value produced for [featureFlag] in this process. */
  fun onInitialFlagValueRequested(
    featureFlag: FeatureFlagWithDefaultValue<*>,
    flagValueAsString: String,
    totalTimeToProduceValueMillis: Long,
    waitForAvailabilityMetadata: EnsureAvailabilityResult,
    producedOnThreadName: String?,
  )

  /** A value of [flag] was observed; [defaultValueUsedReason] is null when it was a loaded value. */
  fun flagValueChangeObserved(
    flag: FeatureFlagWithDefaultValue<*>,
    targetValue: String,
    defaultValueUsedReason: DefaultValueUsedReason?,
  )

  fun onLoginLoadComplete(timeTakenMs: Long, result: LoginLoadResult)

  enum class LoginLoadResult { LoadedAndPersisted, ClientError, ServerError }
}
