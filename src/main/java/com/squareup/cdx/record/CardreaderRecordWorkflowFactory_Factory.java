/*
 * Dagger factory for CardreaderRecordWorkflowFactory. It keeps one provider per constructor
 * argument, and on each get() it asks every provider for a value and builds a new factory from
 * them. Whether those values are shared or fresh depends on how each provider is bound, not on
 * this class.
 */
package com.squareup.cdx.record;

import com.squareup.cardreaders.RealCardreaders;
import com.squareup.cardreaders.StateLoggerFactory;
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger;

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
public final class CardreaderRecordWorkflowFactory_Factory implements Factory<CardreaderRecordWorkflowFactory> {
  private final Provider<RealCardreaders> cardreadersProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<RealCardreaderAnalyticsLogger> analyticsLoggerProvider;

  public CardreaderRecordWorkflowFactory_Factory(Provider<RealCardreaders> cardreadersProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<RealCardreaderAnalyticsLogger> analyticsLoggerProvider) {
    this.cardreadersProvider = cardreadersProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public CardreaderRecordWorkflowFactory get() {
    // The providers are called in constructor order: readers, state logger factory, analytics
    // logger. If any provider throws, no factory is built.
    return newInstance(cardreadersProvider.get(), loggerFactoryProvider.get(), analyticsLoggerProvider.get());
  }

  // Each create() call makes a new factory, unlike the argument-free factories that hand out one
  // shared instance.
  public static CardreaderRecordWorkflowFactory_Factory create(Provider<RealCardreaders> cardreadersProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<RealCardreaderAnalyticsLogger> analyticsLoggerProvider) {
    return new CardreaderRecordWorkflowFactory_Factory(cardreadersProvider, loggerFactoryProvider, analyticsLoggerProvider);
  }

  // newInstance() bypasses the providers, for callers that already hold the three dependencies.
  public static CardreaderRecordWorkflowFactory newInstance(RealCardreaders cardreaders, StateLoggerFactory loggerFactory, RealCardreaderAnalyticsLogger analyticsLogger) {
    return new CardreaderRecordWorkflowFactory(cardreaders, loggerFactory, analyticsLogger);
  }
}
