package com.squareup.sdk.mobilepayments.payment

/** How the buyer's payment source was taken. */
enum class InputMethod {
  SWIPE, CHIP, CONTACTLESS, CASH, EXTERNAL, CARD_ON_FILE, EMONEY, QR_SCAN, SQUARE_ACCOUNT, MANUAL_ENTRY
}
