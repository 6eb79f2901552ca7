/*
 * Creates MobilePaymentsSdkCardreadersEventLogger objects from a single analytics provider. The
 * constructor or create() stores the provider. Each get() fetches analytics and passes it to
 * newInstance, which calls the logger's constructor.
 */
package com.squareup.sdk.mobilepayments.logging;

import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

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
public final class MobilePaymentsSdkCardreadersEventLogger_Factory implements Factory<MobilePaymentsSdkCardreadersEventLogger> {
  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public MobilePaymentsSdkCardreadersEventLogger_Factory(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MobilePaymentsSdkCardreadersEventLogger get() {
    // No scope is recorded, so every call yields a new logger; each one receives whatever
    // analytics instance the provider returns at that moment.
    return newInstance(analyticsProvider.get());
  }

  public static MobilePaymentsSdkCardreadersEventLogger_Factory create(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new MobilePaymentsSdkCardreadersEventLogger_Factory(analyticsProvider);
  }

  public static MobilePaymentsSdkCardreadersEventLogger newInstance(
      MobilePaymentsSdkAnalytics analytics) {
    return new MobilePaymentsSdkCardreadersEventLogger(analytics);
  }
}
