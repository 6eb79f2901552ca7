package com.squareup.sdk.mobilepayments.payment

/** An amount in the smallest unit of its currency (cents for USD). */
data class Money(
  val amount: Long,
  val currencyCode: CurrencyCode
)

/** The currencies the SDK takes payments in (the same names as the server's currency enum). */
enum class CurrencyCode {
  AUD, CAD, CHF, CNY, DKK, EUR, GBP, HKD, JPY, MXN, NOK, NZD, SEK, SGD, USD
}
