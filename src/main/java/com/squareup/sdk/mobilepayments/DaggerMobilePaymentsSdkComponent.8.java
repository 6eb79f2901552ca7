package com.squareup.sdk.mobilepayments;

import android.app.Application;
import android.content.res.Resources;
import android.media.AudioManager;
import anvil.register.service.com.squareup.qrcodegenerator.service.SquareQrCodeServiceModule_ProvideSquareQrCodeServiceFactory;
import anvil.register.service.com.squareup.qrpushpayments.service.PushPaymentServiceModule_ProvidePushPaymentServiceFactory;
import anvil.register.service.com.squareup.sdk.mobilepayments.services.queuebert.QueuebertServiceModule_ProvideQueuebertServiceFactory;
import com.squareup.accessibility.RealAccessibilityScrubberSetup_Factory;
import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.android.util.ResModule_ProvideResFactory;
import com.squareup.api.ServiceCreator;
import com.squareup.backgroundworker.AppScopeBackgroundWorkModule_ProvideEmptyStarterSetFactory;
import com.squareup.backgroundworker.RealBackgroundWorkManager;
import com.squareup.backgroundworker.WorkerFactoryPopulator_Factory;
import com.squareup.brandaudio.RealBrandAudioVolume_Factory;
import com.squareup.brandaudio.RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory;
import com.squareup.brandaudio.RealSinglePlayBrandAudioPlayer;
import com.squareup.btscan.RealBluetoothEventsStream_Factory;
import com.squareup.cardreaders.Cardreaders;
import com.squareup.cardreaders.NfcReaderModeAnalytics_Factory;
import com.squareup.cardreaders.NfcReaderModeEnabler_Factory;
import com.squareup.cardreaders.RealNfcTagDetector;
import com.squareup.cdphelper.CdpAnalyticsFactoryFeatureSync_Factory;
import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider;
import com.squareup.connectivity.RealConnectivityMonitor;
import com.squareup.container.inversion.PosDialogHelpers_Factory;
import com.squareup.crash.CrashReporter;
import com.squareup.crash.CrashUserIdentifierRelay_Factory;
import com.squareup.crm.settings.accessibilityapi.RealCrmPiiAccessibilitySettings_Factory;
import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.devicename.DeviceNameSettings;
import com.squareup.featureflags.RealFeatureFlagsClient;
import com.squareup.featureflags.RealFeatureFlagsOrchestrator;
import com.squareup.featureflags.analytics.AnalyticsEventsProcessor_Factory;
import com.squareup.featureflags.analytics.AnalyticsEventsRelay;
import com.squareup.featureflags.analytics.Es2FeatureFlagsAnalytics_Factory;
import com.squareup.featureflags.analytics.FeatureFlagsTimeModule;
import com.squareup.featureflags.backgroundrefresh.BackgroundRefreshCanceler_Factory;
import com.squareup.featureflags.backgroundrefresh.FeatureFlagsBackgroundWorkerFactory_Factory;
import com.squareup.featureflags.bootstrap.FeatureFlagsEarlyBootstrapper_Factory;
import com.squareup.featureflags.bootstrap.FeatureFlagsLoader_Factory;
import com.squareup.featureflags.database.SqlFeatureFlagsPersistence;
import com.squareup.featureflags.network.RealLatestFeatureFlagsLoader;
import com.squareup.features.buyer.impl.PosSharedBuyerFeatures;
import com.squareup.firebase.versions.NoOpPlayServicesVersions_Factory;
import com.squareup.fullscreen.NoopFullScreenManager;
import com.squareup.fullscreen.NoopFullScreenManager_Factory;
import com.squareup.gson.GsonModule_ProvideWireGsonFactory;
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers;
import com.squareup.jvm.util.DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory;
import com.squareup.location.AndroidGeoLocationMonitor;
import com.squareup.location.ValidatedLocationCacheProvider;
import com.squareup.log.CrashReportingLogger_Factory;
import com.squareup.log.FeaturesMetadataCrashLogger_Factory;
import com.squareup.log.LastScreenLogger_Factory;
import com.squareup.log.LogModule_Companion_ProvideMortarScopeHierarchyFactory;
import com.squareup.log.touch.ActivityTouchEventsInterceptor_Factory;
import com.squareup.logging.WarningRemoteLogger_Factory;
import com.squareup.money.MoneyFormatter_Factory;
import com.squareup.money.MoneyLocaleFormatter_Factory;
import com.squareup.mortar.AppServiceProvider;
import com.squareup.nfcutils.RealNfcAdapterShim;
import com.squareup.perf.PerfModule_Companion_ProvideAppStartFactory;
import com.squareup.perf.SendAppStartToAnalytics_Factory;
import com.squareup.pinpad.dialog.RealPinPadWorkflow_Factory;
import com.squareup.posencryption.HieroglyphKeyEncryptorModule;
import com.squareup.posencryption.HieroglyphKeyProviderModule;
import com.squareup.qrcodegenerator.MemoryQrCodeCache_Factory;
import com.squareup.qrcodegenerator.RealQrCodeGenerator_Factory;
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures;
import com.squareup.sdk.mobilepayments.authorization.FeaturesCrashLogger_Factory;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkGiftCardSettingsProvider_Factory;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkRootLoginStatusProvider_Factory;
import com.squareup.sdk.mobilepayments.authorization.RealAuthorizationManager;
import com.squareup.sdk.mobilepayments.authorization.RealClockSkewDetector;
import com.squareup.sdk.mobilepayments.cardreader.RealReaderManager;
import com.squareup.sdk.mobilepayments.logging.LoggingModule_Companion_ProvideCrashReportingCountryCodeProviderFactory;
import com.squareup.sdk.mobilepayments.logging.LoggingModule_Companion_ProvideCrashReportingMerchantTokenProviderFactory;
import com.squareup.sdk.mobilepayments.logging.LoggingModule_Companion_ProvideCrashReportingPersonTokenProviderFactory;
import com.squareup.sdk.mobilepayments.logging.LoggingModule_Companion_ProvideMobilePaymentsSdkActivityNamesFactory;
import com.squareup.sdk.mobilepayments.logging.LoggingModule_Companion_ProvideMobilePaymentsSdkClientIdFactory;
import com.squareup.sdk.mobilepayments.logging.LoggingModule_Companion_ProvideStartUptimeFactory;
import com.squareup.sdk.mobilepayments.logging.LoggingModule_Companion_ProvideViewHierarchyFactory;
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkAdditionalCrashLogger_Factory;
import com.squareup.sdk.mobilepayments.marketui.RealSdkViewEnvironmentBuilder_Factory;
import com.squareup.sdk.mobilepayments.payment.engine.ApplicationStateObserver_Factory;
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentModule;
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentModule_StarGroupMessagePresenterFactory;
import com.squareup.sdk.mobilepayments.payment.manager.PaymentActivityController_Factory;
import com.squareup.sdk.mobilepayments.payment.manager.RealOfflinePaymentQueue;
import com.squareup.sdk.mobilepayments.payment.manager.RealOfflinePaymentQueue_Factory;
import com.squareup.sdk.mobilepayments.payment.manager.RealPaymentManager;
import com.squareup.sdk.mobilepayments.payment.manager.RealPaymentManager_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealNetworkAndSystemHealthMonitor;
import com.squareup.sdk.mobilepayments.payment.offline.RealNetworkAndSystemHealthMonitor_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflineStorage;
import com.squareup.sdk.mobilepayments.payment.offline.RealUploadCoordinator;
import com.squareup.sdk.mobilepayments.payment.offline.RealUploadCoordinator_Factory;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkHttpModule_Companion_ProvideApiOAuthenticatedServiceCreatorFactory;
import com.squareup.sdk.mobilepayments.services.payment.ConnectPaymentServiceMessenger_Factory;
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory_Factory;
import com.squareup.sdk.mobilepayments.services.payment.FeatureFlagPaymentHealthStatusService;
import com.squareup.sdk.mobilepayments.services.payment.FeatureFlagPaymentHealthStatusService_Factory;
import com.squareup.sdk.mobilepayments.services.payment.RealBase64Encoder_Factory;
import com.squareup.sdk.mobilepayments.services.payment.WireJsonSerializer_Factory;
import com.squareup.sdk.mobilepayments.services.queuebert.CreateQueuebertRequestFactory;
import com.squareup.sdk.mobilepayments.services.queuebert.CreateQueuebertRequestFactory_Factory;
import com.squareup.sdk.mobilepayments.services.queuebert.QueuebertService;
import com.squareup.sdk.mobilepayments.settings.RealSettingsManager;
import com.squareup.sdk.mobilepayments.settings.RealSettingsManager_Factory;
import com.squareup.sdk.mobilepayments.settings.RealSettingsViewRegistry_Factory;
import com.squareup.sdk.mobilepayments.settings.RealSettingsWorkflowRunner_Factory;
import com.squareup.sdk.mobilepayments.settings.RealSettingsWorkflow_Factory;
import com.squareup.sdk.mobilepayments.settings.SettingsActivityController_Factory;
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat;
import com.squareup.sdk.mobilepayments.shared.MerchantFeatureFlagProvider;
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate;
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster;
import com.squareup.services.payment.PaymentServiceModule_Companion_ConnectV2PaymentServiceFactory;
import com.squareup.services.payment.SimplePaymentService_Factory;
import com.squareup.services.refund.RefundServiceModule_Companion_ConnectV2RefundServiceFactory;
import com.squareup.services.refund.SimpleRefundService_Factory;
import com.squareup.settings.server.Features;
import com.squareup.sonicbranding.RealSonicBrandingAudioPlayer_Factory;
import com.squareup.sonicbranding.SonicBrandingAudioPlayerAnalytics_Factory;
import com.squareup.thread.CoroutineContextModule_ProvideComputationContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideIoContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideMainContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideSerialComputationContextFactory;
import com.squareup.thread.MainThreadModule_ProvideMainThreadEnforcerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideComputationSchedulerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideIoSchedulerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideMainSchedulerFactory;
import com.squareup.thread.executor.MainThread;
import com.squareup.usb.UsbAttachedActivityEnabler_Factory;
import com.squareup.util.bitmap.RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a_ProvideBitmapConverterFactory;
import com.squareup.utilities.ui.RealDevice;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import java.util.Locale;

