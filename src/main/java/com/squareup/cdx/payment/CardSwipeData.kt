package com.squareup.cdx.payment

import shadow.com.squareup.Card

/** The card a successful swipe produced (its encrypted track data inside). */
data class CardSwipeData(val card: Card)
