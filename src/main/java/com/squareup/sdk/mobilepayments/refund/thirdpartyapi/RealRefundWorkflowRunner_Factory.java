/*
 * Builds RealRefundWorkflowRunner objects from three providers: the refund UI workflow, a
 * coroutine context and the refund activity controller. The constructor and create only store the
 * providers. Nothing is resolved until get runs. get takes one value from each provider and passes
 * them to newInstance in constructor order. newInstance can also be called directly with values
 * that are already built.
 */
package com.squareup.sdk.mobilepayments.refund.thirdpartyapi;

import com.squareup.sdk.mobilepayments.refund.ui.RefundUiWorkflow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * The annotations record the SingleIn scope and the Main qualifier for this binding. get itself
 * keeps no instance and builds a new runner on every call.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata("com.squareup.thread.Main")
@DaggerGenerated
public final class RealRefundWorkflowRunner_Factory implements Factory<RealRefundWorkflowRunner> {
  private final Provider<RefundUiWorkflow> refundUiWorkflowProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  private final Provider<RefundActivityController> activityControllerProvider;

  public RealRefundWorkflowRunner_Factory(
      Provider<RefundUiWorkflow> refundUiWorkflowProvider,
      Provider<CoroutineContext> coroutineContextProvider,
      Provider<RefundActivityController> activityControllerProvider) {
    this.refundUiWorkflowProvider = refundUiWorkflowProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.activityControllerProvider = activityControllerProvider;
  }

  @Override
  public RealRefundWorkflowRunner get() {
    // Each of the three providers is asked for a value on every call, so whether the same workflow
    // or controller is reused depends on the providers passed in.
    return newInstance(refundUiWorkflowProvider.get(), coroutineContextProvider.get(), activityControllerProvider.get());
  }

  public static RealRefundWorkflowRunner_Factory create(
      Provider<RefundUiWorkflow> refundUiWorkflowProvider,
      Provider<CoroutineContext> coroutineContextProvider,
      Provider<RefundActivityController> activityControllerProvider) {
    return new RealRefundWorkflowRunner_Factory(refundUiWorkflowProvider, coroutineContextProvider, activityControllerProvider);
  }

  public static RealRefundWorkflowRunner newInstance(RefundUiWorkflow refundUiWorkflow,
      CoroutineContext coroutineContext, RefundActivityController activityController) {
    return new RealRefundWorkflowRunner(refundUiWorkflow, coroutineContext, activityController);
  }
}
