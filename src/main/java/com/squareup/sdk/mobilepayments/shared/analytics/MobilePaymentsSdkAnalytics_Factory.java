/*
 * Builds MobilePaymentsSdkAnalytics from three providers. get() resolves each provider anew on
 * every call and passes the values, in constructor order, to newInstance. No scope is recorded, so
 * each call yields a separate analytics object whose payment_tracking_id starts out null.
 */
package com.squareup.sdk.mobilepayments.shared.analytics;

import android.app.Application;
import com.squareup.analytics.EventStreamAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MobilePaymentsSdkAnalytics_Factory implements Factory<MobilePaymentsSdkAnalytics> {
  // Providers, not values, are kept, so resolution waits until get().
  private final Provider<EventStreamAnalytics> eventStreamAnalyticsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<String> applicationIdProvider;

  public MobilePaymentsSdkAnalytics_Factory(
      Provider<EventStreamAnalytics> eventStreamAnalyticsProvider,
      Provider<Application> applicationProvider, Provider<String> applicationIdProvider) {
    this.eventStreamAnalyticsProvider = eventStreamAnalyticsProvider;
    this.applicationProvider = applicationProvider;
    this.applicationIdProvider = applicationIdProvider;
  }

  @Override
  public MobilePaymentsSdkAnalytics get() {
    return newInstance(eventStreamAnalyticsProvider.get(), applicationProvider.get(), applicationIdProvider.get());
  }

  // Unlike the dependency-free factories, each create() call makes a new factory around the given
  // providers.
  public static MobilePaymentsSdkAnalytics_Factory create(
      Provider<EventStreamAnalytics> eventStreamAnalyticsProvider,
      Provider<Application> applicationProvider, Provider<String> applicationIdProvider) {
    return new MobilePaymentsSdkAnalytics_Factory(eventStreamAnalyticsProvider, applicationProvider, applicationIdProvider);
  }

  // Static entry for callers that already hold resolved values; it bypasses the providers.
  public static MobilePaymentsSdkAnalytics newInstance(EventStreamAnalytics eventStreamAnalytics,
      Application application, String applicationId) {
    return new MobilePaymentsSdkAnalytics(eventStreamAnalytics, application, applicationId);
  }
}
