/*
 * Dagger factory that builds a new ReaderEventWorkflowFactory around the StateLoggerFactory its
 * provider yields, resolving the provider again on each get().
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
public final class ReaderEventWorkflowFactory_Factory implements Factory<ReaderEventWorkflowFactory> {
  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  public ReaderEventWorkflowFactory_Factory(Provider<StateLoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ReaderEventWorkflowFactory get() {
    return newInstance(loggerFactoryProvider.get());
  }

  // A new factory per call.
  public static ReaderEventWorkflowFactory_Factory create(Provider<StateLoggerFactory> loggerFactoryProvider) {
    return new ReaderEventWorkflowFactory_Factory(loggerFactoryProvider);
  }

  // Builds the workflow factory from a logger factory already in hand; get() calls it after
  // resolving the provider.
  public static ReaderEventWorkflowFactory newInstance(StateLoggerFactory loggerFactory) {
    return new ReaderEventWorkflowFactory(loggerFactory);
  }
}
