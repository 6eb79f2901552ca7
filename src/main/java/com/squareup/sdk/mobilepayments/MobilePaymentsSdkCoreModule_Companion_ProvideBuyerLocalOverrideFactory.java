/*
 * A Dagger factory for the BuyerLocaleOverride binding. It stores providers for Res, Application,
 * Locale and MoneyFormatter, and each get() resolves all four in that order. It passes them to the
 * companion's provideBuyerLocalOverride, which builds a new MobilePaymentsSdkBuyerLocaleOverride.
 * The binding is unscoped, so every injection receives its own instance built from the values
 * current at that time.
 */
package com.squareup.sdk.mobilepayments;

import android.app.Application;

import com.squareup.buyer.language.BuyerLocaleOverride;
import com.squareup.money.MoneyFormatter;
import com.squareup.util.Res;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class MobilePaymentsSdkCoreModule_Companion_ProvideBuyerLocalOverrideFactory implements Factory<BuyerLocaleOverride> {
  private final Provider<Res> resProvider;

  private final Provider<Application> applicationProvider;

  // Resolved on each get(), so each override receives whatever the Locale binding yields at that
  // call.
  private final Provider<Locale> localeProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  public MobilePaymentsSdkCoreModule_Companion_ProvideBuyerLocalOverrideFactory(Provider<Res> resProvider, Provider<Application> applicationProvider, Provider<Locale> localeProvider, Provider<MoneyFormatter> moneyFormatterProvider) {
    this.resProvider = resProvider;
    this.applicationProvider = applicationProvider;
    this.localeProvider = localeProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  @Override
  public BuyerLocaleOverride get() {
    return provideBuyerLocalOverride(resProvider.get(), applicationProvider.get(), localeProvider.get(), moneyFormatterProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideBuyerLocalOverrideFactory create(Provider<Res> resProvider, Provider<Application> applicationProvider, Provider<Locale> localeProvider, Provider<MoneyFormatter> moneyFormatterProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvideBuyerLocalOverrideFactory(resProvider, applicationProvider, localeProvider, moneyFormatterProvider);
  }

  // Parameter order matches the companion function. The result passes through
  // checkNotNullFromProvides, which throws a NullPointerException on null.
  public static BuyerLocaleOverride provideBuyerLocalOverride(Res res, Application application, Locale locale, MoneyFormatter moneyFormatter) {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideBuyerLocalOverride(res, application, locale, moneyFormatter));
  }
}
