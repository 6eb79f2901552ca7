/*
 * Builds MoneyFormatter instances for Dagger from two providers. Each get makes a new formatter,
 * and create and newInstance let other code build the factory or the formatter directly.
 */
package com.squareup.money;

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
public final class MoneyFormatter_Factory implements Factory<MoneyFormatter> {
  private final Provider<Locale> localeProviderProvider;

  private final Provider<MoneyLocaleFormatter> moneyLocaleFormatterProvider;

  public MoneyFormatter_Factory(Provider<Locale> localeProviderProvider, Provider<MoneyLocaleFormatter> moneyLocaleFormatterProvider) {
    this.localeProviderProvider = localeProviderProvider;
    this.moneyLocaleFormatterProvider = moneyLocaleFormatterProvider;
  }

  @Override
  public MoneyFormatter get() {
    // The locale provider is handed over unresolved, so each format call reads the locale at that
    // moment. Only the MoneyLocaleFormatter is fetched here, once per get.
    return newInstance(localeProviderProvider, moneyLocaleFormatterProvider.get());
  }

  public static MoneyFormatter_Factory create(Provider<Locale> localeProviderProvider, Provider<MoneyLocaleFormatter> moneyLocaleFormatterProvider) {
    return new MoneyFormatter_Factory(localeProviderProvider, moneyLocaleFormatterProvider);
  }

  public static MoneyFormatter newInstance(Provider<Locale> localeProvider, MoneyLocaleFormatter moneyLocaleFormatter) {
    return new MoneyFormatter(localeProvider, moneyLocaleFormatter);
  }
}
