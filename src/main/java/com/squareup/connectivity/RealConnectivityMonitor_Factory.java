/*
 * Builds a RealConnectivityMonitor from six injected providers. `get()` reads one value from each
 * provider, in constructor-parameter order, and passes them to `newInstance`, which calls the
 * constructor. The only state is the six final provider fields, so every `get()` makes a new
 * monitor and asks each provider again. If a provider throws, `get()` stops before any monitor
 * exists. `create` builds the factory from providers. `newInstance` builds the monitor from values
 * the caller already holds.
 */
package com.squareup.connectivity;

import android.app.Application;
import android.net.ConnectivityManager;

import com.squareup.settings.server.Features;
import com.squareup.thread.enforcer.ThreadEnforcer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealConnectivityMonitor_Factory implements Factory<RealConnectivityMonitor> {
  private final Provider<Application> applicationProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<RealConnectivityStatusLogger> statusLoggerProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<ThreadEnforcer> mainThreadEnforcerProvider;

  private final Provider<CoroutineContext> mainContextProvider;

  public RealConnectivityMonitor_Factory(Provider<Application> applicationProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<RealConnectivityStatusLogger> statusLoggerProvider, Provider<Features> featuresProvider, Provider<ThreadEnforcer> mainThreadEnforcerProvider, Provider<CoroutineContext> mainContextProvider) {
    this.applicationProvider = applicationProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.statusLoggerProvider = statusLoggerProvider;
    this.featuresProvider = featuresProvider;
    this.mainThreadEnforcerProvider = mainThreadEnforcerProvider;
    this.mainContextProvider = mainContextProvider;
  }

  @Override
  public RealConnectivityMonitor get() {
    // Each provider's `get()` runs on every call, so each monitor is built from whatever the
    // providers return at that moment.
    return newInstance(applicationProvider.get(), connectivityManagerProvider.get(), statusLoggerProvider.get(), featuresProvider.get(), mainThreadEnforcerProvider.get(), mainContextProvider.get());
  }

  // `create` makes a new factory on each call and caches nothing.
  public static RealConnectivityMonitor_Factory create(Provider<Application> applicationProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<RealConnectivityStatusLogger> statusLoggerProvider, Provider<Features> featuresProvider, Provider<ThreadEnforcer> mainThreadEnforcerProvider, Provider<CoroutineContext> mainContextProvider) {
    return new RealConnectivityMonitor_Factory(applicationProvider, connectivityManagerProvider, statusLoggerProvider, featuresProvider, mainThreadEnforcerProvider, mainContextProvider);
  }

  // `newInstance` bypasses the providers: the caller must pass all six values itself.
  public static RealConnectivityMonitor newInstance(Application application, ConnectivityManager connectivityManager, RealConnectivityStatusLogger statusLogger, Features features, ThreadEnforcer mainThreadEnforcer, CoroutineContext mainContext) {
    return new RealConnectivityMonitor(application, connectivityManager, statusLogger, features, mainThreadEnforcer, mainContext);
  }
}
