package com.squareup.http.interceptor

import com.squareup.http.ConnectVersion
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the Connect API version the SDK was built against as Square-Version. */
class ConnectVersionHeaderInterceptor @Inject constructor(
  @ConnectVersion private val connectVersion: String
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response =
    chain.proceed(chain.request().newBuilder().header("Square-Version", connectVersion).build())
}
