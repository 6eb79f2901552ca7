// Own missing code: the authorization types other SDK parts depend on, written from this project's callers.
package com.squareup.sdk.mobilepayments.authorization

/** Whether the SDK is authorized for a seller location. */
data class AuthorizationState(val isAuthorized: Boolean)

/** The host-facing authorization entry. */
interface AuthorizationManager {
  val authorizationState: AuthorizationState
}

/** Signs the SDK in and out with the server. */
interface MobilePaymentsSdkAuthenticator

/** Tells the payment and settings code whether a seller is signed in. */
interface MobilePaymentsSdkLoggedInStatusProvider
