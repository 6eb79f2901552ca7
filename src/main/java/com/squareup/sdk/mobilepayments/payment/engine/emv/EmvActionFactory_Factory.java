/*
 * Supplies EmvActionFactory instances from six providers covering analytics, payment request
 * building, Base64 encoding, the two card reader interfaces and feature flags. get resolves every
 * provider once and hands the values to newInstance, which calls the constructor directly. No
 * instance is kept, so each get yields a new EmvActionFactory whose dependencies are whatever the
 * providers return at that moment.
 */
package com.squareup.sdk.mobilepayments.payment.engine.emv;

import com.squareup.cardreaders.Cardreaders;
import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.sdk.mobilepayments.services.payment.Base64Encoder;
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.settings.server.Features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmvActionFactory_Factory implements Factory<EmvActionFactory> {
  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<CreatePaymentRequestFactory> requestFactoryProvider;

  private final Provider<Base64Encoder> base64EncoderProvider;

  /**
   * Provider of the CardreaderPayments interface; the next field provides the separate Cardreaders
   * type, and the two are passed in that order.
   */
  private final Provider<CardreaderPayments> cardreaderPaymentsProvider;

  private final Provider<Cardreaders> cardreadersProvider;

  private final Provider<Features> featuresProvider;

  public EmvActionFactory_Factory(Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<CreatePaymentRequestFactory> requestFactoryProvider,
      Provider<Base64Encoder> base64EncoderProvider,
      Provider<CardreaderPayments> cardreaderPaymentsProvider,
      Provider<Cardreaders> cardreadersProvider, Provider<Features> featuresProvider) {
    this.analyticsProvider = analyticsProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.base64EncoderProvider = base64EncoderProvider;
    this.cardreaderPaymentsProvider = cardreaderPaymentsProvider;
    this.cardreadersProvider = cardreadersProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public EmvActionFactory get() {
    // Each provider is asked exactly once per call, in constructor order; swapping two of
    // same-looking reader types here would fail to compile because the types differ.
    return newInstance(analyticsProvider.get(), requestFactoryProvider.get(), base64EncoderProvider.get(), cardreaderPaymentsProvider.get(), cardreadersProvider.get(), featuresProvider.get());
  }

  /**
   * Static alternative to the constructor with identical arguments and behaviour.
   */
  public static EmvActionFactory_Factory create(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<CreatePaymentRequestFactory> requestFactoryProvider,
      Provider<Base64Encoder> base64EncoderProvider,
      Provider<CardreaderPayments> cardreaderPaymentsProvider,
      Provider<Cardreaders> cardreadersProvider, Provider<Features> featuresProvider) {
    return new EmvActionFactory_Factory(analyticsProvider, requestFactoryProvider, base64EncoderProvider, cardreaderPaymentsProvider, cardreadersProvider, featuresProvider);
  }

  /**
   * Parameter order mirrors the EmvActionFactory constructor, the same order
   * DaggerPaymentEngineComponent uses when it builds the factory by hand.
   */
  public static EmvActionFactory newInstance(MobilePaymentsSdkAnalytics analytics,
      CreatePaymentRequestFactory requestFactory, Base64Encoder base64Encoder,
      CardreaderPayments cardreaderPayments, Cardreaders cardreaders, Features features) {
    return new EmvActionFactory(analytics, requestFactory, base64Encoder, cardreaderPayments, cardreaders, features);
  }
}
