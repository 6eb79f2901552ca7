package com.squareup.cdx.payment

import com.squareup.cardreader.CardDescription
import com.squareup.util.Base64

/**
 * An event produced by a swipe.
 */
sealed class SwipeEvent {
  /**
   * A card was swiped. This is the encrypted card data, and its not meant to be exposed or
   * decrypted directly in xplat. It should be  decrypted by the core and used for the specific
   * downstream requirements such as payment processing.
   */
  data class SuccessfulSwipe(
    val cardSwipeData: CardSwipeData,
    val cardDescription: CardDescription,
  ) : SwipeEvent() {
    /** The card data serialized in bytes as a List<Byte>. */
    val cardData: List<Byte> by lazy {
      // Decoded on first access and then cached. Malformed trackData fails on access rather than
      // when the event is built.
      Base64.decode(cardSwipeData.card.trackData, android.util.Base64.NO_WRAP).asList()
    }

    /**
     * Equality uses only the two constructor values; the derived cardData is not compared.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SuccessfulSwipe) return false

      if (cardSwipeData != other.cardSwipeData) return false
      if (cardDescription != other.cardDescription) return false

      return true
    }

    /**
     * Hashes the same two values equals compares, so equal events hash alike.
     */
    override fun hashCode(): Int {
      var result = cardSwipeData.hashCode()
      result = 31 * result + cardDescription.hashCode()
      return result
    }

    override fun toString(): String {
      return "SuccessfulSwipe(" +
        "cardSwipeData=$cardSwipeData, " +
        "cardDescription=$cardDescription)"
    }
  }

  /** An attempt to swipe was completed, however the result was a card read failure. */
  object FailedSwipe : SwipeEvent()

  /** A chip card was seen. This signals that a subsequent insert interaction should be presented. */
  object ChipCardSwiped : SwipeEvent()
}
