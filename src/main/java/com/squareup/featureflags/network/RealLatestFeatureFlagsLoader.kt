/*
 * Fetches current feature flag values from the remote feature-flags service, either for registered
 * flags whose target has a supplied value or on behalf of a session token. Both paths pair flags
 * with target values, have the mapper build the request, await the service call, and turn a
 * successful response back into flags through the mapper. An empty flag list returns an empty
 * success with no network call. The session path also picks the header form from the token kind
 * and splits failures into server-side and client-side results.
 */
package com.squareup.featureflags.network

import com.squareup.dagger.AppScope
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.featureflags.FeatureFlag
import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.FlagWithTargetValue
import com.squareup.featureflags.SessionToken
import com.squareup.http.AuthorizationHeaders
import com.squareup.receiving.ReceivedResponse
import com.squareup.receiving.SuccessOrFailure
import com.squareup.util.SecretReader
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(
  scope = AppScope::class,
  boundType = LatestFeatureFlagsLoader::class
)
class RealLatestFeatureFlagsLoader @Inject constructor(
  private val registeredFlags: Set<@JvmSuppressWildcards FeatureFlag>,
  private val featureFlagsService: FeatureFlagsService,
  private val mapper: FeatureFlagsServiceMapper,
  private val deviceIdProvider: DeviceIdProvider
) : LatestFeatureFlagsLoader, SecretReader {

  override suspend fun loadFlags(targetValues: Map<FeatureFlagTarget, String>): LatestFlagsLoadResult {
    // Only keep the registered flags whose target has a value
    val flagsForAvailableTargets = registeredFlags.mapNotNull { registeredFlag ->
      targetValues[registeredFlag.flagTarget]?.let {
        FlagWithTargetValue(it, registeredFlag)
      }
    }
    // Skips the request when no registered flag's target appears in targetValues, for example when
    // the map is empty.
    if (flagsForAvailableTargets.isEmpty()) {
      return LatestFlagsLoadResult.Success(emptyList())
    }

    val request = mapper.toFlagsRequest(flagsForAvailableTargets)
    // Every ShowFailure, whether from the server or the client, becomes the single Error result
    // here, unlike the session path.
    return when (val responseResult = featureFlagsService.getFeatureFlags(request).awaitSuccessOrFailure()) {
      is SuccessOrFailure.HandleSuccess -> {
        val flags = mapper.fromFlagsResponse(responseResult.response)
        LatestFlagsLoadResult.Success(flags)
      }
      is SuccessOrFailure.ShowFailure -> LatestFlagsLoadResult.Error
    }
  }

  override suspend fun loadFlagsForSession(sessionToken: SessionToken): LoadFlagsForSessionResult =
    loadFlagsForSession(sessionToken, registeredFlags)

  override suspend fun loadFlagForSession(
    sessionToken: SessionToken,
    flag: FeatureFlag
  ): LoadFlagsForSessionResult = loadFlagsForSession(sessionToken, setOf(flag))

  private suspend fun loadFlagsForSession(
    sessionToken: SessionToken,
    flagsToLoad: Set<FeatureFlag>
  ): LoadFlagsForSessionResult {
    // Unlike loadFlags, no flag is dropped: only DeviceId targets get a value, read from
    // deviceIdProvider, and every other target is sent with a null value.
    val flagsForAvailableTargets = flagsToLoad.map {
      val flagTargetValue = when (it.flagTarget) {
        FeatureFlagTarget.DeviceId -> deviceIdProvider.getDeviceId().id
        else -> null
      }
      FlagWithTargetValue(flagTargetValue, it)
    }
    // Since map keeps every flag, this list is empty only when flagsToLoad itself is empty.
    if (flagsForAvailableTargets.isEmpty()) {
      return LoadFlagsForSessionResult.Success(emptyList())
    }

    val request = mapper.toFlagsRequest(flagsForAvailableTargets)
    val actualToken = sessionToken.token.exposed()
    // Multipass and OAuth tokens use different Authorization header formats, and the when has a
    // branch for each.
    val tokenWithProperPrefix = when (sessionToken) {
      is SessionToken.Multipass -> AuthorizationHeaders.authorizationHeaderValueFrom(actualToken)
      is SessionToken.OAuth -> AuthorizationHeaders.bearerAuthorizationHeaderValue(actualToken)
    }
    val requestResult =
      featureFlagsService.getFeatureFlagsForSession(tokenWithProperPrefix, request)
    return when (val responseResult = requestResult.awaitSuccessOrFailure()) {
      is SuccessOrFailure.HandleSuccess -> {
        val flags = mapper.fromFlagsResponse(responseResult.response)
        LoadFlagsForSessionResult.Success(flags)
      }
      is SuccessOrFailure.ShowFailure -> {
        // Only a ServerError maps to ServiceUnavailable, and any other failure is reported as
        // ClientSideError.
        if (responseResult.received is ReceivedResponse.Error.ServerError) {
          LoadFlagsForSessionResult.ServiceUnavailable
        } else {
          LoadFlagsForSessionResult.ClientSideError
        }
      }
    }
  }
}
