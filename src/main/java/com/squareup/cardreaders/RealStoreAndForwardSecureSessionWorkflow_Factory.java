/*
 * Supplies RealStoreAndForwardSecureSessionWorkflow from four providers: a
 * SecureSessionKeystoreFactory, the connectivity monitor, a Clock and RealPosBuild.
 * RealStoreAndForwardSecureSessionWorkflow_Factory_Impl.create() calls this get(). So each
 * create() on the workflow's Factory interface asks all four providers in constructor order and
 * builds a new workflow.
 */
package com.squareup.cardreaders;

import com.squareup.android.util.RealPosBuild;
import com.squareup.connectivity.RealConnectivityMonitor;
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
public final class RealStoreAndForwardSecureSessionWorkflow_Factory implements Factory<RealStoreAndForwardSecureSessionWorkflow> {
  private final Provider<SecureSessionKeystoreFactory> keystoreFactoryProvider;

  private final Provider<RealConnectivityMonitor> connectivityMonitorProvider;

  // Supplied as a provider like the others, so each workflow gets whatever Clock the provider
  // returns when the workflow is built.
  private final Provider<Clock> clockProvider;

  private final Provider<RealPosBuild> posBuildProvider;

  // Stores the providers without asking them.
  public RealStoreAndForwardSecureSessionWorkflow_Factory(Provider<SecureSessionKeystoreFactory> keystoreFactoryProvider, Provider<RealConnectivityMonitor> connectivityMonitorProvider, Provider<Clock> clockProvider, Provider<RealPosBuild> posBuildProvider) {
    this.keystoreFactoryProvider = keystoreFactoryProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.clockProvider = clockProvider;
    this.posBuildProvider = posBuildProvider;
  }

  @Override
  public RealStoreAndForwardSecureSessionWorkflow get() {
    // The providers are asked in constructor order on each call, and nothing is cached between
    // calls.
    return newInstance(keystoreFactoryProvider.get(), connectivityMonitorProvider.get(), clockProvider.get(), posBuildProvider.get());
  }

  // Returns a new factory on each call, unlike the dependency-free factories that share one
  // instance.
  public static RealStoreAndForwardSecureSessionWorkflow_Factory create(Provider<SecureSessionKeystoreFactory> keystoreFactoryProvider, Provider<RealConnectivityMonitor> connectivityMonitorProvider, Provider<Clock> clockProvider, Provider<RealPosBuild> posBuildProvider) {
    return new RealStoreAndForwardSecureSessionWorkflow_Factory(keystoreFactoryProvider, connectivityMonitorProvider, clockProvider, posBuildProvider);
  }

  // Direct construction from values already in hand.
  public static RealStoreAndForwardSecureSessionWorkflow newInstance(SecureSessionKeystoreFactory keystoreFactory, RealConnectivityMonitor connectivityMonitor, Clock clock, RealPosBuild posBuild) {
    return new RealStoreAndForwardSecureSessionWorkflow(keystoreFactory, connectivityMonitor, clock, posBuild);
  }
}