import retrofit2.Retrofit;

import shadow.com.f2prateek.rx.preferences2.Preference;
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

@DaggerGenerated
public final class DaggerMobilePaymentsSdkComponent {
  /**
   * Each Provider field is filled once during initialization. Bindings wrapped in DoubleCheck
   * return the same instance on every get() after the first, for the life of the component.
   * Bindings left unwrapped build a new object on each get().
   */
  private static final class MobilePaymentsSdkComponentImpl implements MobilePaymentsSdkComponent {
    private Provider<Application> applicationProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<String> applicationIdProvider;

    private Provider<RxSharedPreferences> provideRxPreferencesProvider;

    private Provider<String> provideInstallationIdProvider;

    private Provider<DeviceNameSettings> provideDeviceNameSettingsProvider;

    private Provider<MobilePaymentsSdkAppIdentifiers> mobilePaymentsSdkAppIdentifiersProvider;

    private Provider<Locale> provideLocaleProvider;

    private Provider<String> provideUserAgentProvider;

    private Provider<MainThread> provideAndroidMainThreadProvider;

    private Provider<RealDevice> realDeviceProvider;

    private Provider<MobilePaymentsSdkAuthenticationHolder> mobilePaymentsSdkAuthenticationHolderProvider;

    private Provider<ServiceCreator> provideUnauthenticatedProtoServiceCreatorProvider;

