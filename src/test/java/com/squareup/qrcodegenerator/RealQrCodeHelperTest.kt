/*
 * Tests RealQrCodeHelper over a RealQrCodeGenerator whose SquareQrCodeService is built here. Each
 * generateQrCode call records its request and returns the next queued ReceivedResponse. Both
 * schedulers are trampoline, so every blockingGet runs the whole chain on the test thread. A PNG
 * answer must become a Success. A repeat fetch for the same amount, type and id must come from
 * MemoryQrCodeCache without a second request. Each error kind must map to its QrCodeErrorReason.
 */
package com.squareup.qrcodegenerator

import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.squareup.qrcodegenerator.service.QrCodeRequest
import com.squareup.qrcodegenerator.service.QrCodeResponse
import com.squareup.qrcodegenerator.service.SquareQrCodeService
import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.qrpushpayments.PushPaymentTypePropertiesFactory
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse.Failure
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse.Failure.QrCodeErrorReason
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse.Success
import com.squareup.qrpushpayments.buyerlink.RealQrCodeHelper
import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.server.AcceptedResponse
import com.squareup.util.bitmap.RealBitmapConverter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealQrCodeHelperTest {
  private val app = ApplicationProvider.getApplicationContext<Application>()
  private val requests = mutableListOf<QrCodeRequest>()
  /**
   * Answers are used first in, first out. A call with nothing queued would throw from removeFirst,
   * so every fetch that reaches the service needs an answer queued first.
   */
  private val answers = ArrayDeque<ReceivedResponse<QrCodeResponse>>()
  private val service = object : SquareQrCodeService {
    override fun generateQrCode(request: QrCodeRequest) =
      AcceptedResponse { Single.fromCallable { requests += request; answers.removeFirst() } }
  }
  /**
   * Trampoline schedulers run each step at once on the calling thread, so no waiting is needed.
   */
  private val generator = RealQrCodeGenerator(
    service, RealBitmapConverter(), Schedulers.trampoline(), Schedulers.trampoline(), MemoryQrCodeCache(app)
  )
  private val helper = RealQrCodeHelper(generator, PushPaymentTypePropertiesFactory(app.resources))
  private val amount = Money(1200, CurrencyCode.JPY)

  @Test fun qrCodeIsCachedAndFailuresAreMapped() {
    // A 4x4 ARGB bitmap compressed to PNG gives real image bytes. The answer below sends them as
    // Base64 with no line breaks.
    val png = ByteArrayOutputStream().also {
      Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    answers += ReceivedResponse.Okay.Accepted(QrCodeResponse(Base64.encodeToString(png, Base64.NO_WRAP)))

    val before = System.currentTimeMillis()
    val shown = helper.fetchQrCode(amount, PushPaymentType.MultiQrCode, "tx-1").blockingGet() as Success
    // expiresAt is compared with the time taken before the fetch, so it has to lie in the future.
    assertTrue(shown.expiresAt > before)
    // The same code again comes from the cache.
    helper.fetchQrCode(amount, PushPaymentType.MultiQrCode, "tx-1").blockingGet() as Success
    // Only one request reached the service across both fetches.
    assertEquals(1, requests.size)

    answers += ReceivedResponse.Error.NetworkError
    // Each failure case uses its own transaction id and the CashApp type, unlike the cached tx-1
    // MultiQrCode fetch.
    assertEquals(Failure(QrCodeErrorReason.NETWORK_ERROR), helper.fetchQrCode(amount, PushPaymentType.CashApp, "tx-2").blockingGet())
    answers += ReceivedResponse.Error.SessionExpired(null)
    assertEquals(Failure(QrCodeErrorReason.SESSION_EXPIRED), helper.fetchQrCode(amount, PushPaymentType.CashApp, "tx-3").blockingGet())
    // An accepted answer with no image data maps to a generation error, not a success.
    answers += ReceivedResponse.Okay.Accepted(QrCodeResponse(null))
    assertEquals(Failure(QrCodeErrorReason.QR_CODE_GENERATION_ERROR), helper.fetchQrCode(amount, PushPaymentType.CashApp, "tx-4").blockingGet())
  }
}
