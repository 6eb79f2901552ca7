// Stand-in for the payment processor's secure-session service for card readers (part of the server stand-in).
package com.squareup.sdk.mobilepayments.testserver

import com.google.gson.JsonObject
import java.util.Base64

/**
 * The readers' secure sessions: a reader's "HELLO|<nonce>" (base64 in reader_message) is answered with
 * "VALID|<nonce>|<until>" (base64 in server_message), allowing the reader to approve payments offline for
 * [storeAndForwardWindowMillis] from now. While [refused] is set, every session is refused.
 */
class SecureSessionRoutes {
  @Volatile var refused = false
  @Volatile var storeAndForwardWindowMillis = 24 * 60 * 60 * 1000L

  /** The answer for the reader, or null when the session is refused. */
  fun exchange(body: JsonObject): JsonObject? {
    val hello = String(Base64.getDecoder().decode(body.get("reader_message").asString)).split('|')
    require(hello.size == 2 && hello[0] == "HELLO") { "reader_message is not a reader's session message" }
    if (refused) return null
    val answer = "VALID|${hello[1]}|${System.currentTimeMillis() + storeAndForwardWindowMillis}"
    return JsonObject().apply { addProperty("server_message", Base64.getEncoder().encodeToString(answer.toByteArray())) }
  }

  companion object {
    const val PATH = "/1.0/secure-session/exchange"
  }
}
