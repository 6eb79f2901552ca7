/*
 * Builds RealEmoneyWorkflow objects for dependency injection from four providers: a check-balance
 * workflow, a payment-processing workflow, a card reader payments messenger and a payment service
 * messenger. The constructor or create() stores the providers, and each get() pulls one value from
 * every provider and hands them to newInstance, which calls the RealEmoneyWorkflow constructor in
 * the same order. The scope and qualifier annotations only record metadata, and nothing in this
 * class keeps the built workflow.
 */
package com.squareup.sdk.mobilepayments.payment.emoney;

import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.sdk.mobilepayments.payment.emoney.checkbalance.EmoneyCheckBalanceWorkflow;
import com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing.EmoneyPaymentProcessingWorkflow;
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A scope name is recorded here, but the factory holds no instance field, so get() on this object
 * alone returns a new workflow every time.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata("com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealEmoneyWorkflow_Factory implements Factory<RealEmoneyWorkflow> {
  private final Provider<EmoneyCheckBalanceWorkflow> emoneyCheckBalanceWorkflowProvider;

  private final Provider<EmoneyPaymentProcessingWorkflow> emoneyPaymentProcessingWorkflowProvider;

  private final Provider<CardreaderPayments> readerMessengerProvider;

  private final Provider<PaymentServiceMessenger> serverMessengerProvider;

  public RealEmoneyWorkflow_Factory(
      Provider<EmoneyCheckBalanceWorkflow> emoneyCheckBalanceWorkflowProvider,
      Provider<EmoneyPaymentProcessingWorkflow> emoneyPaymentProcessingWorkflowProvider,
      Provider<CardreaderPayments> readerMessengerProvider,
      Provider<PaymentServiceMessenger> serverMessengerProvider) {
    this.emoneyCheckBalanceWorkflowProvider = emoneyCheckBalanceWorkflowProvider;
    this.emoneyPaymentProcessingWorkflowProvider = emoneyPaymentProcessingWorkflowProvider;
    this.readerMessengerProvider = readerMessengerProvider;
    this.serverMessengerProvider = serverMessengerProvider;
  }

  @Override
  public RealEmoneyWorkflow get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order; if
    // one throws, the later ones are not queried and no workflow is built. Whether the
    // dependencies are shared between calls depends on each provider, not on this method.
    return newInstance(emoneyCheckBalanceWorkflowProvider.get(), emoneyPaymentProcessingWorkflowProvider.get(), readerMessengerProvider.get(), serverMessengerProvider.get());
  }

  public static RealEmoneyWorkflow_Factory create(
      Provider<EmoneyCheckBalanceWorkflow> emoneyCheckBalanceWorkflowProvider,
      Provider<EmoneyPaymentProcessingWorkflow> emoneyPaymentProcessingWorkflowProvider,
      Provider<CardreaderPayments> readerMessengerProvider,
      Provider<PaymentServiceMessenger> serverMessengerProvider) {
    return new RealEmoneyWorkflow_Factory(emoneyCheckBalanceWorkflowProvider, emoneyPaymentProcessingWorkflowProvider, readerMessengerProvider, serverMessengerProvider);
  }

  // Builds the workflow straight from values already in hand, skipping the providers; the
  // parameters map one to one onto the RealEmoneyWorkflow constructor, so both must change
  // together.
  public static RealEmoneyWorkflow newInstance(
      EmoneyCheckBalanceWorkflow emoneyCheckBalanceWorkflow,
      EmoneyPaymentProcessingWorkflow emoneyPaymentProcessingWorkflow,
      CardreaderPayments readerMessenger, PaymentServiceMessenger serverMessenger) {
    return new RealEmoneyWorkflow(emoneyCheckBalanceWorkflow, emoneyPaymentProcessingWorkflow, readerMessenger, serverMessenger);
  }
}