    private Provider<DeviceIdProvider> provideDeviceIdProvider;

    private Provider<RealLatestFeatureFlagsLoader> realLatestFeatureFlagsLoaderProvider;

    private Provider<RealBackgroundWorkManager> realBackgroundWorkManagerProvider;

    private Provider<RealFeatureFlagsClient> realFeatureFlagsClientProvider;

    private Provider<SqlFeatureFlagsPersistence> sqlFeatureFlagsPersistenceProvider;

    private Provider<AnalyticsEventsRelay> analyticsEventsRelayProvider;

    private Provider<RealFeatureFlagsOrchestrator> realFeatureFlagsOrchestratorProvider;

    private Provider<EventStreamAnalytics> eventStreamAnalyticsProvider;

    private Provider<AndroidGeoLocationMonitor> androidGeoLocationMonitorProvider;

    private Provider<ValidatedLocationCacheProvider> validatedLocationCacheProvider;

    private Provider<MobilePaymentsSdkAnalytics> mobilePaymentsSdkAnalyticsProvider;

    private Provider<MerchantLocationProvider> provideMerchantLocationProvider;

    private Provider<Retrofit> provideConnectOAuthenticatedRetrofitProvider;

    private Provider<Retrofit> provideApiOAuthenticatedRetrofitProvider;

    private Provider<ServiceCreator> provideAuthenticatedServiceCreatorProvider;

    private Provider<Features> provideBooleanFeaturesProvider;

    private Provider<DateTimeFormat> provideDateTimeFormatProvider;

    private Provider<RealClockSkewDetector> realClockSkewDetectorProvider;

    private Provider<MessagePoster> uiThreadHandlerProvider;

    private Provider<RealAuthorizationManager> realAuthorizationManagerProvider;

    private Provider<AudioManager> provideAudioManagerProvider;

    private Provider<RealNfcTagDetector> realNfcTagDetectorProvider;

    private Provider<RealSinglePlayBrandAudioPlayer> realSinglePlayBrandAudioPlayerProvider;

    private Provider<RealNfcAdapterShim> realNfcAdapterShimProvider;

    private Provider<Preference<Boolean>> provideEcrEnabledProvider;

    private Provider<RealConnectivityMonitor> realConnectivityMonitorProvider;

    private Provider<PosSharedBuyerFeatures> posSharedBuyerFeaturesProvider;

    private Provider<Cardreaders> provideCardReadersProvider;

    private Provider<RealReaderManager> realReaderManagerProvider;

    private Provider<CardreaderPayments> provideCardreaderPaymentsProvider;

    private Provider<AppDelegate.AppDelegateLocator> provideAppDelegateLocatorProvider;

    private Provider<CardreadersStoreAndForwardSettingsProvider> provideCardreaderStoreAndForwardSettingsProvider;

    private Provider<MerchantFeatureFlagProvider> provideMerchantFeatureFlagProvider;

    private Provider<RealOfflineStorage> realOfflineStorageProvider;

