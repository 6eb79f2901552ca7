/*
 * Assembles RealPaymentManager objects from twenty injected dependencies, ranging from card reader
 * access, location, connectivity and outage monitors to analytics, login status, feature flags, an
 * Android Application and Resources, a default Locale and an offline payment queue. The
 * constructor only stores one Provider per dependency; get() later resolves all twenty in a fixed
 * order and hands them to newInstance, which calls the RealPaymentManager constructor
 * positionally. create() is a static twin of the constructor. The factory holds no built manager,
 * so although a single-instance scope name is recorded, every get() here yields a fresh object and
 * any sharing must be arranged outside this class.
 */
package com.squareup.sdk.mobilepayments.payment.manager;

import android.app.Application;
import android.content.res.Resources;

import com.squareup.cardreaders.Cardreaders;
import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider;
import com.squareup.connectivity.ConnectivityMonitor;
import com.squareup.core.location.monitors.ContinuousLocationMonitor;
import com.squareup.payment.outagemode.OutageModeMonitor;
import com.squareup.sdk.mobilepayments.authorization.ClockSkewDetector;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkLoggedInStatusProvider;
import com.squareup.sdk.mobilepayments.payment.OfflinePaymentQueue;
import com.squareup.sdk.mobilepayments.shared.MerchantFeatureFlagProvider;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate;
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster;
import com.squareup.settings.server.Features;
import com.squareup.util.Unique;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.Preference;

