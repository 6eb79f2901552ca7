/*
 * Dagger factory that assembles SecureSessionWorkflowFactory from ten injected dependencies. The
 * constructor and the static create only store the providers, and nothing is resolved until get().
 * get() asks every provider once, in constructor order, and passes the results to newInstance.
 * newInstance is the one place the constructor is called, so callers that already hold the ten
 * objects can skip the providers. A change to SecureSessionWorkflowFactory's constructor has to be
 * mirrored in the fields, in both construction paths of this class, and in the argument lists of
 * get and newInstance.
 */
package com.squareup.cardreaders;

import com.squareup.cardreader.SecureSessionService;
import com.squareup.connectivity.RealConnectivityMonitor;
import com.squareup.posencryption.RealHieroglyphKeyWorkflow;
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkCardreadersEventLogger;
import com.squareup.settings.server.Features;
import com.squareup.util.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecureSessionWorkflowFactory_Factory implements Factory<SecureSessionWorkflowFactory> {
  private final Provider<RealHieroglyphKeyWorkflow> hieroglyphKeyWorkflowProvider;

  private final Provider<SecureSessionService> secureSessionServiceProvider;

  private final Provider<SecureSessionRetryRequests> retryRequestsProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<MobilePaymentsSdkCardreadersEventLogger> eventLoggerProvider;

  private final Provider<Features> featuresProvider;

  // The key is a plain Scheduler with no qualifier, so the graph has to bind exactly one
  // unqualified Scheduler for this to resolve.
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Clock> clockProvider;

  // Asks for the concrete RealConnectivityMonitor class, so the binding must be for that class and
  // not for an interface it implements.
  private final Provider<RealConnectivityMonitor> connectivityMonitorProvider;

  // Like the connectivity monitor, this asks for the concrete class, so a binding for only a
  // supertype does not satisfy it.
  private final Provider<RealEcrInitializationStateStream> ecrInitializationStateStreamProvider;

  // Stores the providers without calling them, so each later get() picks up whatever the bindings
  // hand out at that moment.
  public SecureSessionWorkflowFactory_Factory(Provider<RealHieroglyphKeyWorkflow> hieroglyphKeyWorkflowProvider, Provider<SecureSessionService> secureSessionServiceProvider, Provider<SecureSessionRetryRequests> retryRequestsProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<MobilePaymentsSdkCardreadersEventLogger> eventLoggerProvider, Provider<Features> featuresProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Clock> clockProvider, Provider<RealConnectivityMonitor> connectivityMonitorProvider, Provider<RealEcrInitializationStateStream> ecrInitializationStateStreamProvider) {
    this.hieroglyphKeyWorkflowProvider = hieroglyphKeyWorkflowProvider;
    this.secureSessionServiceProvider = secureSessionServiceProvider;
    this.retryRequestsProvider = retryRequestsProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.featuresProvider = featuresProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.clockProvider = clockProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.ecrInitializationStateStreamProvider = ecrInitializationStateStreamProvider;
  }

  @Override
  public SecureSessionWorkflowFactory get() {
    // Each call builds a new SecureSessionWorkflowFactory. Each dependency is new or shared
    // according to its binding; for example, a scoped binding hands back the same instance every
    // time.
    return newInstance(hieroglyphKeyWorkflowProvider.get(), secureSessionServiceProvider.get(), retryRequestsProvider.get(), loggerFactoryProvider.get(), eventLoggerProvider.get(), featuresProvider.get(), mainSchedulerProvider.get(), clockProvider.get(), connectivityMonitorProvider.get(), ecrInitializationStateStreamProvider.get());
  }

  // Static equivalent of the constructor, taking the same providers in the same order.
  public static SecureSessionWorkflowFactory_Factory create(Provider<RealHieroglyphKeyWorkflow> hieroglyphKeyWorkflowProvider, Provider<SecureSessionService> secureSessionServiceProvider, Provider<SecureSessionRetryRequests> retryRequestsProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<MobilePaymentsSdkCardreadersEventLogger> eventLoggerProvider, Provider<Features> featuresProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Clock> clockProvider, Provider<RealConnectivityMonitor> connectivityMonitorProvider, Provider<RealEcrInitializationStateStream> ecrInitializationStateStreamProvider) {
    return new SecureSessionWorkflowFactory_Factory(hieroglyphKeyWorkflowProvider, secureSessionServiceProvider, retryRequestsProvider, loggerFactoryProvider, eventLoggerProvider, featuresProvider, mainSchedulerProvider, clockProvider, connectivityMonitorProvider, ecrInitializationStateStreamProvider);
  }

  public static SecureSessionWorkflowFactory newInstance(RealHieroglyphKeyWorkflow hieroglyphKeyWorkflow, SecureSessionService secureSessionService, SecureSessionRetryRequests retryRequests, StateLoggerFactory loggerFactory, MobilePaymentsSdkCardreadersEventLogger eventLogger, Features features, Scheduler mainScheduler, Clock clock, RealConnectivityMonitor connectivityMonitor, RealEcrInitializationStateStream ecrInitializationStateStream) {
    return new SecureSessionWorkflowFactory(hieroglyphKeyWorkflow, secureSessionService, retryRequests, loggerFactory, eventLogger, features, mainScheduler, clock, connectivityMonitor, ecrInitializationStateStream);
  }
}
