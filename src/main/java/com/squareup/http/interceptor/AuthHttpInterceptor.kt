package com.squareup.http.interceptor

import com.squareup.api.SessionToken
import com.squareup.http.AuthInterceptor
import com.squareup.http.AuthorizationHeaders
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the current session token as "Authorization: Session <token>". The token is read for each
 * request; with no session (null or blank) or an Authorization header already set, the request goes
 * out unchanged.
 */
class AuthHttpInterceptor @Inject constructor(
  @SessionToken private val sessionToken: Provider<String>
) : AuthInterceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val token: String? = sessionToken.get()
    if (token.isNullOrBlank() || request.header(AUTHORIZATION) != null) return chain.proceed(request)
    return chain.proceed(
      request.newBuilder().header(AUTHORIZATION, AuthorizationHeaders.authorizationHeaderValueFrom(token)).build()
    )
  }

  private companion object {
    const val AUTHORIZATION = "Authorization"
  }
}

class AuthHttpInterceptor_Factory(
  private val sessionToken: Provider<String>
) : Factory<AuthHttpInterceptor> {
  override fun get(): AuthHttpInterceptor = newInstance(sessionToken)

  companion object {
    @JvmStatic fun create(sessionToken: Provider<String>) = AuthHttpInterceptor_Factory(sessionToken)
    @JvmStatic fun newInstance(sessionToken: Provider<String>) = AuthHttpInterceptor(sessionToken)
  }
}
