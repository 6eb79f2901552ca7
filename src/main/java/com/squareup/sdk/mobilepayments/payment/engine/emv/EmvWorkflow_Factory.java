/*
 * Supplies EmvWorkflow instances from five providers: both card reader interfaces, an
 * EmvActionFactory, analytics and the payment service messenger. get resolves each provider once
 * and forwards the values to newInstance, which calls the constructor directly. The factory stores
 * no built objects, so a new EmvWorkflow is created on every get.
 */
package com.squareup.sdk.mobilepayments.payment.engine.emv;

import com.squareup.cardreaders.Cardreaders;
import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmvWorkflow_Factory implements Factory<EmvWorkflow> {
  private final Provider<CardreaderPayments> cardreaderPaymentsProvider;

  private final Provider<Cardreaders> cardreadersProvider;

  /**
   * If this provider is EmvActionFactory_Factory, every get here also builds a new action factory,
   * as the hand-written component does.
   */
  private final Provider<EmvActionFactory> actionFactoryProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<PaymentServiceMessenger> serverMessengerProvider;

  public EmvWorkflow_Factory(Provider<CardreaderPayments> cardreaderPaymentsProvider,
      Provider<Cardreaders> cardreadersProvider, Provider<EmvActionFactory> actionFactoryProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<PaymentServiceMessenger> serverMessengerProvider) {
    this.cardreaderPaymentsProvider = cardreaderPaymentsProvider;
    this.cardreadersProvider = cardreadersProvider;
    this.actionFactoryProvider = actionFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.serverMessengerProvider = serverMessengerProvider;
  }

  @Override
  public EmvWorkflow get() {
    // Providers are resolved in the order CardreaderPayments, Cardreaders, action factory,
    // analytics, messenger, matching the constructor positions.
    return newInstance(cardreaderPaymentsProvider.get(), cardreadersProvider.get(), actionFactoryProvider.get(), analyticsProvider.get(), serverMessengerProvider.get());
  }

  public static EmvWorkflow_Factory create(
      Provider<CardreaderPayments> cardreaderPaymentsProvider,
      Provider<Cardreaders> cardreadersProvider, Provider<EmvActionFactory> actionFactoryProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<PaymentServiceMessenger> serverMessengerProvider) {
    return new EmvWorkflow_Factory(cardreaderPaymentsProvider, cardreadersProvider, actionFactoryProvider, analyticsProvider, serverMessengerProvider);
  }

  /**
   * Same argument order as the EmvWorkflow constructor, which the component in the di package also
   * uses when it builds the workflow itself.
   */
  public static EmvWorkflow newInstance(CardreaderPayments cardreaderPayments, Cardreaders cardreaders,
      EmvActionFactory actionFactory, MobilePaymentsSdkAnalytics analytics,
      PaymentServiceMessenger serverMessenger) {
    return new EmvWorkflow(cardreaderPayments, cardreaders, actionFactory, analytics, serverMessenger);
  }
}
