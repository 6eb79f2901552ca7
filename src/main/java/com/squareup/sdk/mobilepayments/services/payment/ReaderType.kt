package com.squareup.sdk.mobilepayments.services.payment

/** The reader family a card was read with, as the payments API names it. */
enum class ReaderType { R4, R6, R12, T2, T3, X2, MCR }
