package com.squareup.giftcard

import javax.inject.Inject
import shadow.com.squareup.Card

/** The seller's gift card settings: the cardholder names that gift cards carry on their track. */
interface GiftCardSettings {
  val giftCardNames: List<String>
}

/** Tells whether a card read without its full number may be a gift card. */
class GiftCards @Inject constructor(
  private val settings: GiftCardSettings
) {
  fun isPossiblyGiftCard(brand: Card.Brand, last4: String, name: String?): Boolean =
    brand == Card.Brand.SQUARE_GIFT_CARD_V2 ||
      (brand == Card.Brand.UNKNOWN && name != null && name in settings.giftCardNames)
}
