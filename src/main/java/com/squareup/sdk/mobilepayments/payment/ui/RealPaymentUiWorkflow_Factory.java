/*
 * Builds RealPaymentUiWorkflow for Dagger from eight providers, in the order of its constructor's
 * parameters. Each get() requests a value from each provider and constructs a new workflow through
 * newInstance, so the factory caches nothing and any sharing comes from how the providers are
 * bound. create and newInstance are the static entry points for building the factory or the
 * workflow.
 */
package com.squareup.sdk.mobilepayments.payment.ui;

import com.squareup.giftcard.GiftCards;
import com.squareup.pinpad.dialog.PinPadWorkflow;
import com.squareup.protos.common.Money;
import com.squareup.sdk.mobilepayments.account.status.MerchantCountry;
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngine;
import com.squareup.settings.server.Features;
import com.squareup.sonicbranding.SonicBrandingAudioPlayer;
import com.squareup.text.Formatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

import javax.inject.Provider;

/**
 * The metadata annotations list no scope and no qualifiers, so each dependency is matched by its
 * type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealPaymentUiWorkflow_Factory implements Factory<RealPaymentUiWorkflow> {
  private final Provider<PaymentEngine> paymentEngineProvider;

  // A formatter of the common proto Money, not the SDK's Money type.
  private final Provider<Formatter<Money>> moneyFormatterProvider;

  private final Provider<SonicBrandingAudioPlayer> sonicBrandingAudioPlayerProvider;

  private final Provider<PinPadWorkflow> pinPadWorkflowProvider;

  private final Provider<GiftCards> giftCardsProvider;

  // Supplies the value passed as sellerLocale; no buyer locale is injected here.
  private final Provider<Locale> sellerLocaleProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<MerchantCountry> merchantCountryProvider;

  // Stores the providers without calling them, so building the factory requests no dependency.
  public RealPaymentUiWorkflow_Factory(Provider<PaymentEngine> paymentEngineProvider, Provider<Formatter<Money>> moneyFormatterProvider, Provider<SonicBrandingAudioPlayer> sonicBrandingAudioPlayerProvider, Provider<PinPadWorkflow> pinPadWorkflowProvider, Provider<GiftCards> giftCardsProvider, Provider<Locale> sellerLocaleProvider, Provider<Features> featuresProvider, Provider<MerchantCountry> merchantCountryProvider) {
    this.paymentEngineProvider = paymentEngineProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.sonicBrandingAudioPlayerProvider = sonicBrandingAudioPlayerProvider;
    this.pinPadWorkflowProvider = pinPadWorkflowProvider;
    this.giftCardsProvider = giftCardsProvider;
    this.sellerLocaleProvider = sellerLocaleProvider;
    this.featuresProvider = featuresProvider;
    this.merchantCountryProvider = merchantCountryProvider;
  }

  // Each provider is called once per get(), in constructor order, and a failing provider stops the
  // build.
  @Override
  public RealPaymentUiWorkflow get() {
    return newInstance(paymentEngineProvider.get(), moneyFormatterProvider.get(), sonicBrandingAudioPlayerProvider.get(), pinPadWorkflowProvider.get(), giftCardsProvider.get(), sellerLocaleProvider.get(), featuresProvider.get(), merchantCountryProvider.get());
  }

  public static RealPaymentUiWorkflow_Factory create(Provider<PaymentEngine> paymentEngineProvider, Provider<Formatter<Money>> moneyFormatterProvider, Provider<SonicBrandingAudioPlayer> sonicBrandingAudioPlayerProvider, Provider<PinPadWorkflow> pinPadWorkflowProvider, Provider<GiftCards> giftCardsProvider, Provider<Locale> sellerLocaleProvider, Provider<Features> featuresProvider, Provider<MerchantCountry> merchantCountryProvider) {
    return new RealPaymentUiWorkflow_Factory(paymentEngineProvider, moneyFormatterProvider, sonicBrandingAudioPlayerProvider, pinPadWorkflowProvider, giftCardsProvider, sellerLocaleProvider, featuresProvider, merchantCountryProvider);
  }

  // Takes ready values and passes them to the constructor in the same order get() uses, so both
  // paths build the workflow alike.
  public static RealPaymentUiWorkflow newInstance(PaymentEngine paymentEngine, Formatter<Money> moneyFormatter, SonicBrandingAudioPlayer sonicBrandingAudioPlayer, PinPadWorkflow pinPadWorkflow, GiftCards giftCards, Locale sellerLocale, Features features, MerchantCountry merchantCountry) {
    return new RealPaymentUiWorkflow(paymentEngine, moneyFormatter, sonicBrandingAudioPlayer, pinPadWorkflow, giftCards, sellerLocale, features, merchantCountry);
  }
}
