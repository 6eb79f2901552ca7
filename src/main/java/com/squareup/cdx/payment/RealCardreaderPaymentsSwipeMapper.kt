/*
 * Turns a lower-level swipe event into the API-level SwipeEvent: a successful swipe keeps its card
 * as CardSwipeData and gets a CardDescription built from the card's brand, PAN, name, issuer and
 * expiry, while a failed swipe maps to the FailedSwipe object.
 */
package com.squareup.cdx.payment

import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.toCardBrand
import com.squareup.cardreader.toCardIssuerBank
import com.squareup.wavpool.swipe.SwipeEvents

/**
 * Maps between the API level swipe events and the swipe events produced by the lower level
 * [CardreaderPayments] API.
 */
internal object RealCardreaderPaymentsSwipeMapper : (SwipeEvents) -> SwipeEvent {
  /**
   * Any other event kind throws IllegalStateException through error(), so callers must pass only
   * successful or failed swipes.
   */
  override operator fun invoke(swipe: SwipeEvents): SwipeEvent = when (swipe) {
    is SwipeEvents.SuccessfulSwipe -> {
      SwipeEvent.SuccessfulSwipe(
        cardSwipeData = CardSwipeData(swipe.card),
        cardDescription = CardDescription(
          swipe.card.brand.toCardBrand(),
          swipe.card.pan.unsafeUnmasked(4),
          swipe.card.name,
          swipe.card.issuerBank.toCardIssuerBank(),
          swipe.card.issuerIdNumber,
          swipe.card.expirationMonth,
          swipe.card.expirationYear,
        )
      )
    }
    is SwipeEvents.FailedSwipe -> SwipeEvent.FailedSwipe
    else -> error("Unexpected swipe type.")
  }
}
