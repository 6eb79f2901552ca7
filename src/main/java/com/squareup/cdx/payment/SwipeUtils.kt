package com.squareup.cdx.payment

import com.squareup.Pan
import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.getBrand
import com.squareup.cardreader.getIssuerBank
import com.squareup.squarewave.util.Base64
import shadow.com.squareup.Card

/**
 * Creates an instance of [SwipeEvent.SuccessfulSwipe] using [CardDescription] to fill out card data
 * in [SwipeEvent.SuccessfulSwipe.cardData].
 */
fun createSuccessfulSwipe(
  /** The card data serialized in bytes as a List<Byte>. */
  data: List<Byte>,
  cardDescription: CardDescription,
  readerType: CardreaderType
): SwipeEvent.SuccessfulSwipe {
  // trackData stores the bytes as Base64 text; SuccessfulSwipe.cardData decodes them back into
  // bytes.
  val encodedCardData = Base64.encode(data.toByteArray())
  // The Card's pan is built only from cardDescription.last4. Unsupported reader types throw in
  // toSwipedCardInputType before the event exists.
  return SwipeEvent.SuccessfulSwipe(
    cardSwipeData = CardSwipeData(
      card = Card.Builder()
        .inputType(readerType.toSwipedCardInputType())
        .trackData(String(encodedCardData))
        .pan(Pan.fromUnmaskedDigits(cardDescription.last4))
        .name(cardDescription.name)
        .brand(cardDescription.getBrand())
        .expirationYear(cardDescription.expirationYear)
        .expirationMonth(cardDescription.expirationMonth)
        .issuerIdNumber(cardDescription.issuerIdNumber)
        .issuerBank(cardDescription.getIssuerBank())
        .build()
    ),
    cardDescription = cardDescription,
  )
}

/**
 * Converts swiper type to a [Card.InputType] that should be stored in the swipe
 * event.
 */
fun CardreaderType.toSwipedCardInputType(): Card.InputType = when (this) {
  // The `when` has no else branch, so adding a CardreaderType value fails compilation until it is
  // mapped here. Variants share one input type, e.g. X2B maps like X2.
  CardreaderType.X2, CardreaderType.X2B -> Card.InputType.X2_ENCRYPTED_TRACK
  CardreaderType.T2, CardreaderType.T2B, CardreaderType.T3A -> Card.InputType.T2_ENCRYPTED_TRACK
  CardreaderType.R6 -> Card.InputType.R6_ENCRYPTED_TRACK
  // These types throw even though R4_ENCRYPTED_TRACK maps back to R4 in toCardReaderType.
  CardreaderType.R4, CardreaderType.R41, CardreaderType.R42, CardreaderType.R12,
  CardreaderType.R12C, CardreaderType.R12D ->
    error("Reader type $this not supported for LCR swipe messages")
  CardreaderType.ECR, CardreaderType.UNKNOWN_OR_NOT_SUPPORTED ->
    error("Reader type $this not supported for LCR swipe messages")
}

/**
 * Fetches the [CardreaderType] depending on the [Card.InputType], null for other input types.
 */
fun Card.InputType.toCardReaderType(): CardreaderType? = when (this) {
  // Not the inverse of toSwipedCardInputType: X2B, T2B and T3A come back as X2 or T2. Other input
  // types give null.
  Card.InputType.X2_ENCRYPTED_TRACK -> CardreaderType.X2
  Card.InputType.T2_ENCRYPTED_TRACK -> CardreaderType.T2
  Card.InputType.R6_ENCRYPTED_TRACK -> CardreaderType.R6
  Card.InputType.R4_ENCRYPTED_TRACK -> CardreaderType.R4
  else -> null
}
