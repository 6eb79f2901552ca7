/*
 * Builds a JSON request from an offline payment payload and encrypts it for later upload.
 * RealPayloadEncrypter first fetches the merchant auth code, then has the converter build the JSON
 * bytes, then encrypts them. Any missing piece along the way is thrown as a
 * PayloadConversionException and returned as a Failed result with its reason, so callers get a
 * result instead of that exception.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.google.gson.Gson
import com.squareup.http.interceptor.RealSquareHeaders
import com.squareup.payment.offline.RealQueuebertPaymentEncrypter
import com.squareup.protos.client.store_and_forward.v2payments.StoreAndForwardV2Payment
import com.squareup.sdk.mobilepayments.authorization.RealMerchantAuthCodeManager
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.OfflineReason.EncryptionFailed.EncryptionErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.PaymentPayload
import com.squareup.sdk.mobilepayments.payment.offline.PayloadEncrypter.EncryptionResult
import com.squareup.settings.QueuebertStoreAndForwardUserCredential
import java.util.Base64
import javax.inject.Inject
import okio.ByteString.Companion.toByteString

/** Encrypts a payment taken offline for the store-and-forward service. */
internal interface PayloadEncrypter {
  fun encrypt(payload: PaymentPayload, unitToken: String, merchantToken: String): EncryptionResult

  /**
   * The two outcomes of encrypt: the stored payment ready to keep, or the reason it couldn't be
   * made.
   */
  sealed class EncryptionResult {
    data class Encrypted(val payment: StoreAndForwardV2Payment) : EncryptionResult()
    data class Failed(val reason: EncryptionErrorReason) : EncryptionResult()
  }
}

/** A payload that can't be turned into the stored request, and why. */
internal class PayloadConversionException(val reason: EncryptionErrorReason) : Exception(reason.toString())

/**
 * Turns an offline payment payload into the request the store-and-forward service replays: the
 * payment requests, the seller's access token and signed credential, and the device's headers.
 */
internal class RealPaymentPayloadToRequestConverter @Inject constructor(
  private val oAuthToken: String,
  private val userCredential: QueuebertStoreAndForwardUserCredential,
  private val squareHeaders: RealSquareHeaders
) {
  /**
   * Checks run in order: a blank access token fails first, then a missing signed credential. Each
   * encoded request goes into the JSON as base64 text, and the headers become a name-to-value map
   * where a repeated name keeps its last value.
   */
  fun convert(payload: PaymentPayload, merchantAuthCode: String, unitToken: String, merchantToken: String): ByteArray {
    if (oAuthToken.isBlank()) throw PayloadConversionException(EncryptionErrorReason.MissingAccessToken)
    val credential = userCredential.signedLoggedInUser
      ?: throw PayloadConversionException(EncryptionErrorReason.MissingCreatorCredential)
    // when takes the first branch that matches, so the two dip cases are tested before the
    // EmvPayload branch and carry their second request.
    val requests = when (payload) {
      is PaymentPayload.CreatePaymentPayload -> listOf(payload.createPaymentRequest.encode())
      is PaymentPayload.EmvPayload.DipPayload.Completed ->
        listOf(payload.createPaymentRequest.encode(), payload.completePaymentRequest.encode())
      is PaymentPayload.EmvPayload.DipPayload.DelayCapture ->
        listOf(payload.createPaymentRequest.encode(), payload.setEmvDataRequest.encode())
      is PaymentPayload.EmvPayload -> listOf(payload.createPaymentRequest.encode())
      is PaymentPayload.CompletePaymentPayload -> listOf(payload.completePaymentRequest.encode())
    }
    val request = mapOf(
      "access_token" to oAuthToken,
      "creator_credential" to credential,
      "credential_version" to userCredential.version,
      "merchant_auth_code" to merchantAuthCode,
      "unit_token" to unitToken,
      "merchant_token" to merchantToken,
      "headers" to squareHeaders.createMutableHeaderList().associate { it.name to it.value_ },
      "requests" to requests.map { Base64.getEncoder().encodeToString(it) }
    )
    // A RuntimeException from Gson becomes SerializationFailed; the JSON text is turned into UTF-8
    // bytes.
    return try {
      Gson().toJson(request).toByteArray()
    } catch (e: RuntimeException) {
      throw PayloadConversionException(EncryptionErrorReason.SerializationFailed)
    }
  }
}

/** Encrypts the stored request under the store-and-forward service's public key. */
internal class RealPayloadEncrypter @Inject constructor(
  private val converter: RealPaymentPayloadToRequestConverter,
  private val merchantAuthCodeManager: RealMerchantAuthCodeManager,
  private val queuebertPaymentEncrypter: RealQueuebertPaymentEncrypter,
  manualEntryEncryptionKey: String
) : PayloadEncrypter {
  /**
   * Only PayloadConversionException is turned into Failed; any other exception leaves this method.
   */
  override fun encrypt(payload: PaymentPayload, unitToken: String, merchantToken: String): EncryptionResult = try {
    val authCode = merchantAuthCodeManager.merchantAuthCode()
      ?: throw PayloadConversionException(EncryptionErrorReason.MissingMerchantAuthCode)
    val encrypted = queuebertPaymentEncrypter.encrypt(converter.convert(payload, authCode, unitToken, merchantToken))
      ?: throw PayloadConversionException(EncryptionErrorReason.MissingEncryptionToken)
    // The stored bytes are the encrypted key, then the IV, then the ciphertext, joined with no
    // separators or lengths: a 3-byte key, 2-byte IV and 4-byte ciphertext give 9 bytes, with the
    // key at 0 to 2.
    EncryptionResult.Encrypted(
      StoreAndForwardV2Payment(
        encrypted_payload = (encrypted.encryptedKey + encrypted.iv + encrypted.ciphertext).toByteString(),
        key_id = encrypted.keyId
      )
    )
  } catch (e: PayloadConversionException) {
    EncryptionResult.Failed(e.reason)
  }
}
