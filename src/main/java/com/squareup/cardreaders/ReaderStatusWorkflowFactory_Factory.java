/*
 * Supplies ReaderStatusWorkflowFactory instances through Dagger's Factory interface. The logger
 * factory, the analytics logger and the reader store come from the three providers held here. Each
 * get() resolves those providers once and hands their values to newInstance, which calls the
 * constructor.
 */
package com.squareup.cardreaders;

import com.squareup.cdx.analytics.CardreaderAnalyticsLogger;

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
public final class ReaderStatusWorkflowFactory_Factory implements Factory<ReaderStatusWorkflowFactory> {
  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<CardreaderAnalyticsLogger> analyticsLoggerProvider;

  // The built factory asks this store for a reader's nickname only when the status passed to its
  // create() carries none.
  private final Provider<CardreaderStore> cardreaderStoreProvider;

  // Stores the providers without calling them, so nothing is resolved until the first get().
  public ReaderStatusWorkflowFactory_Factory(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<CardreaderAnalyticsLogger> analyticsLoggerProvider, Provider<CardreaderStore> cardreaderStoreProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.cardreaderStoreProvider = cardreaderStoreProvider;
  }

  @Override
  public ReaderStatusWorkflowFactory get() {
    // Every call yields a new ReaderStatusWorkflowFactory. A provider that throws here makes get()
    // throw, since nothing is caught.
    return newInstance(loggerFactoryProvider.get(), analyticsLoggerProvider.get(), cardreaderStoreProvider.get());
  }

  public static ReaderStatusWorkflowFactory_Factory create(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<CardreaderAnalyticsLogger> analyticsLoggerProvider, Provider<CardreaderStore> cardreaderStoreProvider) {
    return new ReaderStatusWorkflowFactory_Factory(loggerFactoryProvider, analyticsLoggerProvider, cardreaderStoreProvider);
  }

  // Skips the providers entirely. Argument order follows the constructor: logger factory,
  // analytics logger, store.
  public static ReaderStatusWorkflowFactory newInstance(StateLoggerFactory loggerFactory, CardreaderAnalyticsLogger analyticsLogger, CardreaderStore cardreaderStore) {
    return new ReaderStatusWorkflowFactory(loggerFactory, analyticsLogger, cardreaderStore);
  }
}
