/*
 * Both providers are read afresh on every request, so a token set or cleared after the client is
 * built applies to the next call.
 */
package com.squareup.sdk.mobilepayments.authorization

import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response

/** Adds `Authorization: Bearer <token>` (else the session id) unless the call carries its own. */
class MobilePaymentsSdkOAuthInterceptor @Inject constructor(
  @OAuthToken private val oAuthToken: Provider<String?>,
  @SessionId private val sessionId: Provider<String?>,
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // An empty OAuth token counts as absent: with OAuth "" and session id "abc", the header
    // becomes "Bearer abc".
    val token = oAuthToken.get()?.takeIf { it.isNotEmpty() } ?: sessionId.get().orEmpty()
    if (request.header("Authorization") != null || token.isEmpty()) return chain.proceed(request)
    return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
  }
}
