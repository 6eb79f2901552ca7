package com.squareup.buyer.language

import android.content.Context
import com.squareup.locale.LocaleOverrideFactory
import com.squareup.protos.common.Money
import com.squareup.text.Formatter
import com.squareup.util.Res
import io.reactivex.Observable
import java.util.Locale
import mortar.Scoped

/** The language the buyer reads the buyer-facing screens in, which may differ from the device's. */
interface BuyerLocaleOverride : Scoped {
  val localeContext: Context
  val deviceLocale: Locale
  val buyerRes: Res
  var buyerLocale: Locale
  val buyerMoneyFormatter: Formatter<Money>

  /** Goes back to the device's locale. */
  fun reset()

  /** The factory for the buyer's locale, now and after each change. */
  fun localeOverrideFactory(): Observable<LocaleOverrideFactory>

  fun updateLocale(locale: Locale)
}
