/*
 * Checks conversion between the SDK's swipe events and the card library's. createSuccessfulSwipe
 * builds a swipe holding the track bytes and a library Card. RealCardreaderPaymentsSwipeMapper
 * maps library events back, and the reader types and events it does not support throw
 * IllegalStateException.
 */
package com.squareup.cdx.payment

import com.squareup.cardreader.CardBrand
import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.CardIssuerBank
import com.squareup.cardreader.CardreaderType
import com.squareup.wavpool.swipe.SwipeEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shadow.com.squareup.Card

@RunWith(RobolectricTestRunner::class)
class SwipeConversionTest {
  private val description = CardDescription(CardBrand.MASTERCARD, "4444", "A BUYER", CardIssuerBank.UNKNOWN, "555555", "01", "28")

  @Test fun swipeDataRoundTripsThroughTheCardAndMapsBack() {
    // Zero, negative and maximum byte values are included, so a sign or width change in the
    // conversion shows up as a mismatch.
    val track = listOf<Byte>(0, 1, -2, 127, 64)
    val swipe = createSuccessfulSwipe(track, description, CardreaderType.X2B)

    assertEquals(track, swipe.cardData)
    val card = swipe.cardSwipeData.card
    assertEquals(Card.InputType.X2_ENCRYPTED_TRACK, card.inputType)
    // An X2B reader gives the X2 encrypted-track input type, which maps back to X2, not X2B.
    assertEquals(CardreaderType.X2, card.inputType.toCardReaderType())
    assertEquals(Card.Brand.MASTERCARD, card.brand)

    // The library's swipe maps back to the same description, the last four digits from the PAN.
    val mapped = RealCardreaderPaymentsSwipeMapper(SwipeEvents.SuccessfulSwipe(card)) as SwipeEvent.SuccessfulSwipe
    assertEquals(description, mapped.cardDescription)
    // The mapped swipe equals the one first built, so both card data and description survive the
    // round trip.
    assertEquals(swipe, mapped)
    assertEquals(SwipeEvent.FailedSwipe, RealCardreaderPaymentsSwipeMapper(SwipeEvents.FailedSwipe))
  }

  @Test fun unsupportedReadersAndSwipesAreRefused() {
    // R12 swipes are refused at creation, and a chip-card swipe event is refused by the mapper.
    assertThrows(IllegalStateException::class.java) { createSuccessfulSwipe(listOf(1), description, CardreaderType.R12) }
    assertThrows(IllegalStateException::class.java) { RealCardreaderPaymentsSwipeMapper(SwipeEvents.ChipCardSwiped) }
  }
}
