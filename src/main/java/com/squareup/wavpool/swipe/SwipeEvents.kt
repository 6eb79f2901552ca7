/*
 * Swipe outcomes: a success carrying its card, a failure, or a swiped chip card.
 */
package com.squareup.wavpool.swipe

import shadow.com.squareup.Card

/** Swipes the reader library reports. */
sealed class SwipeEvents {
  data class SuccessfulSwipe(val card: Card) : SwipeEvents()
  object FailedSwipe : SwipeEvents()
  object ChipCardSwiped : SwipeEvents()
}
