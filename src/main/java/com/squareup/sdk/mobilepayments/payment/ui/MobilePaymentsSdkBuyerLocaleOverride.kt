/*
 * Supplies buyer-facing locale, resources and money formatting, starting from the injected locale
 * and letting the buyer locale change later. localeOverrideFactory exposes a BehaviorRelay, so
 * each subscriber gets the current factory at once and a new one after every updateLocale call.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import android.app.Application
import android.content.Context
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.buyer.language.BuyerLocaleOverride
import com.squareup.locale.LocaleOverrideFactory
import com.squareup.protos.common.Money
import com.squareup.text.Formatter
import com.squareup.util.Res
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject
import mortar.MortarScope

internal class MobilePaymentsSdkBuyerLocaleOverride @Inject constructor(
  res: Res,
  private val context: Application,
  locale: Locale,
  override val buyerMoneyFormatter: Formatter<Money>
) : BuyerLocaleOverride {
  private val locale = locale
  override val localeContext: Context = context
  override val deviceLocale: Locale = locale
  override val buyerRes: Res = res
  /**
   * Only buyerLocale changes after construction; deviceLocale, buyerRes and localeContext keep
   * their injected values.
   */
  override var buyerLocale: Locale = locale
  private var relay: BehaviorRelay<LocaleOverrideFactory> =
    BehaviorRelay.createDefault(LocaleOverrideFactory(context, locale))

  override fun onEnterScope(scope: MortarScope?) {}

  override fun onExitScope() {}

  override fun reset() {}

  override fun localeOverrideFactory(): Observable<LocaleOverrideFactory> = relay

  /**
   * buyerLocale is assigned before the new factory is built so that the factory and later reads
   * use the same locale. The relay pushes the new factory to current subscribers and replays it to
   * later ones.
   */
  override fun updateLocale(locale: Locale) {
    buyerLocale = locale
    relay.accept(LocaleOverrideFactory(context, buyerLocale))
  }
}
