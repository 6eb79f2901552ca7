package com.squareup.cardreader

import shadow.com.squareup.Card

/** Card brands as the reader layer reports them (one per [Card.Brand]). */
enum class CardBrand {
  VISA, MASTERCARD, AMERICAN_EXPRESS, DISCOVER, DISCOVER_DINERS, JCB, UNION_PAY, INTERAC, EFTPOS,
  EBT, SQUARE_GIFT_CARD_V2, SQUARE_CAPITAL_CARD, UNKNOWN
}

/** Card issuing banks as the reader layer reports them (one per [Card.IssuerBank]). */
enum class CardIssuerBank { UNKNOWN }

/** What a reader tells about a card it read, without the card number. */
data class CardDescription(
  val cardBrand: CardBrand,
  val last4: String,
  val name: String?,
  val cardIssuerBank: CardIssuerBank,
  val issuerIdNumber: String?,
  val expirationMonth: String?,
  val expirationYear: String?,
)

fun Card.Brand.toCardBrand(): CardBrand =
  CardBrand.values().firstOrNull { it.name == name } ?: CardBrand.UNKNOWN

fun Card.IssuerBank.toCardIssuerBank(): CardIssuerBank =
  CardIssuerBank.values().firstOrNull { it.name == name } ?: CardIssuerBank.UNKNOWN

fun CardDescription.getBrand(): Card.Brand =
  Card.Brand.values().firstOrNull { it.name == cardBrand.name } ?: Card.Brand.UNKNOWN

val CardDescription.brand: Card.Brand
  @JvmName("brandOf") get() = getBrand()

fun CardDescription.getIssuerBank(): Card.IssuerBank =
  Card.IssuerBank.values().firstOrNull { it.name == cardIssuerBank.name } ?: Card.IssuerBank.UNKNOWN
