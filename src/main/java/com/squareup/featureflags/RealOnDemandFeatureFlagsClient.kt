/*
 * Fetches the current value of a single feature flag on demand for a multipass session and reports
 * which value was used. loadLatest wraps the session secret in SessionToken.Multipass and asks
 * LatestFeatureFlagsLoader for that one flag. It then turns the loader's answer into either a
 * LatestValue or a DefaultValue. Every path, success or failure, ends by sending
 * flagValueChangeObserved to FeatureFlagsEventListener with the chosen value converted to a
 * string.
 */
package com.squareup.featureflags

import com.squareup.featureflags.DefaultValueUsedReason.ServiceError
import com.squareup.featureflags.FlagOnDemandResult.DefaultValueReason.NetworkError
import com.squareup.featureflags.analytics.FeatureFlagsEventListener
import com.squareup.featureflags.network.LatestFeatureFlagsLoader
import com.squareup.featureflags.network.LoadFlagsForSessionResult
import com.squareup.util.Secret
import com.squareup.util.SecretReader
import javax.inject.Inject
import com.squareup.dagger.AppScope
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(AppScope::class)
class RealOnDemandFeatureFlagsClient @Inject constructor(
  private val latestFeatureFlagsLoader: LatestFeatureFlagsLoader,
  private val valueExtractor: FeatureFlagValueExtractor,
  private val eventListener: FeatureFlagsEventListener,
) : OnDemandFeatureFlagsClient, SecretReader {

  override suspend fun <T : Any> loadLatest(
    multipassSession: Secret<String>,
    featureFlag: FeatureFlagWithDefaultValue<T>
  ): FlagOnDemandResult<T> {
    val flagOnDemandResponse = latestFeatureFlagsLoader.loadFlagForSession(
      sessionToken = SessionToken.Multipass(multipassSession),
      flag = featureFlag
    )
    return when (flagOnDemandResponse) {
      is LoadFlagsForSessionResult.Success -> {
        // The loader answers with a list, so the entry whose flagKey matches is picked. If no
        // entry matches, null is passed on, and FeatureFlagValueExtractor alone decides the value
        // and any default reason.
        flagOnDemandResponse
          .flags
          .firstOrNull { it.flagKey == featureFlag.flagKey }
          .let { maybeFlag -> valueExtractor.extractValueOrDefault(maybeFlag?.flagValue, featureFlag) }
          .let { flagValue ->
            if (flagValue.maybeDefaultValueUsedReason == null) {
              // This branch is reached only when the extractor reported no default reason, meaning
              // the fetched value was used as it came.
              FlagOnDemandResult.LatestValue(flagValue.value)
            } else {
              FlagOnDemandResult.DefaultValue(
                value = flagValue.value,
                defaultValueReason = interpretDefaultValueReason(flagValue.maybeDefaultValueUsedReason)
              )
            }.also {
              // The event is sent after the result object is built and carries the extractor's raw
              // reason, not the interpreted one placed in the result.
              eventListener.flagValueChangeObserved(
                flag = featureFlag,
                targetValue = flagValue.value.toString(),
                defaultValueUsedReason = flagValue.maybeDefaultValueUsedReason
              )
            }
          }
      }
      // Any failed load falls back to the flag's default value.
      LoadFlagsForSessionResult.ClientSideError,
      LoadFlagsForSessionResult.ServiceUnavailable -> {
        FlagOnDemandResult.DefaultValue(
          value = featureFlag.defaultValue,
          defaultValueReason = NetworkError
        ).also {
          // Both failure kinds lead to the same pair of reasons: NetworkError in the returned
          // result and ServiceError in the event.
          eventListener.flagValueChangeObserved(
            flag = featureFlag,
            targetValue = featureFlag.defaultValue.toString(),
            defaultValueUsedReason = ServiceError
          )
        }
      }
    }
  }
}
