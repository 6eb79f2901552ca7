package com.squareup.sdk.mobilepayments.authorization

import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.core.Callback
import com.squareup.sdk.mobilepayments.core.CallbackReference
import com.squareup.sdk.mobilepayments.core.MobilePaymentsSdkFailureResult
import com.squareup.sdk.mobilepayments.core.Result
import io.reactivex.Single
import javax.inject.Qualifier
import kotlinx.coroutines.flow.StateFlow

/** Whether the SDK is authorized for a seller location. */
data class AuthorizationState(val isAuthorized: Boolean, val isAuthorizationInProgress: Boolean)

/** The host-facing authorization entry. */
interface AuthorizationManager {
  val authorizationState: AuthorizationState

  /** Authorizes the SDK for [locationId] with the seller's [accessToken]; the callback gets the outcome. */
  fun authorize(
    accessToken: String,
    locationId: String,
    callback: Callback<Result<Unit, AuthorizeErrorCode>>,
  ): CallbackReference

  fun deauthorize()
}

enum class AuthorizeErrorCode { AUTHORIZATION_ALREADY_IN_PROGRESS, NO_NETWORK, USAGE_ERROR }

/** Why authorizing failed. */
sealed class AuthorizeFailureResult(code: AuthorizeErrorCode, debugMessageId: Int) :
  MobilePaymentsSdkFailureResult<AuthorizeErrorCode>(code, -1, debugMessageId, emptyList()) {
  data object AlreadyInProgress :
    AuthorizeFailureResult(AuthorizeErrorCode.AUTHORIZATION_ALREADY_IN_PROGRESS, R.string.mpsdk_authorize_in_progress)
  data object NoNetwork : AuthorizeFailureResult(AuthorizeErrorCode.NO_NETWORK, R.string.mpsdk_authorize_no_network)
  data object InvalidAccessToken :
    AuthorizeFailureResult(AuthorizeErrorCode.USAGE_ERROR, R.string.mpsdk_authorize_invalid_token)
  data object ServerError : AuthorizeFailureResult(AuthorizeErrorCode.USAGE_ERROR, R.string.mpsdk_authorize_server_error)
}

/** Signs the SDK in and out with the server. */
interface MobilePaymentsSdkAuthenticator {
  val isAuthorized: Boolean
  val isAuthorizing: Boolean

  /** Signs in; a second call while one runs fails with AUTHORIZATION_ALREADY_IN_PROGRESS. */
  fun authorize(accessToken: String, locationId: String): Single<Result<Unit, AuthorizeErrorCode>>

  fun deauthorize()
}

/** Tells the payment and settings code whether a seller is signed in. */
interface MobilePaymentsSdkLoggedInStatusProvider {
  /** True once authorized, false after deauthorizing (and at start when nothing is stored). */
  val isLoggedIn: StateFlow<Boolean>

  /** The authorized location, or null when signed out. */
  val locationId: String?
}

/** Compares the server's clock with the device's. */
interface ClockSkewDetector {
  val isClockSkewed: Boolean

  fun onServerTime(serverTime: String?)
}

/** The bearer token of the signed-in session (null or "" when signed out). */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class OAuthToken

/** The id of the signed-in session (null or "" when signed out). */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class SessionId
