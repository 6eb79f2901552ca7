/*
 * Builds RealPaymentOrchestratorWorkflow for Dagger from seven providers, one for each constructor
 * parameter. Each call to get() asks every provider for a value and passes the values through
 * newInstance, so the factory holds no workflow and each get() constructs a new one. Whether the
 * dependencies themselves are shared depends on how each provider is bound. The static create and
 * newInstance let callers build the factory or the workflow directly.
 */
package com.squareup.sdk.mobilepayments.payment.orchestrator;

import com.squareup.connectivity.RealConnectivityMonitor;
import com.squareup.sdk.mobilepayments.payment.offline.OfflineUiHelper;
import com.squareup.sdk.mobilepayments.payment.offline.RealNetworkAndSystemHealthMonitor;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentEligibilityChecker;
import com.squareup.sdk.mobilepayments.payment.offline.RealStorePaymentOfflineWorkflow;
import com.squareup.sdk.mobilepayments.payment.ui.RealPaymentUiWorkflow;
import com.squareup.settings.server.Features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata annotations are empty: the workflow carries no scope and none of its parameters a
 * qualifier, so each dependency is matched by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealPaymentOrchestratorWorkflow_Factory implements Factory<RealPaymentOrchestratorWorkflow> {
  // Each provider field feeds the constructor parameter of the same name, and none is read until
  // get().
  private final Provider<RealPaymentUiWorkflow> paymentUiWorkflowProvider;

  private final Provider<RealStorePaymentOfflineWorkflow> storePaymentOfflineWorkflowProvider;

  private final Provider<RealNetworkAndSystemHealthMonitor> healthMonitorProvider;

  private final Provider<RealOfflinePaymentEligibilityChecker> eligibilityCheckerProvider;

  private final Provider<OfflineUiHelper> offlineUiHelperProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<RealConnectivityMonitor> connectivityMonitorProvider;

  // Stores the providers without calling them, so building the factory requests no dependency;
  // their types all differ, so a swapped pair would not compile.
  public RealPaymentOrchestratorWorkflow_Factory(Provider<RealPaymentUiWorkflow> paymentUiWorkflowProvider, Provider<RealStorePaymentOfflineWorkflow> storePaymentOfflineWorkflowProvider, Provider<RealNetworkAndSystemHealthMonitor> healthMonitorProvider, Provider<RealOfflinePaymentEligibilityChecker> eligibilityCheckerProvider, Provider<OfflineUiHelper> offlineUiHelperProvider, Provider<Features> featuresProvider, Provider<RealConnectivityMonitor> connectivityMonitorProvider) {
    this.paymentUiWorkflowProvider = paymentUiWorkflowProvider;
    this.storePaymentOfflineWorkflowProvider = storePaymentOfflineWorkflowProvider;
    this.healthMonitorProvider = healthMonitorProvider;
    this.eligibilityCheckerProvider = eligibilityCheckerProvider;
    this.offlineUiHelperProvider = offlineUiHelperProvider;
    this.featuresProvider = featuresProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  // The providers are called in constructor order, and a provider that throws stops the build
  // before any workflow exists.
  @Override
  public RealPaymentOrchestratorWorkflow get() {
    return newInstance(paymentUiWorkflowProvider.get(), storePaymentOfflineWorkflowProvider.get(), healthMonitorProvider.get(), eligibilityCheckerProvider.get(), offlineUiHelperProvider.get(), featuresProvider.get(), connectivityMonitorProvider.get());
  }

  // Only wraps the providers; no dependency is requested until get() runs.
  public static RealPaymentOrchestratorWorkflow_Factory create(Provider<RealPaymentUiWorkflow> paymentUiWorkflowProvider, Provider<RealStorePaymentOfflineWorkflow> storePaymentOfflineWorkflowProvider, Provider<RealNetworkAndSystemHealthMonitor> healthMonitorProvider, Provider<RealOfflinePaymentEligibilityChecker> eligibilityCheckerProvider, Provider<OfflineUiHelper> offlineUiHelperProvider, Provider<Features> featuresProvider, Provider<RealConnectivityMonitor> connectivityMonitorProvider) {
    return new RealPaymentOrchestratorWorkflow_Factory(paymentUiWorkflowProvider, storePaymentOfflineWorkflowProvider, healthMonitorProvider, eligibilityCheckerProvider, offlineUiHelperProvider, featuresProvider, connectivityMonitorProvider);
  }

  // Builds a workflow from ready values without the providers; get() goes through here, so both
  // paths construct it alike.
  public static RealPaymentOrchestratorWorkflow newInstance(RealPaymentUiWorkflow paymentUiWorkflow, RealStorePaymentOfflineWorkflow storePaymentOfflineWorkflow, RealNetworkAndSystemHealthMonitor healthMonitor, RealOfflinePaymentEligibilityChecker eligibilityChecker, OfflineUiHelper offlineUiHelper, Features features, RealConnectivityMonitor connectivityMonitor) {
    return new RealPaymentOrchestratorWorkflow(paymentUiWorkflow, storePaymentOfflineWorkflow, healthMonitor, eligibilityChecker, offlineUiHelper, features, connectivityMonitor);
  }
}
