package com.squareup.cardreader

/** Messages an e-money (TMN) reader asks to show. */
enum class TmnMessage { TMN_MSG_WAITING, TMN_MSG_INSUFFICIENT_BALANCE, TMN_MSG_ONLINE_PROCESSING, TMN_MSG_COMPLETE, TMN_MSG_CANCEL }

/** How an e-money (TMN) transaction ended. */
enum class TmnTransactionResult { SUCCESS, FAILURE, CANCELED, INSUFFICIENT_BALANCE }

/** The card details the PIN screen shows. */
data class CardInfo(val brand: CardBrand, val last4: String, val cardholderName: String?)
