/*
 * Lets the Dagger graph build RealEbtDestinationWorkflow from four providers: the action factory,
 * the Hieroglyph key workflow, the card read workflow and the analytics logger. The constructor or
 * create only stores the providers. They are read inside get(), which passes their values to
 * newInstance in the workflow constructor's parameter order.
 */
package com.squareup.sdk.mobilepayments.refund.engine;

import com.squareup.posencryption.HieroglyphKeyWorkflow;
import com.squareup.sdk.mobilepayments.cardreader.RealReadCardWorkflow;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealEbtDestinationWorkflow_Factory implements Factory<RealEbtDestinationWorkflow> {
  // There is one provider per constructor parameter, and each stays unread until get() is called.
  private final Provider<EbtDestinationActionFactory> actionFactoryProvider;

  private final Provider<HieroglyphKeyWorkflow> hieroglyphKeyWorkflowProvider;

  private final Provider<RealReadCardWorkflow> readCardWorkflowProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public RealEbtDestinationWorkflow_Factory(Provider<EbtDestinationActionFactory> actionFactoryProvider, Provider<HieroglyphKeyWorkflow> hieroglyphKeyWorkflowProvider, Provider<RealReadCardWorkflow> readCardWorkflowProvider, Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.hieroglyphKeyWorkflowProvider = hieroglyphKeyWorkflowProvider;
    this.readCardWorkflowProvider = readCardWorkflowProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealEbtDestinationWorkflow get() {
    // get() itself keeps nothing: each call reads all four providers and constructs a new
    // workflow.
    return newInstance(actionFactoryProvider.get(), hieroglyphKeyWorkflowProvider.get(), readCardWorkflowProvider.get(), analyticsProvider.get());
  }

  // create is the static counterpart of the constructor.
  public static RealEbtDestinationWorkflow_Factory create(Provider<EbtDestinationActionFactory> actionFactoryProvider, Provider<HieroglyphKeyWorkflow> hieroglyphKeyWorkflowProvider, Provider<RealReadCardWorkflow> readCardWorkflowProvider, Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new RealEbtDestinationWorkflow_Factory(actionFactoryProvider, hieroglyphKeyWorkflowProvider, readCardWorkflowProvider, analyticsProvider);
  }

  // Calls the constructor directly, for callers that already hold the dependencies without
  // providers.
  public static RealEbtDestinationWorkflow newInstance(EbtDestinationActionFactory actionFactory, HieroglyphKeyWorkflow hieroglyphKeyWorkflow, RealReadCardWorkflow readCardWorkflow, MobilePaymentsSdkAnalytics analytics) {
    return new RealEbtDestinationWorkflow(actionFactory, hieroglyphKeyWorkflow, readCardWorkflow, analytics);
  }
}
