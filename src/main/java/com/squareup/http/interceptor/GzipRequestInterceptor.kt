package com.squareup.http.interceptor

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Compresses request bodies with gzip and says so in Content-Encoding. A request without a body,
 * or whose body already has an encoding, goes out as it is.
 */
class GzipRequestInterceptor @Inject constructor() : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val body = request.body()
    if (body == null || request.header(CONTENT_ENCODING) != null) return chain.proceed(request)
    val gzipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(body.bytes) } }
    return chain.proceed(
      request.newBuilder()
        .header(CONTENT_ENCODING, "gzip")
        .method(request.method(), RequestBody.create(body.contentType(), gzipped.toByteArray()))
        .build()
    )
  }

  private companion object {
    const val CONTENT_ENCODING = "Content-Encoding"
  }
}
