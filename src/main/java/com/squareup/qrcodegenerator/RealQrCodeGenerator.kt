/*
 * Produces QR code PNG bytes for a string at a pixel size, with an in-memory cache in front of the
 * server call. generate first looks up a key built from size and data in the app-scoped
 * MemoryQrCodeCache. A hit returns at once without calling the service. On a miss, the server
 * answer is mapped so that only a PNG that decodes is stored and accepted. Error answers are
 * rebuilt without their bodies, except ServerError, which passes through as received.
 */
package com.squareup.qrcodegenerator

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Base64
import android.util.LruCache
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.qrcodegenerator.service.QrCodeRequest
import com.squareup.qrcodegenerator.service.SquareQrCodeService
import com.squareup.receiving.ReceivedResponse
import com.squareup.thread.Computation
import com.squareup.thread.IO
import com.squareup.util.bitmap.BitmapConverter
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

/** QR code images already made, by content and size; sized to 1/64 of the app's memory class. */
@SingleIn(AppScope::class)
class MemoryQrCodeCache @Inject constructor(application: Application) {
  /**
   * The budget is in bytes because sizeOf returns each array's length; a 256 MB memory class gives
   * 256 * 1024 * 1024 / 64 = 4,194,304 bytes.
   */
  private val cache = object : LruCache<String, ByteArray>(
    (application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass * 1024 * 1024 / 64
  ) {
    // Without this override LruCache counts each entry as 1, so the budget above would become an
    // entry count.
    override fun sizeOf(key: String, value: ByteArray) = value.size
  }

  operator fun get(key: String): ByteArray? = cache.get(key)

  operator fun set(key: String, image: ByteArray) {
    cache.put(key, image)
  }
}

/**
 * Gets the PNG of a QR code for [data] from the server (on the IO scheduler), checks it decodes (on
 * the computation scheduler) and keeps it in the cache. An answer that isn't an image is rejected.
 */
@SingleIn(AppScope::class)
class RealQrCodeGenerator @Inject constructor(
  private val service: SquareQrCodeService,
  private val bitmapConverter: BitmapConverter,
  @IO private val ioScheduler: Scheduler,
  @Computation private val computationScheduler: Scheduler,
  private val cache: MemoryQrCodeCache
) {
  fun generate(data: String, sizePx: Int): Single<ReceivedResponse<ByteArray>> {
    // Size leads the key, so the same data at two sizes is cached twice: data "abc" at 480 px
    // becomes "480:abc".
    val key = "$sizePx:$data"
    // A hit is wrapped as Accepted, so callers cannot tell it from a fresh server answer.
    cache[key]?.let { return Single.just(ReceivedResponse.Okay.Accepted(it)) }
    return service.generateQrCode(QrCodeRequest(data, sizePx)).receivedResponse()
      .subscribeOn(ioScheduler)
      .observeOn(computationScheduler)
      .map { received ->
        when (received) {
          is ReceivedResponse.Okay.Accepted -> {
            // A missing png field and base64 that fails to decode both give null here, not an
            // error in the Single.
            val image = received.response.png?.let { runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull() }
            // The cache is written only on this path, and only with bytes that bitmapConverter can
            // turn into a bitmap.
            if (image != null && bitmapConverter.toBitmap(image) != null) {
              cache[key] = image
              ReceivedResponse.Okay.Accepted(image)
            } else {
              // Decoded bytes that are not an image come back Rejected with those bytes; an absent
              // or bad base64 string gives an empty array.
              ReceivedResponse.Okay.Rejected(image ?: ByteArray(0))
            }
          }
          is ReceivedResponse.Okay.Rejected -> ReceivedResponse.Okay.Rejected(ByteArray(0))
          is ReceivedResponse.Error.SessionExpired -> ReceivedResponse.Error.SessionExpired(null)
          is ReceivedResponse.Error.ClientError -> ReceivedResponse.Error.ClientError(null, received.statusCode)
          is ReceivedResponse.Error.ServerError -> received
          ReceivedResponse.Error.NetworkError -> ReceivedResponse.Error.NetworkError
        }
      }
  }
}
