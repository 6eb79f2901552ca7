package com.squareup.featureflags

import com.squareup.util.Secret

/**
 *  Provides access to on-demand feature flag loading.
 */
interface OnDemandFeatureFlagsClient {
  /**
   * Loads the latest value of the provided feature flag.
   * @param multipassSession - session used for the request.
   * @param featureFlag - flag to fetch the value from.
   * @return [FlagOnDemandResult] containing flag details.
   */
  suspend fun <T : Any> loadLatest(
    multipassSession: Secret<String>,
    featureFlag: FeatureFlagWithDefaultValue<T>
  ): FlagOnDemandResult<T>?
}
