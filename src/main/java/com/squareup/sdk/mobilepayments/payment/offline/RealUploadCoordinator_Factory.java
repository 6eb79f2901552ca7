/*
 * Wires RealUploadCoordinator instances for Dagger from nine providers: offline storage, the
 * network and system health monitor, the queuebert service, merchant location, a queuebert request
 * factory, an IO coroutine context, an application id string, a date-time formatter and analytics.
 * Building the factory only stores the providers. Each get() resolves all nine once, from left to
 * right, and passes them to newInstance, which calls the coordinator constructor in the same
 * order. No coordinator is retained, so every get() call produces a separate one.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.sdk.mobilepayments.services.queuebert.CreateQueuebertRequestFactory;
import com.squareup.sdk.mobilepayments.services.queuebert.QueuebertService;
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat;
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.thread.IO",
    "com.squareup.ReaderSdkApplicationId"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealUploadCoordinator_Factory implements Factory<RealUploadCoordinator> {
  private final Provider<OfflineStorage> offlineStorageProvider;

  // Typed as NetworkAndSystemHealthMonitor rather than the Real class, so the coordinator sees
  // only that type.
  private final Provider<NetworkAndSystemHealthMonitor> networkAndSystemHealthMonitorProvider;

  private final Provider<QueuebertService> queuebertServiceProvider;

  private final Provider<MerchantLocationProvider> merchantLocationProvider;

  private final Provider<CreateQueuebertRequestFactory> queuebertRequestFactoryProvider;

  private final Provider<CoroutineContext> ioContextProvider;

  // This is the single String dependency. It is seventh in the constructor, after the IO context,
  // and a mismatched binding would still compile.
  private final Provider<String> applicationIdProvider;

  private final Provider<DateTimeFormat> dateTimeFormatProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public RealUploadCoordinator_Factory(Provider<OfflineStorage> offlineStorageProvider,
      Provider<NetworkAndSystemHealthMonitor> networkAndSystemHealthMonitorProvider,
      Provider<QueuebertService> queuebertServiceProvider,
      Provider<MerchantLocationProvider> merchantLocationProvider,
      Provider<CreateQueuebertRequestFactory> queuebertRequestFactoryProvider,
      Provider<CoroutineContext> ioContextProvider, Provider<String> applicationIdProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.offlineStorageProvider = offlineStorageProvider;
    this.networkAndSystemHealthMonitorProvider = networkAndSystemHealthMonitorProvider;
    this.queuebertServiceProvider = queuebertServiceProvider;
    this.merchantLocationProvider = merchantLocationProvider;
    this.queuebertRequestFactoryProvider = queuebertRequestFactoryProvider;
    this.ioContextProvider = ioContextProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealUploadCoordinator get() {
    // Nine provider calls are made per get(). For example, if the fourth (merchant location)
    // throws, the first three have already been resolved and the remaining five are never called.
    return newInstance(offlineStorageProvider.get(), networkAndSystemHealthMonitorProvider.get(), queuebertServiceProvider.get(), merchantLocationProvider.get(), queuebertRequestFactoryProvider.get(), ioContextProvider.get(), applicationIdProvider.get(), dateTimeFormatProvider.get(), analyticsProvider.get());
  }

  // Static counterpart of the constructor, taking the same nine parameters; it resolves nothing.
  public static RealUploadCoordinator_Factory create(
      Provider<OfflineStorage> offlineStorageProvider,
      Provider<NetworkAndSystemHealthMonitor> networkAndSystemHealthMonitorProvider,
      Provider<QueuebertService> queuebertServiceProvider,
      Provider<MerchantLocationProvider> merchantLocationProvider,
      Provider<CreateQueuebertRequestFactory> queuebertRequestFactoryProvider,
      Provider<CoroutineContext> ioContextProvider, Provider<String> applicationIdProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new RealUploadCoordinator_Factory(offlineStorageProvider, networkAndSystemHealthMonitorProvider, queuebertServiceProvider, merchantLocationProvider, queuebertRequestFactoryProvider, ioContextProvider, applicationIdProvider, dateTimeFormatProvider, analyticsProvider);
  }

  // Lets callers build a coordinator from ready values and skip all provider lookups. The
  // parameter order mirrors get().
  public static RealUploadCoordinator newInstance(OfflineStorage offlineStorage,
      NetworkAndSystemHealthMonitor networkAndSystemHealthMonitor,
      QueuebertService queuebertService, MerchantLocationProvider merchantLocationProvider,
      CreateQueuebertRequestFactory queuebertRequestFactory, CoroutineContext ioContext,
      String applicationId, DateTimeFormat dateTimeFormat, MobilePaymentsSdkAnalytics analytics) {
    return new RealUploadCoordinator(offlineStorage, networkAndSystemHealthMonitor, queuebertService, merchantLocationProvider, queuebertRequestFactory, ioContext, applicationId, dateTimeFormat, analytics);
  }
}
