/*
 * Supplies ReaderStatusInitializationWorkflowFactory instances through Dagger's Factory interface.
 * It holds three providers from construction onward. Each get() pulls one value from each provider
 * and passes the three, in constructor order, to newInstance, which calls the constructor
 * directly.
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
public final class ReaderStatusInitializationWorkflowFactory_Factory implements Factory<ReaderStatusInitializationWorkflowFactory> {
  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<ReaderStatusWorkflowFactory> statusWorkflowFactoryProvider;

  private final Provider<CardreaderStore> cardreaderStoreProvider;

  // Only stores the providers and calls none of them, so building this factory never creates a
  // logger factory, status workflow factory or store; that waits until get().
  public ReaderStatusInitializationWorkflowFactory_Factory(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<ReaderStatusWorkflowFactory> statusWorkflowFactoryProvider, Provider<CardreaderStore> cardreaderStoreProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.statusWorkflowFactoryProvider = statusWorkflowFactoryProvider;
    this.cardreaderStoreProvider = cardreaderStoreProvider;
  }

  @Override
  public ReaderStatusInitializationWorkflowFactory get() {
    // Each call builds a new ReaderStatusInitializationWorkflowFactory. Whether its three
    // arguments are shared between calls depends only on what each provider returns.
    return newInstance(loggerFactoryProvider.get(), statusWorkflowFactoryProvider.get(), cardreaderStoreProvider.get());
  }

  public static ReaderStatusInitializationWorkflowFactory_Factory create(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<ReaderStatusWorkflowFactory> statusWorkflowFactoryProvider, Provider<CardreaderStore> cardreaderStoreProvider) {
    return new ReaderStatusInitializationWorkflowFactory_Factory(loggerFactoryProvider, statusWorkflowFactoryProvider, cardreaderStoreProvider);
  }

  // Builds the object from ready values with no providers involved. Arguments go in constructor
  // order: logger factory, status workflow factory, then store.
  public static ReaderStatusInitializationWorkflowFactory newInstance(StateLoggerFactory loggerFactory, ReaderStatusWorkflowFactory statusWorkflowFactory, CardreaderStore cardreaderStore) {
    return new ReaderStatusInitializationWorkflowFactory(loggerFactory, statusWorkflowFactory, cardreaderStore);
  }
}
