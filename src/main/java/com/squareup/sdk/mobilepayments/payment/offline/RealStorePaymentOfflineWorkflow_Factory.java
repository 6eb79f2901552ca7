/*
 * Supplies RealStorePaymentOfflineWorkflow instances to Dagger from seven providers: offline
 * storage, an offline UI helper, a payload encrypter, an offline payment creator, a unit token,
 * analytics and a merchant token. get() resolves each provider once per call, from left to right.
 * It hands the values to newInstance, which calls the workflow constructor in that same order.
 * Nothing is cached, so each get() yields a new workflow.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.user.UnitToken",
    "com.squareup.user.MerchantToken"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealStorePaymentOfflineWorkflow_Factory implements Factory<RealStorePaymentOfflineWorkflow> {
  private final Provider<OfflineStorage> offlineStorageProvider;

  private final Provider<OfflineUiHelper> offlineUiHelperProvider;

  private final Provider<PayloadEncrypter> payloadEncrypterProvider;

  private final Provider<OfflinePaymentCreator> offlinePaymentCreatorProvider;

  // Two providers here share the type String. This one must supply the unit token, and the
  // compiler cannot tell it apart from the merchant token provider.
  private final Provider<String> unitTokenProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  // Declared and passed last, after analytics, rather than next to the unit token. This position
  // must be kept, because both tokens are Strings and reordering them would silently swap their
  // values.
  private final Provider<String> merchantTokenProvider;

  public RealStorePaymentOfflineWorkflow_Factory(
      Provider<OfflineStorage> offlineStorageProvider,
      Provider<OfflineUiHelper> offlineUiHelperProvider,
      Provider<PayloadEncrypter> payloadEncrypterProvider,
      Provider<OfflinePaymentCreator> offlinePaymentCreatorProvider,
      Provider<String> unitTokenProvider, Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<String> merchantTokenProvider) {
    this.offlineStorageProvider = offlineStorageProvider;
    this.offlineUiHelperProvider = offlineUiHelperProvider;
    this.payloadEncrypterProvider = payloadEncrypterProvider;
    this.offlinePaymentCreatorProvider = offlinePaymentCreatorProvider;
    this.unitTokenProvider = unitTokenProvider;
    this.analyticsProvider = analyticsProvider;
    this.merchantTokenProvider = merchantTokenProvider;
  }

  @Override
  public RealStorePaymentOfflineWorkflow get() {
    // For example, with a unit token U and a merchant token M, the workflow receives U as its
    // fifth argument and M as its seventh.
    return newInstance(offlineStorageProvider.get(), offlineUiHelperProvider.get(), payloadEncrypterProvider.get(), offlinePaymentCreatorProvider.get(), unitTokenProvider.get(), analyticsProvider.get(), merchantTokenProvider.get());
  }

  public static RealStorePaymentOfflineWorkflow_Factory create(
      Provider<OfflineStorage> offlineStorageProvider,
      Provider<OfflineUiHelper> offlineUiHelperProvider,
      Provider<PayloadEncrypter> payloadEncrypterProvider,
      Provider<OfflinePaymentCreator> offlinePaymentCreatorProvider,
      Provider<String> unitTokenProvider, Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<String> merchantTokenProvider) {
    return new RealStorePaymentOfflineWorkflow_Factory(offlineStorageProvider, offlineUiHelperProvider, payloadEncrypterProvider, offlinePaymentCreatorProvider, unitTokenProvider, analyticsProvider, merchantTokenProvider);
  }

  // Direct path without providers. The two String parameters, unitToken and merchantToken, are
  // positional, so callers must keep them in this order.
  public static RealStorePaymentOfflineWorkflow newInstance(OfflineStorage offlineStorage,
      OfflineUiHelper offlineUiHelper, PayloadEncrypter payloadEncrypter,
      OfflinePaymentCreator offlinePaymentCreator, String unitToken,
      MobilePaymentsSdkAnalytics analytics, String merchantToken) {
    return new RealStorePaymentOfflineWorkflow(offlineStorage, offlineUiHelper, payloadEncrypter, offlinePaymentCreator, unitToken, analytics, merchantToken);
  }
}
