/*
 * Runs an offline card payment end to end through the public SDK entry using an EntrySession. The
 * reader is paired while the device is online, then the network is turned off, the host starts a
 * payment and a swipe completes it. The result, the host's queue and the local server's records
 * are checked before and after the network returns. The uploaded payload is then opened with the
 * server's private key to show it carries the host's request. A second test shows an amount
 * refused while offline and ended by the seller's cancel.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.google.gson.JsonParser
import com.squareup.payment.offline.RealQueuebertPaymentEncrypter
import com.squareup.protos.client.store_and_forward.v2payments.StoreAndForwardV2Payment
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflineStatus
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.decodeBase64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Offline payments from the public entry: with the network gone the SDK decides to take a card
 * swiped on the paired reader offline (RealPaymentOrchestratorWorkflow → RealStorePaymentOfflineWorkflow),
 * the host sees it queued, and the upload coordinator sends it once the network is back.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineFromEntryTest {
  private val sdk = EntrySession()

  @After fun stop() = sdk.close()

  @Test fun swipeTakenWhileOfflineIsQueuedAndUploadedWhenBackOnline() {
    // Pairing happens first, while online, because pairReader also waits for the reader to reach
    // READY, and that needs the server.
    sdk.pairReader()
    // setOnline(false) returns only once the SDK's health monitor reports unhealthy, so the
    // payment below starts offline.
    sdk.setOnline(false)
    sdk.pay(1_500, "offline-idem-1")
    sdk.swipe()
    sdk.idleUntil("result") { sdk.results.isNotEmpty() }
    // The single result must be a Success holding an OfflinePayment; any other shape fails the
    // casts.
    val stored = (sdk.results.single() as Result.Success).value as OfflinePayment
    assertEquals(1_500L, stored.amountMoney.amount)
    assertEquals(Payment.SourceType.CARD, stored.sourceType)
    assertEquals(listOf(stored.localId to OfflineStatus.QUEUED), sdk.queued().map { it.localId to it.status })
    // While offline, neither the offline upload path nor the online payments record saw anything.
    assertTrue(sdk.server.uploads(OFFLINE_PATH).isEmpty())
    assertTrue(sdk.server.payments().isEmpty())

    sdk.setOnline(true)
    // Polls the host's queue until the stored entry is marked UPLOADED.
    sdk.idleUntil("upload") { sdk.queued().single().status == OfflineStatus.UPLOADED }
    val upload = sdk.server.uploads(OFFLINE_PATH).single().asJsonObject
    assertEquals(stored.localId, upload["payment_id"].asString)
    // The store-and-forward service can open it: the sealed request carries the swiped payment.
    val sealed = StoreAndForwardV2Payment.ADAPTER.decode(upload["encrypted_payload"].asString.decodeBase64()!!)
    assertEquals("sf-key-1", sealed.key_id)
    // The sealed bytes are read in this layout: bytes 0–255 hold the AES key wrapped with
    // RSA-OAEP, bytes 256–267 the GCM nonce, and bytes 268 onward the ciphertext with its 128-bit
    // tag.
    val bytes = sealed.encrypted_payload!!.toByteArray()
    val key = Cipher.getInstance("RSA/ECB/OAEPPadding").run {
      // Decryption uses the same OAEP parameters the encrypter exposes, so both sides agree on the
      // padding.
      init(Cipher.DECRYPT_MODE, sdk.server.storeAndForwardPrivateKey, RealQueuebertPaymentEncrypter.OAEP_SHA256)
      SecretKeySpec(doFinal(bytes, 0, 256), "AES")
    }
    val request = Cipher.getInstance("AES/GCM/NoPadding").run {
      init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 256, 12))
      JsonParser.parseString(String(doFinal(bytes, 268, bytes.size - 268))).asJsonObject
    }
    assertEquals("L-LOCAL-1", request["unit_token"].asString)
    // requests holds Base64-encoded CreatePaymentRequest protos; the first carries the amount and
    // idempotency key the host passed to pay.
    val created = CreatePaymentRequest.ADAPTER.decode(Base64.getDecoder().decode(request["requests"].asJsonArray[0].asString))
    assertEquals(1_500L, created.amount_money!!.amount)
    assertEquals("offline-idem-1", created.idempotency_key)
  }

  /** Offline, an amount over the per-payment offline limit is refused before anything is stored. */
  @Test fun amountOverTheOfflineLimitIsRefused() {
    // No reader is paired here, because the refusal screen appears before any card is asked for.
    sdk.setOnline(false)
    sdk.pay(100_001, "offline-idem-2")
    sdk.idleUntil("refusal") { (sdk.screen as? GenericStatusScreen)?.glyph == Glyph.ERROR }
    assertEquals(
      sdk.app.getString(R.string.mpsdk_offline_transaction_limit_exceeded),
      (sdk.screen as GenericStatusScreen).subtitle.evaluate(sdk.app).toString()
    )
    // Canceling the error screen ends the payment and delivers CANCELED to the host.
    sdk.screen!!.cancel!!.onCancel()
    sdk.idleUntil("result") { sdk.results.isNotEmpty() }
    assertEquals(PaymentErrorCode.CANCELED, (sdk.results.single() as Result.Failure).errorCode)
    assertEquals(emptyList<OfflinePayment>(), sdk.queued())
  }

  private companion object {
    const val OFFLINE_PATH = "/v2/payments/offline"
  }
}

