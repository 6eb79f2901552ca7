/*
 * Holds the card details a payment reports: brand, last four digits, co-brand, optional expiry and
 * holder name. Card.Builder requires only brand and last four. Co-brand defaults to NONE and the
 * other fields to null until set.
 */
package com.squareup.sdk.mobilepayments.payment

/** A buyer's card as a payment reports it: never the full number, only its last four digits. */
data class Card(
  val brand: Brand,
  val lastFourDigits: String,
  val coBrand: CoBrand,
  val expirationMonth: Int?,
  val expirationYear: Int?,
  val cardholderName: String?
) {
  enum class Brand {
    VISA, MASTERCARD, AMERICAN_EXPRESS, DISCOVER, DISCOVER_DINERS, JCB, UNION_PAY, INTERAC, EFTPOS,
    EBT, SQUARE_GIFT_CARD_V2, SQUARE_CAPITAL_CARD, SUICA, UNKNOWN
  }

  enum class CoBrand { NONE, AFTERPAY, UNKNOWN }

  /**
   * Each setter returns the same builder, so calls chain. build() can run repeatedly and makes a
   * new Card each time from the current values.
   */
  class Builder(private val brand: Brand, private val lastFourDigits: String) {
    private var coBrand = CoBrand.NONE
    private var expirationMonth: Int? = null
    private var expirationYear: Int? = null
    private var cardholderName: String? = null

    fun coBrand(coBrand: CoBrand) = apply { this.coBrand = coBrand }
    fun expirationMonth(month: Int?) = apply { expirationMonth = month }
    fun expirationYear(year: Int?) = apply { expirationYear = year }
    fun cardholderName(name: String?) = apply { cardholderName = name }
    fun build() = Card(brand, lastFourDigits, coBrand, expirationMonth, expirationYear, cardholderName)
  }
}
