/*
 * Turns a Money amount, held in its currency's minor units, into display text.
 * MoneyLocaleFormatter does the work for a given locale. MoneyFormatter, the Formatter<Money> that
 * callers inject, asks its locale provider on each call, so a locale change shows on the next
 * format.
 */
package com.squareup.money

import com.squareup.protos.common.Money
import com.squareup.text.Formatter
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider

/** Writes an amount in its currency as [locale] shows money, e.g. "$12.50" or "12,50 €". */
class MoneyLocaleFormatter @Inject constructor() {
  fun format(money: Money, locale: Locale): String {
    val currency = Currency.getInstance(checkNotNull(money.currency_code) { "Money without a currency" }.name)
    val digits = currency.defaultFractionDigits.coerceAtLeast(0)
    val format = NumberFormat.getCurrencyInstance(locale).apply {
      this.currency = currency
      minimumFractionDigits = digits
      maximumFractionDigits = digits
    }
    // The scale moves the decimal point. For example, an amount of 1250 with 2 fraction digits
    // becomes 12.50, and a null amount formats as zero.
    return format.format(BigDecimal.valueOf(money.amount ?: 0L, digits))
  }
}

/** Formats money in the current locale, read at each call. */
class MoneyFormatter @Inject constructor(
  private val localeProvider: Provider<Locale>,
  private val moneyLocaleFormatter: MoneyLocaleFormatter,
) : Formatter<Money> {
  override fun format(value: Money): CharSequence = moneyLocaleFormatter.format(value, localeProvider.get())
}
