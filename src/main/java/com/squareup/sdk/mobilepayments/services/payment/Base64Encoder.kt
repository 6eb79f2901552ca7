package com.squareup.sdk.mobilepayments.services.payment

import java.util.Base64
import javax.inject.Inject

/** Turns binary payloads (EMV data, card bytes) into the base64 text the payments API carries. */
interface Base64Encoder {
  fun encode(bytes: ByteArray): String

  fun decode(encoded: String): ByteArray
}

/** Standard base64 alphabet with padding and no line breaks. */
class RealBase64Encoder @Inject constructor() : Base64Encoder {
  override fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

  override fun decode(encoded: String): ByteArray = Base64.getDecoder().decode(encoded)
}
