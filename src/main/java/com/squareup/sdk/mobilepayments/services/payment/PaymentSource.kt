package com.squareup.sdk.mobilepayments.services.payment

import com.google.gson.JsonObject
import com.squareup.posencryption.HieroglyphPinData
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.EbtAccountType

/** Card data as the payments API takes it for a source or refund destination. */
internal sealed class PaymentSource {
  /** A swiped card: "swipe:" and base64 of the JSON of its reader data, PIN block and account. */
  class SwipedCardSource(
    private val base64Encoder: Base64Encoder,
    private val readerType: ReaderType
  ) : PaymentSource() {
    fun toBase64String(readerData: ByteArray, pin: HieroglyphPinData?, swipedCardType: EbtAccountType?): String {
      val json = JsonObject().apply {
        addProperty("reader_type", readerType.name)
        addProperty("card_data", base64Encoder.encode(readerData))
        pin?.let { addProperty("pin_data", base64Encoder.encode(it.pinBlock)) }
        swipedCardType?.let { addProperty("account_type", it.name) }
      }
      return "swipe:" + base64Encoder.encode(json.toString().toByteArray())
    }
  }
}
