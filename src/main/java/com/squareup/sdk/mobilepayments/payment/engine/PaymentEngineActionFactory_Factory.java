/*
 * Assembles PaymentEngineActionFactory objects for dependency injection from six providers:
 * analytics, gift cards, a HieroglyphKeyEncryptor, the native card reader interface, a
 * create-payment request factory and card reader payments. The constructor or create() captures
 * the providers once, and every get() resolves all six and forwards them to newInstance, which
 * calls the PaymentEngineActionFactory constructor in the same argument order. The qualifier
 * metadata records a BasedOnEnvironment qualifier among its dependencies, and nothing here caches
 * the result.
 */
package com.squareup.sdk.mobilepayments.payment.engine;

import com.squareup.cardreader.lcr.CardreaderNativeInterface;
import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.giftcard.GiftCards;
import com.squareup.posencryption.HieroglyphKeyEncryptor;
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the two emoney workflow factories, this class records no scope name, and get() builds a
 * new action factory on each call.
 */
@ScopeMetadata
@QualifierMetadata("com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentEngineActionFactory_Factory implements Factory<PaymentEngineActionFactory> {
  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<GiftCards> giftCardsProvider;

  private final Provider<HieroglyphKeyEncryptor> encryptorProvider;

  private final Provider<CardreaderNativeInterface> cardreaderNativeInterfaceProvider;

  private final Provider<CreatePaymentRequestFactory> requestFactoryProvider;

  private final Provider<CardreaderPayments> cardreaderPaymentsProvider;

  public PaymentEngineActionFactory_Factory(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<GiftCards> giftCardsProvider,
      Provider<HieroglyphKeyEncryptor> encryptorProvider,
      Provider<CardreaderNativeInterface> cardreaderNativeInterfaceProvider,
      Provider<CreatePaymentRequestFactory> requestFactoryProvider,
      Provider<CardreaderPayments> cardreaderPaymentsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.giftCardsProvider = giftCardsProvider;
    this.encryptorProvider = encryptorProvider;
    this.cardreaderNativeInterfaceProvider = cardreaderNativeInterfaceProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.cardreaderPaymentsProvider = cardreaderPaymentsProvider;
  }

  @Override
  public PaymentEngineActionFactory get() {
    // All six providers are queried left to right on each call; an exception from one stops the
    // rest, and nothing is built.
    return newInstance(analyticsProvider.get(), giftCardsProvider.get(), encryptorProvider.get(), cardreaderNativeInterfaceProvider.get(), requestFactoryProvider.get(), cardreaderPaymentsProvider.get());
  }

  public static PaymentEngineActionFactory_Factory create(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<GiftCards> giftCardsProvider,
      Provider<HieroglyphKeyEncryptor> encryptorProvider,
      Provider<CardreaderNativeInterface> cardreaderNativeInterfaceProvider,
      Provider<CreatePaymentRequestFactory> requestFactoryProvider,
      Provider<CardreaderPayments> cardreaderPaymentsProvider) {
    return new PaymentEngineActionFactory_Factory(analyticsProvider, giftCardsProvider, encryptorProvider, cardreaderNativeInterfaceProvider, requestFactoryProvider, cardreaderPaymentsProvider);
  }

  // Use this when the six values already exist. The parameters map one to one onto the
  // PaymentEngineActionFactory constructor, so adding a dependency means changing that
  // constructor, this signature, the fields and get() together.
  public static PaymentEngineActionFactory newInstance(MobilePaymentsSdkAnalytics analytics,
      GiftCards giftCards, HieroglyphKeyEncryptor encryptor,
      CardreaderNativeInterface cardreaderNativeInterface,
      CreatePaymentRequestFactory requestFactory, CardreaderPayments cardreaderPayments) {
    return new PaymentEngineActionFactory(analytics, giftCards, encryptor, cardreaderNativeInterface, requestFactory, cardreaderPayments);
  }
}
