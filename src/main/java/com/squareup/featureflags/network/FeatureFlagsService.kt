/*
 * Describes the relay's GetFlags call for Retrofit, along with the result types callers map its
 * responses into. Both methods POST the same GetFlagsRequest proto to one path and get an
 * AcceptedResponse back. The session variant takes its Authorization value per call as an
 * argument.
 */
package com.squareup.featureflags.network

import com.squareup.featureflags.FeatureFlagVariation
import com.squareup.protos.feature.relay.flags.message.GetFlagsRequest
import com.squareup.protos.feature.relay.flags.message.GetFlagsResponse
import com.squareup.server.AcceptedResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The feature relay service that evaluates flags for the given targets. */
interface FeatureFlagsService {
  @POST("/services/squareup.feature.relay.flags.service.FlagsService/GetFlags")
  fun getFeatureFlags(@Body request: GetFlagsRequest): AcceptedResponse<GetFlagsResponse>

  /**
   * Same endpoint as getFeatureFlags. If the request passes through AuthHttpInterceptor, that
   * interceptor leaves this header as given, because it skips requests that already carry
   * Authorization.
   */
  @POST("/services/squareup.feature.relay.flags.service.FlagsService/GetFlags")
  fun getFeatureFlagsForSession(
    @Header("Authorization") authHeader: String,
    @Body request: GetFlagsRequest,
  ): AcceptedResponse<GetFlagsResponse>
}

sealed class LatestFlagsLoadResult {
  data class Success(val flags: List<FeatureFlagVariation>) : LatestFlagsLoadResult()
  object Error : LatestFlagsLoadResult()
}

/**
 * Unlike LatestFlagsLoadResult, this splits failure into two cases, so a client-side error can be
 * told apart from an unavailable service.
 */
sealed class LoadFlagsForSessionResult {
  data class Success(val flags: List<FeatureFlagVariation>) : LoadFlagsForSessionResult()
  object ClientSideError : LoadFlagsForSessionResult()
  object ServiceUnavailable : LoadFlagsForSessionResult()
}
