/*
 * Adds a merchant location header and a trace ID header to each outgoing OkHttp request, and logs
 * analytics events before and after the call. intercept gets the location from the lazily resolved
 * provider. It creates a random trace ID only when the request has none. The same ID goes into
 * both the request event and the response event, so the two can be matched. base32 turns the
 * random 64-bit value into a 13-character ID.
 */
package com.squareup.sdk.mobilepayments.server

import com.squareup.sdk.mobilepayments.MobilePaymentsSdkApiEvent
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics

import dagger.Lazy

import javax.inject.Inject

import kotlin.random.Random

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MobilePaymentsSdkApiCallInterceptor @Inject constructor(
  val analytics: Lazy<MobilePaymentsSdkAnalytics>,
  val locationProvider: Lazy<MerchantLocationProvider>
) : Interceptor {
  companion object {
    private const val LOCATION_ID_HEADER = "X-Location-Id"
    private const val SPELEO_TRACE_ID = "X-Speleo-Trace-Id"
    private const val base32Alphabet = "ABCDEFGHJKMNPQRSTVWXYZabcdefghjk"

    private const val MASK_5BITS: Int = 0x1F
    private const val BITS_PER_CHAR: Int = 5
    private const val ENCODED_LENGTH: Int = 13
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val requestBuilder = chain.request().newBuilder()
    val merchantLocationId = locationProvider.get().merchantLocationId()
    merchantLocationId?.let {
      requestBuilder.header(LOCATION_ID_HEADER, it)
    }
    // A trace ID already on the request is kept, so callers can supply their own.
    if (chain.request().header(SPELEO_TRACE_ID) == null) {
      val nextLong = Random.nextLong()
      requestBuilder.header(SPELEO_TRACE_ID, base32(nextLong))
    }
    val request = requestBuilder.build()
    // This cannot be null, because the header was either already present or was set just above.
    val traceId = request.header(SPELEO_TRACE_ID)!!
    val method = request.method()

    // Exclude query param parts from the logged URL
    val url = request.url().let {
      it.scheme() + "://" + it.host() + it.encodedPath()
    }
    analytics.get().logEvent(
      MobilePaymentsSdkApiEvent.MobilePaymentsSdkServerApiRequestEvent(
        requestId = traceId,
        httpMethod = method,
        url = url
      )
    )
    // If proceed throws, the request event has already been logged but no response event is.
    val response = chain.proceed(request)
    val resultCode = response.code().toString()
    analytics.get().logEvent(
      MobilePaymentsSdkApiEvent.MobilePaymentsSdkServerApiResponseEvent(
        requestId = traceId,
        responseStatus = resultCode,
        url = url
      )
    )
    return response;
  }

  private fun base32(value: Long): String {
    val outchars = CharArray(ENCODED_LENGTH)
    // The first character takes the top 5 bits; the last one takes the remaining low 4 bits.
    var shift: Int = Long.SIZE_BITS - BITS_PER_CHAR
    for (i in 0 until ENCODED_LENGTH - 1) {
      outchars[i] = base32Alphabet[((value shr shift) and MASK_5BITS.toLong()).toInt()]
      shift -= BITS_PER_CHAR
    }
    // After twelve characters the shift is -1, so shifting left by 1 puts the low 4 bits in bit
    // positions 1 to 4 and the index is always even; for example, low bits 0xF give index 30,
    // which is 'j'.
    outchars[ENCODED_LENGTH - 1] = base32Alphabet[((value shl -shift) and MASK_5BITS.toLong()).toInt()]
    return String(outchars);
  }
}
