// Stand-in for the e-money (Felica) server the SDK's FelicaService calls, part of the server stand-in. A reader's
// "PAY|transaction|brand|amount|balance" is approved when the amount is positive and within the balance: the server
// keeps an APPROVED e-money payment for it (once per transaction) and answers "APPROVED|payment id", else "DECLINED".
package com.squareup.sdk.mobilepayments.testserver

import com.google.gson.JsonObject
import java.time.Instant
import java.util.Base64
import java.util.UUID

internal class FelicaRoutes(private val keep: (LocalPaymentServer.Seller, JsonObject) -> Unit) {
  private val approved = mutableMapOf<String, String>()

  /** The answer to the reader's message in [body] (transaction_id, data in base64) sent for [seller]. */
  fun relay(seller: LocalPaymentServer.Seller, body: JsonObject): JsonObject {
    val transactionId = requireNotNull(body.get("transaction_id")?.asString) { "transaction_id is required" }
    val fields = String(Base64.getDecoder().decode(body.get("data").asString)).split('|')
    require(fields.size == 5 && fields[0] == "PAY") { "Unknown reader message $fields" }
    val (brand, amount, balance) = Triple(fields[2], fields[3].toLong(), fields[4].toLong())
    val paymentId = approved[transactionId] ?: if (amount in 1..balance) newPayment(seller, brand, amount).also { approved[transactionId] = it } else null
    return JsonObject().apply {
      addProperty("data", Base64.getEncoder().encodeToString((paymentId?.let { "APPROVED|$it" } ?: "DECLINED").toByteArray()))
      paymentId?.let { addProperty("payment_id", it) }
    }
  }

  private fun newPayment(seller: LocalPaymentServer.Seller, brand: String, amount: Long): String {
    val id = UUID.randomUUID().toString().replace("-", "").take(24)
    val now = Instant.now().toString()
    keep(seller, JsonObject().apply {
      addProperty("id", id)
      addProperty("created_at", now)
      addProperty("updated_at", now)
      add("amount_money", JsonObject().apply { addProperty("amount", amount); addProperty("currency", seller.currency) })
      addProperty("status", "APPROVED")
      addProperty("location_id", seller.locationId)
      addProperty("source_type", "CARD")
      add("card_details", JsonObject().apply {
        add("card", JsonObject().apply { addProperty("card_brand", brand); addProperty("last_4", "") })
        addProperty("status", "AUTHORIZED")
        addProperty("entry_method", "CONTACTLESS")
      })
    })
    return id
  }

  companion object {
    const val PATH = "/1.0/felica/relay"
  }
}
