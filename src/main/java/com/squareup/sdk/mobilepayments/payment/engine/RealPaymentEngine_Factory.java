/*
 * Builds RealPaymentEngine instances for Dagger from twenty providers, one for each constructor
 * dependency, covering card readers, the payment service messenger, analytics, feature flags,
 * e-money, QR push payments, key encryption and encoding. Providers are stored at construction and
 * only queried when get() runs, so building the factory touches none of the dependencies. get()
 * resolves every provider and hands the results to newInstance, which is the only place the engine
 * is actually constructed. create and newInstance are static entry points for wiring code that
 * holds providers or ready instances respectively.
 */
package com.squareup.sdk.mobilepayments.payment.engine;

import com.squareup.cardreader.lcr.EcrFeatureNativeInterface;
import com.squareup.cardreaders.Cardreaders;
import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.payment.CardConverter;
import com.squareup.posencryption.HieroglyphKeyEncryptor;
import com.squareup.posencryption.HieroglyphKeyProviderRequirementChecker;
import com.squareup.posencryption.HieroglyphKeyWorkflow;
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper;
import com.squareup.qrpushpayments.service.PushPaymentServiceHelper;
import com.squareup.qrpushpayments.state.PushPaymentBuyerLinkHelper;
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflow;
import com.squareup.sdk.mobilepayments.services.payment.Base64Encoder;
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory;
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.settings.server.Features;
import com.squareup.util.bitmap.BitmapConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Dagger factory for the engine; the scope and qualifier annotations only record metadata for the
 * graph, and this class itself keeps no cached engine, so every get() call produces a fresh
 * RealPaymentEngine.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({"com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment", "com.squareup.thread.Main"})
@DaggerGenerated
public final class RealPaymentEngine_Factory implements Factory<RealPaymentEngine> {
  // Each field holds one provider and is read only inside get(); the field order matches the
  // parameter order of the constructor, create and newInstance, which must stay aligned when a
  // dependency is added or removed.
  private final Provider<CardreaderPayments> cardreaderPaymentsProvider;

  private final Provider<PaymentServiceMessenger> serverMessengerProvider;

  private final Provider<ApplicationStateObserver> backgroundObserverProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<Cardreaders> cardreadersProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<PaymentEngineActionFactory> actionFactoryProvider;

  private final Provider<CreatePaymentRequestFactory> requestFactoryProvider;

  private final Provider<EmoneyWorkflow> emoneyWorkflowProvider;

  private final Provider<HieroglyphKeyWorkflow> hieroglyphKeyWorkflowProvider;

  private final Provider<HieroglyphKeyProviderRequirementChecker> hieroglyphRequirementCheckerProvider;

  private final Provider<PushPaymentServiceHelper> pushPaymentServiceHelperProvider;

  private final Provider<QrCodeHelper> qrCodeHelperProvider;

  private final Provider<BitmapConverter> bitmapConverterProvider;

  private final Provider<PushPaymentBuyerLinkHelper> pushPaymentBuyerLinkHelperProvider;

  private final Provider<CardConverter> cardConverterProvider;

  private final Provider<EcrFeatureNativeInterface> ecrFeatureNativeInterfaceProvider;

  private final Provider<HieroglyphKeyEncryptor> hieroglyphKeyEncryptorProvider;

  private final Provider<Base64Encoder> base64EncoderProvider;

  // Only stores the providers without calling them or checking them for null, so a missing binding
  // surfaces later, at the first get() call, rather than here.
  public RealPaymentEngine_Factory(Provider<CardreaderPayments> cardreaderPaymentsProvider, Provider<PaymentServiceMessenger> serverMessengerProvider, Provider<ApplicationStateObserver> backgroundObserverProvider, Provider<Scheduler> mainSchedulerProvider, Provider<MobilePaymentsSdkAnalytics> analyticsProvider, Provider<Cardreaders> cardreadersProvider, Provider<Features> featuresProvider, Provider<PaymentEngineActionFactory> actionFactoryProvider, Provider<CreatePaymentRequestFactory> requestFactoryProvider, Provider<EmoneyWorkflow> emoneyWorkflowProvider, Provider<HieroglyphKeyWorkflow> hieroglyphKeyWorkflowProvider, Provider<HieroglyphKeyProviderRequirementChecker> hieroglyphRequirementCheckerProvider, Provider<PushPaymentServiceHelper> pushPaymentServiceHelperProvider, Provider<QrCodeHelper> qrCodeHelperProvider, Provider<BitmapConverter> bitmapConverterProvider, Provider<PushPaymentBuyerLinkHelper> pushPaymentBuyerLinkHelperProvider, Provider<CardConverter> cardConverterProvider, Provider<EcrFeatureNativeInterface> ecrFeatureNativeInterfaceProvider, Provider<HieroglyphKeyEncryptor> hieroglyphKeyEncryptorProvider, Provider<Base64Encoder> base64EncoderProvider) {
    this.cardreaderPaymentsProvider = cardreaderPaymentsProvider;
    this.serverMessengerProvider = serverMessengerProvider;
    this.backgroundObserverProvider = backgroundObserverProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.cardreadersProvider = cardreadersProvider;
    this.featuresProvider = featuresProvider;
    this.actionFactoryProvider = actionFactoryProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.emoneyWorkflowProvider = emoneyWorkflowProvider;
    this.hieroglyphKeyWorkflowProvider = hieroglyphKeyWorkflowProvider;
    this.hieroglyphRequirementCheckerProvider = hieroglyphRequirementCheckerProvider;
    this.pushPaymentServiceHelperProvider = pushPaymentServiceHelperProvider;
    this.qrCodeHelperProvider = qrCodeHelperProvider;
    this.bitmapConverterProvider = bitmapConverterProvider;
    this.pushPaymentBuyerLinkHelperProvider = pushPaymentBuyerLinkHelperProvider;
    this.cardConverterProvider = cardConverterProvider;
    this.ecrFeatureNativeInterfaceProvider = ecrFeatureNativeInterfaceProvider;
    this.hieroglyphKeyEncryptorProvider = hieroglyphKeyEncryptorProvider;
    this.base64EncoderProvider = base64EncoderProvider;
  }