/**
 * Three qualifier names are recorded, meaning three of the twenty inputs are requested through
 * qualified bindings rather than by type alone; the list does not say which parameter each one
 * marks.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.ReaderSdkApplicationId",
    "com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment",
    "com.squareup.cardreaders.EcrEnabled"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealPaymentManager_Factory implements Factory<RealPaymentManager> {
  private final Provider<MessagePoster> messagePosterProvider;

  // A bare String says nothing about its content by type, so which string arrives depends entirely
  // on the binding chosen for this slot.
  private final Provider<String> applicationIdProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CardreaderPayments> cardreaderPaymentsProvider;

  private final Provider<Cardreaders> cardreadersProvider;

  private final Provider<ContinuousLocationMonitor> locationMonitorProvider;

  private final Provider<ClockSkewDetector> clockSkewDetectorProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<MobilePaymentsSdkLoggedInStatusProvider> authHolderProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<Resources> resProvider;

  // Unique is used as it stands; the factory only passes it through.
  private final Provider<Unique> uniqueProvider;

  // Resolved at each get(), not when the factory is built, so a manager receives the Locale the
  // binding yields at that moment.
  private final Provider<Locale> defaultLocaleProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<AppDelegate.AppDelegateLocator> locatorProvider;

  // Holds a javax Provider of a CardreadersStoreAndForwardSettingsProvider; newInstance's
  // parameter of the same name is the settings object itself, one layer down.
  private final Provider<CardreadersStoreAndForwardSettingsProvider> storeAndForwardSettingsProvider;

  private final Provider<OutageModeMonitor> outageModeMonitorProvider;

  // Same two-layer naming as the store-and-forward field: a javax Provider wrapping a
  // MerchantFeatureFlagProvider.
  private final Provider<MerchantFeatureFlagProvider> merchantFeatureFlagProvider;

  // Yields the Preference object itself, not a Boolean, so no preference value is read by this
  // factory.
  private final Provider<Preference<Boolean>> ecrEnabledProvider;

  // Typed as the OfflinePaymentQueue interface, so whichever implementation the graph binds is
  // passed; nothing here ties it to RealOfflinePaymentQueue.
  private final Provider<OfflinePaymentQueue> offlinePaymentQueueProvider;

  // Only stores references; a null provider is not caught here and surfaces as a
  // NullPointerException in the first get().
  public RealPaymentManager_Factory(Provider<MessagePoster> messagePosterProvider,
      Provider<String> applicationIdProvider, Provider<Application> applicationProvider,
      Provider<CardreaderPayments> cardreaderPaymentsProvider,
      Provider<Cardreaders> cardreadersProvider,
      Provider<ContinuousLocationMonitor> locationMonitorProvider,
      Provider<ClockSkewDetector> clockSkewDetectorProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<MobilePaymentsSdkLoggedInStatusProvider> authHolderProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Resources> resProvider,
      Provider<Unique> uniqueProvider, Provider<Locale> defaultLocaleProvider,
      Provider<Features> featuresProvider, Provider<AppDelegate.AppDelegateLocator> locatorProvider,
      Provider<CardreadersStoreAndForwardSettingsProvider> storeAndForwardSettingsProvider,
      Provider<OutageModeMonitor> outageModeMonitorProvider,
      Provider<MerchantFeatureFlagProvider> merchantFeatureFlagProvider,
      Provider<Preference<Boolean>> ecrEnabledProvider,
      Provider<OfflinePaymentQueue> offlinePaymentQueueProvider) {
    this.messagePosterProvider = messagePosterProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.applicationProvider = applicationProvider;
    this.cardreaderPaymentsProvider = cardreaderPaymentsProvider;
    this.cardreadersProvider = cardreadersProvider;
    this.locationMonitorProvider = locationMonitorProvider;
    this.clockSkewDetectorProvider = clockSkewDetectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.authHolderProvider = authHolderProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.resProvider = resProvider;
    this.uniqueProvider = uniqueProvider;
    this.defaultLocaleProvider = defaultLocaleProvider;
    this.featuresProvider = featuresProvider;
    this.locatorProvider = locatorProvider;
    this.storeAndForwardSettingsProvider = storeAndForwardSettingsProvider;
    this.outageModeMonitorProvider = outageModeMonitorProvider;
    this.merchantFeatureFlagProvider = merchantFeatureFlagProvider;
    this.ecrEnabledProvider = ecrEnabledProvider;
    this.offlinePaymentQueueProvider = offlinePaymentQueueProvider;
  }

  @Override
  public RealPaymentManager get() {
    // Arguments are evaluated left to right, so the message poster is resolved first and the
    // offline queue last; if any provider throws, the later providers are skipped and no manager
    // is created.
    return newInstance(
        messagePosterProvider.get(),
        applicationIdProvider.get(),
        applicationProvider.get(),
        cardreaderPaymentsProvider.get(),
        cardreadersProvider.get(),
        locationMonitorProvider.get(),
        clockSkewDetectorProvider.get(),
        analyticsProvider.get(),
        authHolderProvider.get(),
        connectivityMonitorProvider.get(),
        resProvider.get(),
        uniqueProvider.get(),
        defaultLocaleProvider.get(),
        featuresProvider.get(),
        locatorProvider.get(),
        storeAndForwardSettingsProvider.get(),
        outageModeMonitorProvider.get(),
        merchantFeatureFlagProvider.get(),
        ecrEnabledProvider.get(),
        offlinePaymentQueueProvider.get());
  }

  // Mirrors the constructor exactly; parameter order must stay aligned with the fields, get() and
  // newInstance, since none of these checks names.
  public static RealPaymentManager_Factory create(
      Provider<MessagePoster> messagePosterProvider, Provider<String> applicationIdProvider,
      Provider<Application> applicationProvider,
      Provider<CardreaderPayments> cardreaderPaymentsProvider,
      Provider<Cardreaders> cardreadersProvider,
      Provider<ContinuousLocationMonitor> locationMonitorProvider,
      Provider<ClockSkewDetector> clockSkewDetectorProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<MobilePaymentsSdkLoggedInStatusProvider> authHolderProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Resources> resProvider,
      Provider<Unique> uniqueProvider, Provider<Locale> defaultLocaleProvider,
      Provider<Features> featuresProvider, Provider<AppDelegate.AppDelegateLocator> locatorProvider,
      Provider<CardreadersStoreAndForwardSettingsProvider> storeAndForwardSettingsProvider,
      Provider<OutageModeMonitor> outageModeMonitorProvider,
      Provider<MerchantFeatureFlagProvider> merchantFeatureFlagProvider,
      Provider<Preference<Boolean>> ecrEnabledProvider,
      Provider<OfflinePaymentQueue> offlinePaymentQueueProvider) {
    return new RealPaymentManager_Factory(
        messagePosterProvider,
        applicationIdProvider,
        applicationProvider,
        cardreaderPaymentsProvider,
        cardreadersProvider,
        locationMonitorProvider,
        clockSkewDetectorProvider,
        analyticsProvider,
        authHolderProvider,
        connectivityMonitorProvider,
        resProvider,
        uniqueProvider,
        defaultLocaleProvider,
        featuresProvider,
        locatorProvider,
        storeAndForwardSettingsProvider,
        outageModeMonitorProvider,
        merchantFeatureFlagProvider,
        ecrEnabledProvider,
        offlinePaymentQueueProvider);
  }

  // Builds a manager directly from already resolved objects, bypassing every Provider; reordering
  // parameters of the same type here would silently swap them, because each is passed only by
  // position.
  public static RealPaymentManager newInstance(MessagePoster messagePoster, String applicationId,
      Application application, CardreaderPayments cardreaderPayments, Cardreaders cardreaders,
      ContinuousLocationMonitor locationMonitor, ClockSkewDetector clockSkewDetector,
      MobilePaymentsSdkAnalytics analytics, MobilePaymentsSdkLoggedInStatusProvider authHolder,
      ConnectivityMonitor connectivityMonitor, Resources res, Unique unique, Locale defaultLocale,
      Features features, AppDelegate.AppDelegateLocator locator,
      CardreadersStoreAndForwardSettingsProvider storeAndForwardSettingsProvider,
      OutageModeMonitor outageModeMonitor, MerchantFeatureFlagProvider merchantFeatureFlagProvider,
      Preference<Boolean> ecrEnabled, OfflinePaymentQueue offlinePaymentQueue) {
    // Arguments go through in the exact order received, so this list must match
    // RealPaymentManager's constructor parameter by parameter.
    return new RealPaymentManager(
        messagePoster,
        applicationId,
        application,
        cardreaderPayments,
        cardreaders,
        locationMonitor,
        clockSkewDetector,
        analytics,
        authHolder,
        connectivityMonitor,
        res,
        unique,
        defaultLocale,
        features,
        locator,
        storeAndForwardSettingsProvider,
        outageModeMonitor,
        merchantFeatureFlagProvider,
        ecrEnabled,
        offlinePaymentQueue);
  }
}
