/*
 * Converts between the SDK's Card and the card reader layer's CardDescription and CardInfo,
 * matching brands by enum name in each direction.
 */
package com.squareup.sdk.mobilepayments.cardreader

import com.squareup.cardreader.CardBrand
import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.CardInfo
import com.squareup.cardreader.CardIssuerBank
import com.squareup.sdk.mobilepayments.payment.Card

/** How a card reader can take a card. */
enum class CardEntryMethod { SWIPED, EMV, CONTACTLESS }

/** Brands match by name; one the reader layer lacks becomes UNKNOWN. */
fun Card.toCardDescription(): CardDescription = CardDescription(
  cardBrand = CardBrand.values().firstOrNull { it.name == brand.name } ?: CardBrand.UNKNOWN,
  last4 = lastFourDigits,
  name = cardholderName,
  cardIssuerBank = CardIssuerBank.UNKNOWN,
  issuerIdNumber = null,
  expirationMonth = expirationMonth?.toString(),
  expirationYear = expirationYear?.toString(),
)

/**
 * An unknown reader brand becomes Card.Brand.UNKNOWN. Month and year strings parse back to Int, so
 * "12" gives 12, while a non-numeric or null string gives null.
 */
fun CardDescription.toV2Card(): Card =
  Card.Builder(Card.Brand.values().firstOrNull { it.name == cardBrand.name } ?: Card.Brand.UNKNOWN, last4)
    .cardholderName(name)
    .expirationMonth(expirationMonth?.toIntOrNull())
    .expirationYear(expirationYear?.toIntOrNull())
    .build()

/**
 * Keeps only the brand, last four digits and name; expiry and issuer details are dropped.
 */
fun CardDescription.toCardInfo(): CardInfo = CardInfo(cardBrand, last4, name)
