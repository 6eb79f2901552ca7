/*
 * Produces RealOfflinePaymentQueue objects from five dependencies: SDK analytics, a message
 * poster, Android Resources, a merchant location source and an upload coordinator. get() calls
 * each Provider once per call, in constructor order, and forwards the results to newInstance. The
 * scope marker names a single-instance scope, yet the factory holds no instance and returns a new
 * queue on every get(), so any sharing of one queue across callers has to happen outside this
 * class.
 */
package com.squareup.sdk.mobilepayments.payment.manager;

import android.content.res.Resources;

import com.squareup.sdk.mobilepayments.payment.offline.UploadCoordinator;
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the scope name only; nothing in this class enforces it.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealOfflinePaymentQueue_Factory implements Factory<RealOfflinePaymentQueue> {
  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<MessagePoster> messagePosterProvider;

  private final Provider<Resources> resProvider;

  // This is a javax Provider whose get() yields a MerchantLocationProvider; the field name carries
  // no second Provider suffix, so keep the two layers apart when editing.
  private final Provider<MerchantLocationProvider> merchantLocationProvider;

  private final Provider<UploadCoordinator> uploadCoordinatorProvider;

  public RealOfflinePaymentQueue_Factory(Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<MessagePoster> messagePosterProvider, Provider<Resources> resProvider,
      Provider<MerchantLocationProvider> merchantLocationProvider,
      Provider<UploadCoordinator> uploadCoordinatorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.messagePosterProvider = messagePosterProvider;
    this.resProvider = resProvider;
    this.merchantLocationProvider = merchantLocationProvider;
    this.uploadCoordinatorProvider = uploadCoordinatorProvider;
  }

  @Override
  public RealOfflinePaymentQueue get() {
    // Each call asks every provider again rather than reusing earlier results; a throw from any
    // provider stops the call before the remaining ones run.
    return newInstance(
        analyticsProvider.get(),
        messagePosterProvider.get(),
        resProvider.get(),
        merchantLocationProvider.get(),
        uploadCoordinatorProvider.get());
  }

  public static RealOfflinePaymentQueue_Factory create(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<MessagePoster> messagePosterProvider, Provider<Resources> resProvider,
      Provider<MerchantLocationProvider> merchantLocationProvider,
      Provider<UploadCoordinator> uploadCoordinatorProvider) {
    return new RealOfflinePaymentQueue_Factory(
        analyticsProvider,
        messagePosterProvider,
        resProvider,
        merchantLocationProvider,
        uploadCoordinatorProvider);
  }

  // Lets code that already holds resolved objects build a queue without providers; the Resources
  // object is passed as given, so the queue sees whatever configuration it carries.
  public static RealOfflinePaymentQueue newInstance(MobilePaymentsSdkAnalytics analytics,
      MessagePoster messagePoster, Resources res,
      MerchantLocationProvider merchantLocationProvider, UploadCoordinator uploadCoordinator) {
    return new RealOfflinePaymentQueue(
        analytics,
        messagePoster,
        res,
        merchantLocationProvider,
        uploadCoordinator);
  }
}