    private Provider<ServiceCreator> provideApiOAuthenticatedServiceCreatorProvider;

    private Provider<QueuebertService> provideQueuebertServiceProvider;

    private Provider<FeatureFlagPaymentHealthStatusService> featureFlagPaymentHealthStatusServiceProvider;

    private Provider<RealNetworkAndSystemHealthMonitor> realNetworkAndSystemHealthMonitorProvider;

    private Provider<CreateQueuebertRequestFactory> createQueuebertRequestFactoryProvider;

    private Provider<RealUploadCoordinator> realUploadCoordinatorProvider;

    private Provider<RealOfflinePaymentQueue> realOfflinePaymentQueueProvider;

    private Provider<RealPaymentManager> realPaymentManagerProvider;

    private Provider<com.squareup.sdk.mobilepayments.settings.Environment> provideMobilePaymentsSdkEnvironmentProvider;

    private Provider<NumericFeatures> provideNumericFeaturesProvider;

    private Provider<RealSettingsManager> realSettingsManagerProvider;

    private Provider<NoopFullScreenManager> noopFullScreenManagerProvider;

    /**
     * Each create call captures the current value of the fields passed to it, so a field must be
     * assigned before any line that hands it on. Moving a line above the assignment of something
     * it uses gives the factory a null provider, which fails only when that object is first built.
     * Fields read here but not assigned here must already hold their providers when this method
     * runs; examples are provideApiOAuthenticatedRetrofitProvider, realOfflineStorageProvider and
     * provideBooleanFeaturesProvider.
     */
    private void initialize4(HieroglyphKeyEncryptorModule hieroglyphKeyEncryptorModuleParam,
        HieroglyphKeyProviderModule hieroglyphKeyProviderModuleParam,
        FeatureFlagsTimeModule featureFlagsTimeModuleParam,
        MobilePaymentsSdkPaymentModule mobilePaymentsSdkPaymentModuleParam,
        Application applicationParam, String applicationIdParam, CrashReporter crashReporterParam,
        AppServiceProvider appServiceProviderParam) {
      // The next lines follow a strict dependency chain, and each needs the one before it: service
      // creator, Queuebert service, health monitor, upload coordinator, offline queue, payment
      // manager.
      this.provideApiOAuthenticatedServiceCreatorProvider = DoubleCheck.provider(MobilePaymentsSdkHttpModule_Companion_ProvideApiOAuthenticatedServiceCreatorFactory.create(provideApiOAuthenticatedRetrofitProvider));
      // Scoped, so the health monitor and the upload coordinator below share one Queuebert service
      // built from the API OAuth creator.
      this.provideQueuebertServiceProvider = DoubleCheck.provider(QueuebertServiceModule_ProvideQueuebertServiceFactory.create(provideApiOAuthenticatedServiceCreatorProvider));
      // Not wrapped in DoubleCheck, so every get() builds a new health-status service from the
      // boolean features.
      this.featureFlagPaymentHealthStatusServiceProvider = FeatureFlagPaymentHealthStatusService_Factory.create(provideBooleanFeaturesProvider);
      // The monitor is scoped, so it is built only once. The IO coroutine context factory is
      // created inline here and again for the upload coordinator; each create call is independent.
      this.realNetworkAndSystemHealthMonitorProvider = DoubleCheck.provider(RealNetworkAndSystemHealthMonitor_Factory.create(realConnectivityMonitorProvider, CoroutineContextModule_ProvideIoContextFactory.create(), provideQueuebertServiceProvider, featureFlagPaymentHealthStatusServiceProvider, mobilePaymentsSdkAnalyticsProvider));
      this.createQueuebertRequestFactoryProvider = DoubleCheck.provider(CreateQueuebertRequestFactory_Factory.create());
      // The coordinator receives the same storage, monitor and Queuebert service instances as
      // every other consumer of those scoped providers.
      this.realUploadCoordinatorProvider = DoubleCheck.provider(RealUploadCoordinator_Factory.create(realOfflineStorageProvider, realNetworkAndSystemHealthMonitorProvider, provideQueuebertServiceProvider, provideMerchantLocationProvider, createQueuebertRequestFactoryProvider, CoroutineContextModule_ProvideIoContextFactory.create(), applicationIdProvider, provideDateTimeFormatProvider, mobilePaymentsSdkAnalyticsProvider));
      // Scoped, so the payment manager and any other consumer share one offline queue and, through
      // it, one upload coordinator.
      this.realOfflinePaymentQueueProvider = DoubleCheck.provider(RealOfflinePaymentQueue_Factory.create(mobilePaymentsSdkAnalyticsProvider, uiThreadHandlerProvider, provideResourcesProvider, provideMerchantLocationProvider, realUploadCoordinatorProvider));
      // Arguments go by position into the factory's parameter list. The Unique and outage-mode
      // factories are created inline. Because the manager is scoped, each of them is asked for a
      // value only when the manager is first built.
      this.realPaymentManagerProvider = DoubleCheck.provider(RealPaymentManager_Factory.create(uiThreadHandlerProvider, applicationIdProvider, applicationProvider, provideCardreaderPaymentsProvider, provideCardReadersProvider, androidGeoLocationMonitorProvider, realClockSkewDetectorProvider, mobilePaymentsSdkAnalyticsProvider, mobilePaymentsSdkAuthenticationHolderProvider, realConnectivityMonitorProvider, provideResourcesProvider, DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory.create(), provideLocaleProvider, provideBooleanFeaturesProvider, provideAppDelegateLocatorProvider, provideCardreaderStoreAndForwardSettingsProvider, MobilePaymentsSdkAuthorizationModule_ProvideOutageModeMonitorFactory.create(), provideMerchantFeatureFlagProvider, provideEcrEnabledProvider, realOfflinePaymentQueueProvider));
      // The environment derives only from the application id. Once built it stays fixed for the
      // component's lifetime.
      this.provideMobilePaymentsSdkEnvironmentProvider = DoubleCheck.provider(MobilePaymentsSdkEnvironmentModule_ProvideMobilePaymentsSdkEnvironmentFactory.create(applicationIdProvider));
      // The same NumericFeatures object is returned for the component's lifetime. It is built from
      // what the authentication holder provides at the first get().
      this.provideNumericFeaturesProvider = DoubleCheck.provider(MobilePaymentsSdkEnvironmentModule_ProvideNumericFeaturesFactory.create(mobilePaymentsSdkAuthenticationHolderProvider));
      // The product version name factory is created inline here and again in 302 and 343. Each is
      // unscoped, so the value is provided afresh for each consumer.
      this.realSettingsManagerProvider = DoubleCheck.provider(RealSettingsManager_Factory.create(applicationProvider, provideAppDelegateLocatorProvider, provideResourcesProvider, MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionNameFactory.create(), provideMobilePaymentsSdkEnvironmentProvider, provideBooleanFeaturesProvider, provideNumericFeaturesProvider, mobilePaymentsSdkAuthenticationHolderProvider));
      this.provideReleaseDialogContentViewInitializerProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideReleaseDialogContentViewInitializerFactory.create());
      this.noopFullScreenManagerProvider = DoubleCheck.provider(NoopFullScreenManager_Factory.create());
      // This chain through 300 is unscoped. A new PosDialogHelpers is built per get(), but its
      // only consumer here is the scoped view environment builder, so it is built once in
      // practice.
      this.provideReadPiiForAccessibilitySettingProvider = MobilePaymentsSdkComposeModule_ProvideReadPiiForAccessibilitySettingFactory.create(provideRxPreferencesProvider);
      this.realCrmPiiAccessibilitySettingsProvider = RealCrmPiiAccessibilitySettings_Factory.create(provideReadPiiForAccessibilitySettingProvider, provideBooleanFeaturesProvider);
      this.realAccessibilityScrubberSetupProvider = RealAccessibilityScrubberSetup_Factory.create(realCrmPiiAccessibilitySettingsProvider);
      // The release dialog initializer and full-screen manager passed in are scoped, so every
      // PosDialogHelpers shares them.
      this.posDialogHelpersProvider = PosDialogHelpers_Factory.create(provideReleaseDialogContentViewInitializerProvider, noopFullScreenManagerProvider, realAccessibilityScrubberSetupProvider);
      this.realSdkViewEnvironmentBuilderProvider = DoubleCheck.provider(RealSdkViewEnvironmentBuilder_Factory.create(RealSettingsViewRegistry_Factory.create(), realDeviceProvider, posDialogHelpersProvider));
      this.realSettingsWorkflowProvider = DoubleCheck.provider(RealSettingsWorkflow_Factory.create(MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionNameFactory.create(), mobilePaymentsSdkAuthenticationHolderProvider, realReaderManagerProvider, provideCardReadersProvider, provideMobilePaymentsSdkEnvironmentProvider, mobilePaymentsSdkAnalyticsProvider));
      this.settingsActivityControllerProvider = DoubleCheck.provider(SettingsActivityController_Factory.create());
      this.realSettingsWorkflowRunnerProvider = DoubleCheck.provider(RealSettingsWorkflowRunner_Factory.create(realSettingsWorkflowProvider, CoroutineContextModule_ProvideMainContextFactory.create(), settingsActivityControllerProvider));
      // This is the only binding here that uses the module instance passed into this method.
      // DoubleCheck ensures the module's presenter method is called once.
      this.starGroupMessagePresenterProvider = DoubleCheck.provider(MobilePaymentsSdkPaymentModule_StarGroupMessagePresenterFactory.create(mobilePaymentsSdkPaymentModuleParam));
      // This must be assigned before 312, 313 and 336, which capture it. All three share this one
      // listener instance.
      this.provideForegroundActivityListenerProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideForegroundActivityListenerFactory.create(applicationProvider, MainThreadModule_ProvideMainThreadEnforcerFactory.create()));
      this.crashUserIdentifierRelayProvider = DoubleCheck.provider(CrashUserIdentifierRelay_Factory.create());
      this.cdpAnalyticsFactoryFeatureSyncProvider = DoubleCheck.provider(CdpAnalyticsFactoryFeatureSync_Factory.create(provideBooleanFeaturesProvider, provideRxPreferencesProvider));
      this.sendAppStartToAnalyticsProvider = DoubleCheck.provider(SendAppStartToAnalytics_Factory.create(PerfModule_Companion_ProvideAppStartFactory.create(), eventStreamAnalyticsProvider, provideAndroidMainThreadProvider));
      this.realBluetoothEventsStreamProvider = DoubleCheck.provider(RealBluetoothEventsStream_Factory.create(applicationProvider));
      this.nfcReaderModeAnalyticsProvider = NfcReaderModeAnalytics_Factory.create(eventStreamAnalyticsProvider);
      // The enabler reads the NFC adapter shim and tag detector providers assigned before this
      // method. It gets a new NfcReaderModeAnalytics per construction, but since the enabler is
      // scoped that happens once.
      this.nfcReaderModeEnablerProvider = DoubleCheck.provider(NfcReaderModeEnabler_Factory.create(realNfcAdapterShimProvider, provideForegroundActivityListenerProvider, realNfcTagDetectorProvider, provideBooleanFeaturesProvider, nfcReaderModeAnalyticsProvider));
      this.usbAttachedActivityEnablerProvider = DoubleCheck.provider(UsbAttachedActivityEnabler_Factory.create(applicationProvider, provideForegroundActivityListenerProvider));
      this.provideDelegatingBackgroundWorkerFactoryProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideDelegatingBackgroundWorkerFactoryFactory.create());
      this.featureFlagsBackgroundWorkerFactoryProvider = DoubleCheck.provider(FeatureFlagsBackgroundWorkerFactory_Factory.create(realLatestFeatureFlagsLoaderProvider, sqlFeatureFlagsPersistenceProvider, CoroutineContextModule_ProvideComputationContextFactory.create()));
      // builder(1, 1) sizes for one individual provider and one collection provider, matching the
      // two add calls; keep the counts in step when contributors change. The resulting set holds
      // the elements of the starter set plus the feature-flag worker factory. The raw Provider
      // cast only adapts the set factory's generic type to the field.
      this.setOfWorkerFactoryProvider = (Provider) SetFactory.builder(1, 1)
              .addCollectionProvider(AppScopeBackgroundWorkModule_ProvideEmptyStarterSetFactory.create())
              .addProvider(featureFlagsBackgroundWorkerFactoryProvider)
              .build();
      // The set above must exist before this line, because the populator captures it here together
      // with the delegating worker factory.
      this.workerFactoryPopulatorProvider = DoubleCheck.provider(WorkerFactoryPopulator_Factory.create(provideDelegatingBackgroundWorkerFactoryProvider, setOfWorkerFactoryProvider));
      this.backgroundRefreshCancelerProvider = DoubleCheck.provider(BackgroundRefreshCanceler_Factory.create(realBackgroundWorkManagerProvider, realFeatureFlagsClientProvider));
      this.es2FeatureFlagsAnalyticsProvider = Es2FeatureFlagsAnalytics_Factory.create(eventStreamAnalyticsProvider);
      this.analyticsEventsProcessorProvider = DoubleCheck.provider(AnalyticsEventsProcessor_Factory.create(es2FeatureFlagsAnalyticsProvider, analyticsEventsRelayProvider, CoroutineContextModule_ProvideSerialComputationContextFactory.create()));
      this.mobilePaymentsSdkRootLoginStatusProvider = DoubleCheck.provider(MobilePaymentsSdkRootLoginStatusProvider_Factory.create(mobilePaymentsSdkAuthenticationHolderProvider));
      this.featureFlagsLoaderProvider = DoubleCheck.provider(FeatureFlagsLoader_Factory.create(mobilePaymentsSdkRootLoginStatusProvider, realFeatureFlagsOrchestratorProvider, provideDeviceIdProvider));
      // builder(2, 0) sizes for two individual providers and no collections: the orchestrator and
      // the loader. Both must be assigned before this line; the loader depends on the root login
      // status provider from 324.
      this.setOfFeatureFlagsEarlyBootstrapInAppScopeProvider = (Provider) SetFactory.builder(2, 0)
              .addProvider(realFeatureFlagsOrchestratorProvider)
              .addProvider(featureFlagsLoaderProvider)
              .build();
      // The bootstrapper takes the analytics processor and the set above. Both are captured here,
      // so neither may move below this line.
      this.featureFlagsEarlyBootstrapperProvider = DoubleCheck.provider(FeatureFlagsEarlyBootstrapper_Factory.create(analyticsEventsProcessorProvider, setOfFeatureFlagsEarlyBootstrapInAppScopeProvider));
      this.activityTouchEventsInterceptorProvider = DoubleCheck.provider(ActivityTouchEventsInterceptor_Factory.create(applicationProvider));
      this.lastScreenLoggerProvider = DoubleCheck.provider(LastScreenLogger_Factory.create());
      // Wraps the CrashReporter passed into this method. Dagger's InstanceFactory rejects a null
      // instance. This must stay above 334, which captures it.
      this.crashReporterProvider = InstanceFactory.create(crashReporterParam);
      this.warningRemoteLoggerProvider = DoubleCheck.provider(WarningRemoteLogger_Factory.create(crashReporterProvider, provideBooleanFeaturesProvider));
      this.featuresCrashLoggerProvider = DoubleCheck.provider(FeaturesCrashLogger_Factory.create(mobilePaymentsSdkAuthenticationHolderProvider));
      this.mobilePaymentsSdkAdditionalCrashLoggerProvider = DoubleCheck.provider(MobilePaymentsSdkAdditionalCrashLogger_Factory.create(realAuthorizationManagerProvider, provideForegroundActivityListenerProvider, LoggingModule_Companion_ProvideMobilePaymentsSdkClientIdFactory.create(), LoggingModule_Companion_ProvideMobilePaymentsSdkActivityNamesFactory.create()));
      // Sixteen providers are passed by position. provideInstallationIdProvider and
      // provideUserAgentProvider are both Provider<String>, so swapping them would still compile
      // but wire the wrong values.
      this.crashReportingLoggerProvider = DoubleCheck.provider(CrashReportingLogger_Factory.create(provideResourcesProvider, LogModule_Companion_ProvideMortarScopeHierarchyFactory.create(), LoggingModule_Companion_ProvideViewHierarchyFactory.create(), realDeviceProvider, applicationProvider, provideInstallationIdProvider, provideUserAgentProvider, LoggingModule_Companion_ProvideStartUptimeFactory.create(), provideDeviceIdProvider, NoOpPlayServicesVersions_Factory.create(), LoggingModule_Companion_ProvideCrashReportingCountryCodeProviderFactory.create(), LoggingModule_Companion_ProvideCrashReportingMerchantTokenProviderFactory.create(), LoggingModule_Companion_ProvideCrashReportingPersonTokenProviderFactory.create(), activityTouchEventsInterceptorProvider, MainThreadModule_ProvideMainThreadEnforcerFactory.create(), mobilePaymentsSdkAppIdentifiersProvider));
      // An empty set is passed, so the metadata crash logger receives no contributed entries.
      this.featuresMetadataCrashLoggerProvider = DoubleCheck.provider(FeaturesMetadataCrashLogger_Factory.create(SetFactory.empty()));
      // The Connect OAuth Retrofit backs both the payment service here and the refund service in
      // 366.
      this.connectV2PaymentServiceProvider = DoubleCheck.provider(PaymentServiceModule_Companion_ConnectV2PaymentServiceFactory.create(provideConnectOAuthenticatedRetrofitProvider));
      this.simplePaymentServiceProvider = SimplePaymentService_Factory.create(connectV2PaymentServiceProvider);
      // The simple payment service is unscoped, but this scoped wrapper calls it once. Every
      // consumer therefore shares one payment service instance.
      this.providePaymentServiceProvider = DoubleCheck.provider(MobilePaymentsSdkEnvironmentModule_ProvidePaymentServiceFactory.create(simplePaymentServiceProvider));
      this.wireJsonSerializerProvider = WireJsonSerializer_Factory.create(GsonModule_ProvideWireGsonFactory.create());
      // Unscoped: each get() builds a new request factory with its own Base64 encoder and
      // serializer, while the location, device and date-time providers it reads are shared.
      this.createPaymentRequestFactoryProvider = CreatePaymentRequestFactory_Factory.create(RealBase64Encoder_Factory.create(), wireJsonSerializerProvider, validatedLocationCacheProvider, provideMerchantLocationProvider, provideDeviceIdProvider, provideInstallationIdProvider, provideDeviceNameSettingsProvider, provideDateTimeFormatProvider, MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionNameFactory.create(), MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionCodeFactory.create());
      // Unscoped: each get() builds a new messenger and a new request factory. All messengers
      // share the single payment service from 341.
      this.connectPaymentServiceMessengerProvider = ConnectPaymentServiceMessenger_Factory.create(providePaymentServiceProvider, RealBase64Encoder_Factory.create(), createPaymentRequestFactoryProvider, Rx2SchedulerModule_ProvideMainSchedulerFactory.create());
      this.applicationStateObserverProvider = DoubleCheck.provider(ApplicationStateObserver_Factory.create());
      this.mobilePaymentsSdkGiftCardSettingsProvider = DoubleCheck.provider(MobilePaymentsSdkGiftCardSettingsProvider_Factory.create(mobilePaymentsSdkAuthenticationHolderProvider));
      // Push payments use the authenticated service creator, while the QR code service below uses
      // the unauthenticated proto creator.
      this.providePushPaymentServiceProvider = DoubleCheck.provider(PushPaymentServiceModule_ProvidePushPaymentServiceFactory.create(provideAuthenticatedServiceCreatorProvider));
      this.provideSquareQrCodeServiceProvider = DoubleCheck.provider(SquareQrCodeServiceModule_ProvideSquareQrCodeServiceFactory.create(provideUnauthenticatedProtoServiceCreatorProvider));
      this.memoryQrCodeCacheProvider = DoubleCheck.provider(MemoryQrCodeCache_Factory.create(applicationProvider));
      // The generator is unscoped, so each get() returns a new one. Every instance shares the one
      // memory cache from 349 and the one QR code service from 348.
      this.realQrCodeGeneratorProvider = RealQrCodeGenerator_Factory.create(provideSquareQrCodeServiceProvider, RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a_ProvideBitmapConverterFactory.create(), Rx2SchedulerModule_ProvideIoSchedulerFactory.create(), Rx2SchedulerModule_ProvideComputationSchedulerFactory.create(), memoryQrCodeCacheProvider);
      this.provideResProvider = DoubleCheck.provider(ResModule_ProvideResFactory.create(provideResourcesProvider));
      this.provideFailureMessageFactoryProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideFailureMessageFactoryFactory.create(provideResProvider));
      this.moneyFormatterProvider = DoubleCheck.provider(MoneyFormatter_Factory.create(provideLocaleProvider, MoneyLocaleFormatter_Factory.create()));
      // Volume, branding analytics, sound settings and the sonic branding player are all unscoped.
      // Each get() of the player builds a fresh chain of them.
      this.realBrandAudioVolumeProvider = RealBrandAudioVolume_Factory.create(provideAudioManagerProvider, RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory.create());
      this.sonicBrandingAudioPlayerAnalyticsProvider = SonicBrandingAudioPlayerAnalytics_Factory.create(eventStreamAnalyticsProvider, realBrandAudioVolumeProvider);
      this.providePaymentSoundSettingsProvider = MobilePaymentsSdkSonicBrandingModule_Companion_ProvidePaymentSoundSettingsFactory.create(provideBooleanFeaturesProvider);
      this.realSonicBrandingAudioPlayerProvider = RealSonicBrandingAudioPlayer_Factory.create(realSinglePlayBrandAudioPlayerProvider, sonicBrandingAudioPlayerAnalyticsProvider, providePaymentSoundSettingsProvider, posSharedBuyerFeaturesProvider);
      this.provideBuyerLocalOverrideProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideBuyerLocalOverrideFactory.create(provideResProvider, applicationProvider, provideLocaleProvider, moneyFormatterProvider));
      // Unscoped: each get() builds a new PIN pad workflow. All instances share the one buyer
      // local override from 358.
      this.realPinPadWorkflowProvider = RealPinPadWorkflow_Factory.create(provideBuyerLocalOverrideProvider);
      // Scoped: the merchant country is taken from the authentication holder once, at the first
      // get(), and then kept.
      this.provideMerchantCountryProvider = DoubleCheck.provider(MobilePaymentsSdkAuthorizationModule_ProvideMerchantCountryFactory.create(mobilePaymentsSdkAuthenticationHolderProvider));
      // The store-and-forward credential, merchant key, manual entry encryption key and location
      // id are unscoped. They are recomputed from the authentication holder on every get().
      this.provideStoreAndForwardUserCredentialProvider = MobilePaymentsSdkAuthorizationModule_ProvideStoreAndForwardUserCredentialFactory.create(mobilePaymentsSdkAuthenticationHolderProvider);
      this.provideMerchantKeyProvider = MobilePaymentsSdkAuthorizationModule_ProvideMerchantKeyFactory.create(mobilePaymentsSdkAuthenticationHolderProvider);
      this.provideManualEntryEncryptionKeyProvider = MobilePaymentsSdkAuthorizationModule_ProvideManualEntryEncryptionKeyFactory.create(mobilePaymentsSdkAuthenticationHolderProvider);
      this.provideMaybeLocationIdProvider = MobilePaymentsSdkCoreModule_Companion_ProvideMaybeLocationIdFactory.create(mobilePaymentsSdkAuthenticationHolderProvider);
      this.paymentActivityControllerProvider = DoubleCheck.provider(PaymentActivityController_Factory.create());
      this.connectV2RefundServiceProvider = DoubleCheck.provider(RefundServiceModule_Companion_ConnectV2RefundServiceFactory.create(provideConnectOAuthenticatedRetrofitProvider));
      // Unscoped, unlike the payment side, which has a scoped wrapper at 341. Each get() returns a
      // new simple refund service, while the Connect refund service underneath is shared.
      this.simpleRefundServiceProvider = SimpleRefundService_Factory.create(connectV2RefundServiceProvider);
    }
  }
}
