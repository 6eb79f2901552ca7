/*
 * Builds RealOfflineStorage instances for Dagger from seven providers: the offline payments
 * database, a version string, an integer SDK version, a logged-in status provider, an IO coroutine
 * context, a date-time formatter and analytics. The constructor only records the providers. get()
 * resolves all seven from left to right and forwards them to newInstance in constructor order. Two
 * of the values are a plain String and a plain Integer, so their meaning rests on the qualifiers
 * in the class annotation rather than on their types.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkLoggedInStatusProvider;
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.http.ConnectVersion",
    "com.squareup.util.ProductVersionCode",
    "com.squareup.thread.IO"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealOfflineStorage_Factory implements Factory<RealOfflineStorage> {
  private final Provider<OfflinePaymentsDatabase> databaseProvider;

  // Passed as the squareVersion argument. Because it is a bare String, a swapped binding would
  // still compile.
  private final Provider<String> squareVersionProvider;

  // The value is a boxed Integer here but an int in newInstance, so get() unboxes it. A provider
  // that yields null makes get() throw NullPointerException before the storage is built.
  private final Provider<Integer> mobilePaymentsSdkVersionProvider;

  private final Provider<MobilePaymentsSdkLoggedInStatusProvider> authHolderProvider;

  private final Provider<CoroutineContext> ioContextProvider;

  private final Provider<DateTimeFormat> dateTimeFormatProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public RealOfflineStorage_Factory(Provider<OfflinePaymentsDatabase> databaseProvider,
      Provider<String> squareVersionProvider,
      Provider<Integer> mobilePaymentsSdkVersionProvider,
      Provider<MobilePaymentsSdkLoggedInStatusProvider> authHolderProvider,
      Provider<CoroutineContext> ioContextProvider, Provider<DateTimeFormat> dateTimeFormatProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.databaseProvider = databaseProvider;
    this.squareVersionProvider = squareVersionProvider;
    this.mobilePaymentsSdkVersionProvider = mobilePaymentsSdkVersionProvider;
    this.authHolderProvider = authHolderProvider;
    this.ioContextProvider = ioContextProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealOfflineStorage get() {
    // A failure in any provider aborts the call, even though the earlier providers have already
    // been resolved.
    return newInstance(databaseProvider.get(), squareVersionProvider.get(), mobilePaymentsSdkVersionProvider.get(), authHolderProvider.get(), ioContextProvider.get(), dateTimeFormatProvider.get(), analyticsProvider.get());
  }

  public static RealOfflineStorage_Factory create(
      Provider<OfflinePaymentsDatabase> databaseProvider, Provider<String> squareVersionProvider,
      Provider<Integer> mobilePaymentsSdkVersionProvider,
      Provider<MobilePaymentsSdkLoggedInStatusProvider> authHolderProvider,
      Provider<CoroutineContext> ioContextProvider, Provider<DateTimeFormat> dateTimeFormatProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new RealOfflineStorage_Factory(databaseProvider, squareVersionProvider, mobilePaymentsSdkVersionProvider, authHolderProvider, ioContextProvider, dateTimeFormatProvider, analyticsProvider);
  }

  // Takes the SDK version as a primitive int, so callers that use this method directly cannot pass
  // null.
  public static RealOfflineStorage newInstance(OfflinePaymentsDatabase database,
      String squareVersion, int mobilePaymentsSdkVersion,
      MobilePaymentsSdkLoggedInStatusProvider authHolder, CoroutineContext ioContext,
      DateTimeFormat dateTimeFormat, MobilePaymentsSdkAnalytics analytics) {
    return new RealOfflineStorage(database, squareVersion, mobilePaymentsSdkVersion, authHolder, ioContext, dateTimeFormat, analytics);
  }
}
