/*
 * Supplies RealTcpConnectorFactory to Dagger. get() reads a TcpBackendWorkflowFactory from the
 * stored provider and passes it through newInstance, so each call yields a new connector factory.
 */
package com.squareup.cardreaders;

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
public final class RealTcpConnectorFactory_Factory implements Factory<RealTcpConnectorFactory> {
  // Asked on each get(), not when this factory is made.
  private final Provider<TcpBackendWorkflowFactory> backendWorkflowFactoryProvider;

  public RealTcpConnectorFactory_Factory(Provider<TcpBackendWorkflowFactory> backendWorkflowFactoryProvider) {
    this.backendWorkflowFactoryProvider = backendWorkflowFactoryProvider;
  }

  @Override
  public RealTcpConnectorFactory get() {
    return newInstance(backendWorkflowFactoryProvider.get());
  }

  // Only stores the provider.
  public static RealTcpConnectorFactory_Factory create(Provider<TcpBackendWorkflowFactory> backendWorkflowFactoryProvider) {
    return new RealTcpConnectorFactory_Factory(backendWorkflowFactoryProvider);
  }

  // Builds from a backend workflow factory already in hand.
  public static RealTcpConnectorFactory newInstance(TcpBackendWorkflowFactory backendWorkflowFactory) {
    return new RealTcpConnectorFactory(backendWorkflowFactory);
  }
}
