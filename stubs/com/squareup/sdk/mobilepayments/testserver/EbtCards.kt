// Part of the stand-in for the payment processor (LocalPaymentServer): which cards are EBT, and the PINs sent with them.
package com.squareup.sdk.mobilepayments.testserver

import com.google.gson.JsonParser
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * EBT cards as the server stand-in sees them. A swiped card source or refund destination ("swipe:" and base64 of its
 * JSON) is an EBT card when it names an account type or its track's number is in an EBT issuer range. Its PIN block is
 * read with the PIN keys the server issued: the IV, then AES-GCM under the key (bound to the device's ticket when the
 * key request carried one), holding an ISO 9564 format 1 block.
 */
internal class EbtCards {
  class Read(val accountType: String, val pin: String)

  private val keys = mutableListOf<Pair<ByteArray, ByteArray?>>()

  /** The PIN read for each EBT payment or refund, by its id. */
  val pins = mutableMapOf<String, String>()

  fun keyIssued(key: ByteArray, ticket: ByteArray?) {
    keys += key to ticket
  }

  /**
   * For [source] of the payment or refund [id]: null when it is no EBT card, else its account type and PIN (kept in
   * [pins]); [pinMissing] when it has no PIN block or the block holds no PIN.
   */
  fun read(source: String, id: String, pinMissing: () -> Nothing): Read? {
    if (!source.startsWith("swipe:")) return null
    val json = runCatching {
      JsonParser.parseString(String(Base64.getDecoder().decode(source.removePrefix("swipe:")))).asJsonObject
    }.getOrNull() ?: return null
    val field = { name: String -> json.get(name)?.takeIf { it.isJsonPrimitive }?.asString }
    val track = runCatching { String(Base64.getDecoder().decode(field("card_data"))) }.getOrDefault("")
    val accountType = field("account_type")
      ?: "EBT_FOOD".takeIf { isEbtNumber(track.removePrefix("%B").substringBefore('^')) } ?: return null
    val pin = runCatching { pinOf(Base64.getDecoder().decode(field("pin_data"))) }.getOrNull() ?: pinMissing()
    pins[id] = pin
    return Read(accountType, pin)
  }

  private fun pinOf(sealed: ByteArray): String? {
    val block = keys.firstNotNullOfOrNull { (key, ticket) ->
      runCatching {
        Cipher.getInstance("AES/GCM/NoPadding").run {
          init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, sealed, 0, 12))
          ticket?.let(::updateAAD)
          doFinal(sealed, 12, sealed.size - 12)
        }
      }.getOrNull()
    } ?: return null
    val nibbles = block.flatMap { listOf(it.toInt() shr 4 and 0xf, it.toInt() and 0xf) }
    val digits = nibbles.drop(2).take(nibbles[1])
    return digits.joinToString("").takeIf { nibbles[0] == 1 && nibbles[1] in 4..12 && digits.all { it <= 9 } }
  }

  companion object {
    /** Issuer ranges of EBT cards. */
    private val EBT_IINS = listOf("5077", "6004", "6008", "6010")

    fun isEbtNumber(pan: String) = EBT_IINS.any(pan::startsWith)
  }
}
