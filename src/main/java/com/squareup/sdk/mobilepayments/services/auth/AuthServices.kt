package com.squareup.sdk.mobilepayments.services.auth

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** Trades a seller's access token for a one-time mobile authorization code (Connect OAuth). */
interface MobileAuthorizationCodeService {
  @POST("mobile/authorization-code")
  fun authorizationCode(
    @Header("Authorization") bearer: String,
    @Body request: AuthorizationCodeRequest,
  ): Single<Response<AuthorizationCodeResponse>>
}

data class AuthorizationCodeRequest(@SerializedName("location_id") val locationId: String)

data class AuthorizationCodeResponse(@SerializedName("authorization_code") val authorizationCode: String)

/** Signs the SDK in with a mobile authorization code (Connect). */
interface MobilePaymentsSdkAuthorizationService {
  @POST("mobile/authorize")
  fun authorize(@Body request: AuthorizeRequest): Single<Response<AuthorizeResponse>>
}

data class AuthorizeRequest(@SerializedName("authorization_code") val authorizationCode: String)

data class AuthorizeResponse(
  @SerializedName("session_token") val sessionToken: String,
  @SerializedName("merchant_token") val merchantToken: String?,
  @SerializedName("location_token") val locationToken: String?,
)

/** Ends the SDK's session with the server. */
interface MultipassAppService {
  @POST("mobile/deauthorize")
  fun logout(@Header("Authorization") bearer: String, @Body body: Map<String, String>): Single<Response<Map<String, Any>>>
}

/** The seller locations the authorized session can see. */
interface LocationService
