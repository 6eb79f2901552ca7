/*
 * Dagger factory that builds an OfflineUiHelper from a money formatter and a locale. The component
 * gets it through create; each get() asks both providers for a value and passes them to
 * newInstance, which calls the constructor.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.money.MoneyFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineUiHelper_Factory implements Factory<OfflineUiHelper> {
  private final Provider<MoneyFormatter> moneyFormatterProvider;

  private final Provider<Locale> localeProvider;

  public OfflineUiHelper_Factory(Provider<MoneyFormatter> moneyFormatterProvider, Provider<Locale> localeProvider) {
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public OfflineUiHelper get() {
    // No caching here: each call makes a new helper, and any scoping is up to the component that
    // holds this factory.
    return newInstance(moneyFormatterProvider.get(), localeProvider.get());
  }

  public static OfflineUiHelper_Factory create(Provider<MoneyFormatter> moneyFormatterProvider, Provider<Locale> localeProvider) {
    return new OfflineUiHelper_Factory(moneyFormatterProvider, localeProvider);
  }

  public static OfflineUiHelper newInstance(MoneyFormatter moneyFormatter, Locale locale) {
    return new OfflineUiHelper(moneyFormatter, locale);
  }
}
