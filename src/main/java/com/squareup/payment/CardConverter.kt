package com.squareup.payment

import shadow.com.squareup.Card

/** Turns a keyed-in card into the encrypted bytes a payment sends as its source. */
interface CardConverter {
  fun encrypt(card: Card): ByteArray
}

fun extractBytes(card: Card, converter: CardConverter): ByteArray = converter.encrypt(card)
