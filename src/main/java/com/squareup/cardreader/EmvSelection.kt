package com.squareup.cardreader

/** An application on a chip card the buyer may choose between; [label] is what is shown. */
data class EmvApplication(val label: String)

/** The account a buyer may choose on a card with several (e.g. Interac). */
enum class PaymentAccountType { DEFAULT, SAVINGS, CHEQUING, CREDIT }
