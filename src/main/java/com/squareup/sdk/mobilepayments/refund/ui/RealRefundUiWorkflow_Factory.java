/*
 * Creates RealRefundUiWorkflow objects from four providers: the refund engine, a Money formatter,
 * the PIN pad workflow and the SDK analytics. The providers are held unresolved from construction.
 * get asks each one for a value and hands the four results to newInstance, which calls the
 * workflow constructor in the same argument order. create is a static shortcut for the
 * constructor.
 */
package com.squareup.sdk.mobilepayments.refund.ui;

import com.squareup.pinpad.dialog.PinPadWorkflow;
import com.squareup.protos.common.Money;
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngine;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.text.Formatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier list is empty, so each dependency is matched by its type alone; the formatter is
 * matched by its full generic type, Formatter<Money>.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
public final class RealRefundUiWorkflow_Factory implements Factory<RealRefundUiWorkflow> {
  private final Provider<RefundEngine> refundEngineProvider;

  private final Provider<Formatter<Money>> moneyFormatterProvider;

  private final Provider<PinPadWorkflow> pinPadWorkflowProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public RealRefundUiWorkflow_Factory(Provider<RefundEngine> refundEngineProvider,
      Provider<Formatter<Money>> moneyFormatterProvider,
      Provider<PinPadWorkflow> pinPadWorkflowProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.refundEngineProvider = refundEngineProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.pinPadWorkflowProvider = pinPadWorkflowProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealRefundUiWorkflow get() {
    // A new workflow is made on each call and the factory keeps no reference to it. Whether the
    // engine, formatter or PIN pad workflow is shared between calls depends only on the providers
    // given.
    return newInstance(refundEngineProvider.get(), moneyFormatterProvider.get(), pinPadWorkflowProvider.get(), analyticsProvider.get());
  }

  public static RealRefundUiWorkflow_Factory create(Provider<RefundEngine> refundEngineProvider,
      Provider<Formatter<Money>> moneyFormatterProvider,
      Provider<PinPadWorkflow> pinPadWorkflowProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new RealRefundUiWorkflow_Factory(refundEngineProvider, moneyFormatterProvider, pinPadWorkflowProvider, analyticsProvider);
  }

  public static RealRefundUiWorkflow newInstance(RefundEngine refundEngine,
      Formatter<Money> moneyFormatter, PinPadWorkflow pinPadWorkflow,
      MobilePaymentsSdkAnalytics analytics) {
    return new RealRefundUiWorkflow(refundEngine, moneyFormatter, pinPadWorkflow, analytics);
  }
}