  @Override
  public RealPaymentEngine get() {
    // Java evaluates these arguments left to right, so providers are queried in declaration order,
    // each exactly once per call; if one throws, the later providers are not asked and no engine
    // is built. With twenty providers, two get() calls make forty provider lookups and yield two
    // separate engines.
    return newInstance(cardreaderPaymentsProvider.get(), serverMessengerProvider.get(), backgroundObserverProvider.get(), mainSchedulerProvider.get(), analyticsProvider.get(), cardreadersProvider.get(), featuresProvider.get(), actionFactoryProvider.get(), requestFactoryProvider.get(), emoneyWorkflowProvider.get(), hieroglyphKeyWorkflowProvider.get(), hieroglyphRequirementCheckerProvider.get(), pushPaymentServiceHelperProvider.get(), qrCodeHelperProvider.get(), bitmapConverterProvider.get(), pushPaymentBuyerLinkHelperProvider.get(), cardConverterProvider.get(), ecrFeatureNativeInterfaceProvider.get(), hieroglyphKeyEncryptorProvider.get(), base64EncoderProvider.get());
  }

  // Static equivalent of the constructor, letting graph code obtain a factory from the same twenty
  // providers without calling new directly.
  public static RealPaymentEngine_Factory create(Provider<CardreaderPayments> cardreaderPaymentsProvider,
      Provider<PaymentServiceMessenger> serverMessengerProvider,
      Provider<ApplicationStateObserver> backgroundObserverProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<Cardreaders> cardreadersProvider, Provider<Features> featuresProvider,
      Provider<PaymentEngineActionFactory> actionFactoryProvider,
      Provider<CreatePaymentRequestFactory> requestFactoryProvider,
      Provider<EmoneyWorkflow> emoneyWorkflowProvider,
      Provider<HieroglyphKeyWorkflow> hieroglyphKeyWorkflowProvider,
      Provider<HieroglyphKeyProviderRequirementChecker> hieroglyphRequirementCheckerProvider,
      Provider<PushPaymentServiceHelper> pushPaymentServiceHelperProvider,
      Provider<QrCodeHelper> qrCodeHelperProvider,
      Provider<BitmapConverter> bitmapConverterProvider,
      Provider<PushPaymentBuyerLinkHelper> pushPaymentBuyerLinkHelperProvider,
      Provider<CardConverter> cardConverterProvider,
      Provider<EcrFeatureNativeInterface> ecrFeatureNativeInterfaceProvider,
      Provider<HieroglyphKeyEncryptor> hieroglyphKeyEncryptorProvider,
      Provider<Base64Encoder> base64EncoderProvider) {
    return new RealPaymentEngine_Factory(cardreaderPaymentsProvider, serverMessengerProvider, backgroundObserverProvider, mainSchedulerProvider, analyticsProvider, cardreadersProvider, featuresProvider, actionFactoryProvider, requestFactoryProvider, emoneyWorkflowProvider, hieroglyphKeyWorkflowProvider, hieroglyphRequirementCheckerProvider, pushPaymentServiceHelperProvider, qrCodeHelperProvider, bitmapConverterProvider, pushPaymentBuyerLinkHelperProvider, cardConverterProvider, ecrFeatureNativeInterfaceProvider, hieroglyphKeyEncryptorProvider, base64EncoderProvider);
  }

  // Builds the engine straight from already resolved instances, bypassing providers entirely; the
  // arguments go through unchanged and in the same order as the RealPaymentEngine constructor
  // expects, so this is the single point to update if that constructor's signature changes.
  public static RealPaymentEngine newInstance(CardreaderPayments cardreaderPayments,
      PaymentServiceMessenger serverMessenger, ApplicationStateObserver backgroundObserver,
      Scheduler mainScheduler, MobilePaymentsSdkAnalytics analytics, Cardreaders cardreaders,
      Features features, PaymentEngineActionFactory actionFactory,
      CreatePaymentRequestFactory requestFactory, EmoneyWorkflow emoneyWorkflow,
      HieroglyphKeyWorkflow hieroglyphKeyWorkflow,
      HieroglyphKeyProviderRequirementChecker hieroglyphRequirementChecker,
      PushPaymentServiceHelper pushPaymentServiceHelper, QrCodeHelper qrCodeHelper,
      BitmapConverter bitmapConverter, PushPaymentBuyerLinkHelper pushPaymentBuyerLinkHelper,
      CardConverter cardConverter, EcrFeatureNativeInterface ecrFeatureNativeInterface,
      HieroglyphKeyEncryptor hieroglyphKeyEncryptor, Base64Encoder base64Encoder) {
    return new RealPaymentEngine(cardreaderPayments, serverMessenger, backgroundObserver, mainScheduler, analytics, cardreaders, features, actionFactory, requestFactory, emoneyWorkflow, hieroglyphKeyWorkflow, hieroglyphRequirementChecker, pushPaymentServiceHelper, qrCodeHelper, bitmapConverter, pushPaymentBuyerLinkHelper, cardConverter, ecrFeatureNativeInterface, hieroglyphKeyEncryptor, base64Encoder);
  }
}
