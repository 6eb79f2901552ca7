/*
 * Supplies RealEmoneyPaymentProcessingWorkflow objects to dependency injection by combining a
 * miryo workflow, analytics, the payment service messenger and a DanglingMiryoV2 value. The four
 * providers are fixed at construction, through the public constructor or create(), and get()
 * resolves all of them on every call before passing them to newInstance. No state is kept beyond
 * the providers, so each get() yields a fresh workflow object.
 */
package com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing;

import com.squareup.emoney.miryo.DanglingMiryoV2;
import com.squareup.sdk.mobilepayments.payment.emoney.miryo.EmoneyMiryoWorkflow;
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RealEmoneyPaymentProcessingWorkflow_Factory implements Factory<RealEmoneyPaymentProcessingWorkflow> {
  private final Provider<EmoneyMiryoWorkflow> miryoWorkflowProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<PaymentServiceMessenger> serverMessengerProvider;

  private final Provider<DanglingMiryoV2> danglingMiryoProvider;

  public RealEmoneyPaymentProcessingWorkflow_Factory(
      Provider<EmoneyMiryoWorkflow> miryoWorkflowProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<PaymentServiceMessenger> serverMessengerProvider,
      Provider<DanglingMiryoV2> danglingMiryoProvider) {
    this.miryoWorkflowProvider = miryoWorkflowProvider;
    this.analyticsProvider = analyticsProvider;
    this.serverMessengerProvider = serverMessengerProvider;
    this.danglingMiryoProvider = danglingMiryoProvider;
  }

  @Override
  public RealEmoneyPaymentProcessingWorkflow get() {
    // Providers are resolved in declaration order (miryo workflow, analytics, server messenger,
    // dangling miryo), and an exception from any of them ends the call before the workflow
    // constructor runs.
    return newInstance(miryoWorkflowProvider.get(), analyticsProvider.get(), serverMessengerProvider.get(), danglingMiryoProvider.get());
  }

  public static RealEmoneyPaymentProcessingWorkflow_Factory create(
      Provider<EmoneyMiryoWorkflow> miryoWorkflowProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<PaymentServiceMessenger> serverMessengerProvider,
      Provider<DanglingMiryoV2> danglingMiryoProvider) {
    return new RealEmoneyPaymentProcessingWorkflow_Factory(miryoWorkflowProvider, analyticsProvider, serverMessengerProvider, danglingMiryoProvider);
  }

  // Lets callers build the workflow directly from resolved values; the argument order must match
  // the RealEmoneyPaymentProcessingWorkflow constructor exactly.
  public static RealEmoneyPaymentProcessingWorkflow newInstance(
      EmoneyMiryoWorkflow miryoWorkflow, MobilePaymentsSdkAnalytics analytics,
      PaymentServiceMessenger serverMessenger, DanglingMiryoV2 danglingMiryo) {
    return new RealEmoneyPaymentProcessingWorkflow(miryoWorkflow, analytics, serverMessenger, danglingMiryo);
  }
}
