/*
 * Assembles RealNetworkAndSystemHealthMonitor instances for Dagger from five providers: a
 * connectivity monitor, an IO coroutine context, the queuebert service, the payment health status
 * service and analytics. The factory's constructor only stores the providers, and nothing is
 * resolved until get() is called. get() resolves each provider once per call and hands the values,
 * in constructor order, to newInstance, which calls the monitor's constructor. No instance is
 * cached here, so repeated get() calls yield separate monitors unless the caller wraps the
 * factory.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.connectivity.ConnectivityMonitor;
import com.squareup.sdk.mobilepayments.services.payment.PaymentHealthStatusService;
import com.squareup.sdk.mobilepayments.services.queuebert.QueuebertService;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata("com.squareup.thread.IO")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealNetworkAndSystemHealthMonitor_Factory implements Factory<RealNetworkAndSystemHealthMonitor> {
  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<CoroutineContext> ioContextProvider;

  private final Provider<QueuebertService> queuebertServiceProvider;

  private final Provider<PaymentHealthStatusService> paymentHealthStatusServiceProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public RealNetworkAndSystemHealthMonitor_Factory(
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<CoroutineContext> ioContextProvider,
      Provider<QueuebertService> queuebertServiceProvider,
      Provider<PaymentHealthStatusService> paymentHealthStatusServiceProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.ioContextProvider = ioContextProvider;
    this.queuebertServiceProvider = queuebertServiceProvider;
    this.paymentHealthStatusServiceProvider = paymentHealthStatusServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealNetworkAndSystemHealthMonitor get() {
    // Each provider is resolved exactly once per call, from left to right. An exception from any
    // provider stops construction and leaves the later providers untouched.
    return newInstance(connectivityMonitorProvider.get(), ioContextProvider.get(), queuebertServiceProvider.get(), paymentHealthStatusServiceProvider.get(), analyticsProvider.get());
  }

  // Static wrapper around the constructor; like the constructor, it only stores the providers and
  // resolves none of them.
  public static RealNetworkAndSystemHealthMonitor_Factory create(
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<CoroutineContext> ioContextProvider,
      Provider<QueuebertService> queuebertServiceProvider,
      Provider<PaymentHealthStatusService> paymentHealthStatusServiceProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new RealNetworkAndSystemHealthMonitor_Factory(connectivityMonitorProvider, ioContextProvider, queuebertServiceProvider, paymentHealthStatusServiceProvider, analyticsProvider);
  }

  // Direct construction path with no provider lookups, for callers that already hold all five
  // dependencies. The argument order must match the monitor's constructor.
  public static RealNetworkAndSystemHealthMonitor newInstance(
      ConnectivityMonitor connectivityMonitor, CoroutineContext ioContext,
      QueuebertService queuebertService, PaymentHealthStatusService paymentHealthStatusService,
      MobilePaymentsSdkAnalytics analytics) {
    return new RealNetworkAndSystemHealthMonitor(connectivityMonitor, ioContext, queuebertService, paymentHealthStatusService, analytics);
  }
}
