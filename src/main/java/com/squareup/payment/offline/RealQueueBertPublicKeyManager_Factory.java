/*
 * Builds RealQueueBertPublicKeyManager for Dagger from five providers: key provider, analytics,
 * main thread, offline-mode monitor and clock. get() resolves each provider in the constructor's
 * parameter order and passes the results to newInstance, which calls the constructor directly.
 * create() wraps the five providers in a new factory without resolving any of them.
 */
package com.squareup.payment.offline;

import com.squareup.analytics.StoreAndForwardAnalytics;
import com.squareup.thread.executor.MainThread;
import com.squareup.util.Clock;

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
public final class RealQueueBertPublicKeyManager_Factory implements Factory<RealQueueBertPublicKeyManager> {
  // The factory keeps providers, not values, so each get() reads current instances from the graph
  // rather than ones captured when the factory was made.
  private final Provider<StoreAndForwardKeyProvider> keyProviderProvider;

  private final Provider<StoreAndForwardAnalytics> analyticsProvider;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<OfflineModeMonitor> offlineModeMonitorProvider;

  private final Provider<Clock> clockProvider;

  public RealQueueBertPublicKeyManager_Factory(Provider<StoreAndForwardKeyProvider> keyProviderProvider, Provider<StoreAndForwardAnalytics> analyticsProvider, Provider<MainThread> mainThreadProvider, Provider<OfflineModeMonitor> offlineModeMonitorProvider, Provider<Clock> clockProvider) {
    this.keyProviderProvider = keyProviderProvider;
    this.analyticsProvider = analyticsProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.offlineModeMonitorProvider = offlineModeMonitorProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RealQueueBertPublicKeyManager get() {
    // Every new manager starts with no parsed key and no reported key, so its first publicKey()
    // call parses the certificate again, and an unusable key is logged again even if an earlier
    // instance already logged it.
    return newInstance(keyProviderProvider.get(), analyticsProvider.get(), mainThreadProvider.get(), offlineModeMonitorProvider.get(), clockProvider.get());
  }

  public static RealQueueBertPublicKeyManager_Factory create(Provider<StoreAndForwardKeyProvider> keyProviderProvider, Provider<StoreAndForwardAnalytics> analyticsProvider, Provider<MainThread> mainThreadProvider, Provider<OfflineModeMonitor> offlineModeMonitorProvider, Provider<Clock> clockProvider) {
    return new RealQueueBertPublicKeyManager_Factory(keyProviderProvider, analyticsProvider, mainThreadProvider, offlineModeMonitorProvider, clockProvider);
  }

  // Takes ready instances instead of providers and calls the constructor with them unchanged, in
  // the same order get() uses.
  public static RealQueueBertPublicKeyManager newInstance(StoreAndForwardKeyProvider keyProvider, StoreAndForwardAnalytics analytics, MainThread mainThread, OfflineModeMonitor offlineModeMonitor, Clock clock) {
    return new RealQueueBertPublicKeyManager(keyProvider, analytics, mainThread, offlineModeMonitor, clock);
  }
}
