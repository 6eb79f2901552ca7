/*
 * Builds RealPaymentWorkflowRunner objects from a payment orchestrator workflow, a
 * PaymentActivityController and a Kotlin CoroutineContext. Each is held as a Provider and resolved
 * on every get(), then passed to newInstance, which calls the runner's constructor positionally.
 * No runner is cached, so repeated get() calls give separate runners despite the recorded
 * single-instance scope name.
 */
package com.squareup.sdk.mobilepayments.payment.manager;

import com.squareup.sdk.mobilepayments.payment.orchestrator.PaymentOrchestratorWorkflow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata("com.squareup.thread.Main")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealPaymentWorkflowRunner_Factory implements Factory<RealPaymentWorkflowRunner> {
  // Stores a provider, not the workflow, so the orchestrator is obtained only when get() runs.
  private final Provider<PaymentOrchestratorWorkflow> paymentOrchestratorProvider;

  private final Provider<PaymentActivityController> activityControllerProvider;

  // Resolved on each get() like the others, so a runner receives whatever context the binding
  // returns at that moment.
  private final Provider<CoroutineContext> coroutineContextProvider;

  public RealPaymentWorkflowRunner_Factory(
      Provider<PaymentOrchestratorWorkflow> paymentOrchestratorProvider,
      Provider<PaymentActivityController> activityControllerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.paymentOrchestratorProvider = paymentOrchestratorProvider;
    this.activityControllerProvider = activityControllerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public RealPaymentWorkflowRunner get() {
    // The three providers are called in this order; a throw from any one stops construction before
    // the later ones run.
    return newInstance(
        paymentOrchestratorProvider.get(),
        activityControllerProvider.get(),
        coroutineContextProvider.get());
  }

  public static RealPaymentWorkflowRunner_Factory create(
      Provider<PaymentOrchestratorWorkflow> paymentOrchestratorProvider,
      Provider<PaymentActivityController> activityControllerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new RealPaymentWorkflowRunner_Factory(
        paymentOrchestratorProvider,
        activityControllerProvider,
        coroutineContextProvider);
  }

  public static RealPaymentWorkflowRunner newInstance(
      PaymentOrchestratorWorkflow paymentOrchestrator,
      PaymentActivityController activityController, CoroutineContext coroutineContext) {
    // PaymentActivityController needs no import because it lives in this same package.
    return new RealPaymentWorkflowRunner(paymentOrchestrator, activityController, coroutineContext);
  }
}
