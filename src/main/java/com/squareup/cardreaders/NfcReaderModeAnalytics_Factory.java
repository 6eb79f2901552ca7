/*
 * Dagger factory that makes a new NfcReaderModeAnalytics around the EventStreamAnalytics its one
 * provider yields, asking that provider again on each get().
 */
package com.squareup.cardreaders;

import com.squareup.analytics.EventStreamAnalytics;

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
public final class NfcReaderModeAnalytics_Factory implements Factory<NfcReaderModeAnalytics> {
  private final Provider<EventStreamAnalytics> analyticsProvider;

  public NfcReaderModeAnalytics_Factory(Provider<EventStreamAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NfcReaderModeAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  // A new factory per call, wrapping the given provider.
  public static NfcReaderModeAnalytics_Factory create(Provider<EventStreamAnalytics> analyticsProvider) {
    return new NfcReaderModeAnalytics_Factory(analyticsProvider);
  }

  // Builds the analytics from an EventStreamAnalytics already in hand; get() uses it after
  // resolving the provider.
  public static NfcReaderModeAnalytics newInstance(EventStreamAnalytics analytics) {
    return new NfcReaderModeAnalytics(analytics);
  }
}
