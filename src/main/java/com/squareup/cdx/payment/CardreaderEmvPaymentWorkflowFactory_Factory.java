/*
 * Lets Dagger build CardreaderEmvPaymentWorkflowFactory from three providers. get() asks each
 * provider for a value and passes them to newInstance, which calls the constructor with
 * cardreaders, logger factory and analytics logger in that order. Each get() returns a new factory
 * object, while its dependencies are shared or not as their providers decide.
 */
package com.squareup.cdx.payment;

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
public final class CardreaderEmvPaymentWorkflowFactory_Factory implements Factory<CardreaderEmvPaymentWorkflowFactory> {
  // Keeping providers defers resolving these dependencies until each get() call.
  private final Provider<RealCardreaders> cardreadersProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<RealCardreaderAnalyticsLogger> analyticsLoggerProvider;

  public CardreaderEmvPaymentWorkflowFactory_Factory(Provider<RealCardreaders> cardreadersProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<RealCardreaderAnalyticsLogger> analyticsLoggerProvider) {
    this.cardreadersProvider = cardreadersProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public CardreaderEmvPaymentWorkflowFactory get() {
    return newInstance(cardreadersProvider.get(), loggerFactoryProvider.get(), analyticsLoggerProvider.get());
  }

  // Only wraps the providers; none is asked for a value until get() runs, and a null provider
  // fails only at that point.
  public static CardreaderEmvPaymentWorkflowFactory_Factory create(Provider<RealCardreaders> cardreadersProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<RealCardreaderAnalyticsLogger> analyticsLoggerProvider) {
    return new CardreaderEmvPaymentWorkflowFactory_Factory(cardreadersProvider, loggerFactoryProvider, analyticsLoggerProvider);
  }

  // Skips the providers and takes dependencies that are already resolved, calling the constructor
  // directly.
  public static CardreaderEmvPaymentWorkflowFactory newInstance(RealCardreaders cardreaders, StateLoggerFactory loggerFactory, RealCardreaderAnalyticsLogger analyticsLogger) {
    return new CardreaderEmvPaymentWorkflowFactory(cardreaders, loggerFactory, analyticsLogger);
  }
}
