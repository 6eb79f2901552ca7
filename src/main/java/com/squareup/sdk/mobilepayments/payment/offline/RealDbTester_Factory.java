/*
 * Builds RealDbTester instances for Dagger from four providers: offline storage, merchant
 * location, an application id string and an IO coroutine context. The constructor only stores the
 * providers, and none is resolved until get() runs. get() then passes the four values to
 * newInstance in constructor order. create is a static counterpart of the constructor, and
 * newInstance builds a tester from values the caller already holds, without providers.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.ReaderSdkApplicationId",
    "com.squareup.thread.IO"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealDbTester_Factory implements Factory<RealDbTester> {
  private final Provider<OfflineStorage> offlineStorageProvider;

  private final Provider<MerchantLocationProvider> merchantLocationProvider;

  // This is the only String dependency, so the compiler cannot catch a wrongly bound value. It
  // must supply the application id, which is passed as the third constructor argument.
  private final Provider<String> applicationIdProvider;

  private final Provider<CoroutineContext> ioContextProvider;

  public RealDbTester_Factory(Provider<OfflineStorage> offlineStorageProvider,
      Provider<MerchantLocationProvider> merchantLocationProvider,
      Provider<String> applicationIdProvider, Provider<CoroutineContext> ioContextProvider) {
    this.offlineStorageProvider = offlineStorageProvider;
    this.merchantLocationProvider = merchantLocationProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.ioContextProvider = ioContextProvider;
  }

  @Override
  public RealDbTester get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order. If one
    // throws, the later ones are not called and no tester is built.
    return newInstance(offlineStorageProvider.get(), merchantLocationProvider.get(), applicationIdProvider.get(), ioContextProvider.get());
  }

  public static RealDbTester_Factory create(Provider<OfflineStorage> offlineStorageProvider,
      Provider<MerchantLocationProvider> merchantLocationProvider,
      Provider<String> applicationIdProvider, Provider<CoroutineContext> ioContextProvider) {
    return new RealDbTester_Factory(offlineStorageProvider, merchantLocationProvider, applicationIdProvider, ioContextProvider);
  }

  public static RealDbTester newInstance(OfflineStorage offlineStorage,
      MerchantLocationProvider merchantLocationProvider, String applicationId,
      CoroutineContext ioContext) {
    return new RealDbTester(offlineStorage, merchantLocationProvider, applicationId, ioContext);
  }
}
