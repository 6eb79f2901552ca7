package com.squareup.http.interceptor

import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the device headers of [RealSquareHeaders] to every request. A header the caller has already
 * set is kept, so a request can carry its own trace id or user agent.
 */
class RegisterHttpInterceptor @Inject constructor(
  private val squareHeaders: RealSquareHeaders,
  @Suppress("unused") private val telephony: Telephony
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val builder = request.newBuilder()
    for (header in squareHeaders.createMutableHeaderList()) {
      val name = header.name ?: continue
      if (request.header(name) == null) builder.header(name, header.value_ ?: continue)
    }
    return chain.proceed(builder.build())
  }
}

class RegisterHttpInterceptor_Factory(
  private val squareHeaders: Provider<RealSquareHeaders>,
  private val telephony: Provider<Telephony>
) : Factory<RegisterHttpInterceptor> {
  override fun get(): RegisterHttpInterceptor = newInstance(squareHeaders.get(), telephony.get())

  companion object {
    @JvmStatic
    fun create(squareHeaders: Provider<RealSquareHeaders>, telephony: Provider<Telephony>) =
      RegisterHttpInterceptor_Factory(squareHeaders, telephony)

    @JvmStatic
    fun newInstance(squareHeaders: RealSquareHeaders, telephony: Telephony) = RegisterHttpInterceptor(squareHeaders, telephony)
  }
}
