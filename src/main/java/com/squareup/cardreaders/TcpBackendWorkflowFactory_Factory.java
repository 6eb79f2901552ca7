/*
 * Dagger factory for TcpBackendWorkflowFactory, which takes a StateLoggerFactory and the Features
 * settings. get() resolves both providers on each call and passes them to newInstance, which calls
 * the constructor with the logger factory first and the features second.
 */
package com.squareup.cardreaders;

import com.squareup.settings.server.Features;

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
public final class TcpBackendWorkflowFactory_Factory implements Factory<TcpBackendWorkflowFactory> {
  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<Features> featuresProvider;

  public TcpBackendWorkflowFactory_Factory(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<Features> featuresProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public TcpBackendWorkflowFactory get() {
    // Returns a new TcpBackendWorkflowFactory on each call; the two dependencies are as fresh or
    // as shared as their bindings make them.
    return newInstance(loggerFactoryProvider.get(), featuresProvider.get());
  }

  public static TcpBackendWorkflowFactory_Factory create(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<Features> featuresProvider) {
    return new TcpBackendWorkflowFactory_Factory(loggerFactoryProvider, featuresProvider);
  }

  public static TcpBackendWorkflowFactory newInstance(StateLoggerFactory loggerFactory, Features features) {
    return new TcpBackendWorkflowFactory(loggerFactory, features);
  }
}
