package com.squareup.sdk.mobilepayments;

import android.app.Application;
import android.bluetooth.BluetoothManager;

import androidx.work.WorkerFactory;
import com.squareup.accessibility.RealAccessibilityScrubberSetup;
import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.api.ServiceCreator;
import com.squareup.backgroundworker.RealDelegatingBackgroundWorkerFactory;
import com.squareup.backgroundworker.WorkerFactoryPopulator;
import com.squareup.brandaudio.PaymentSoundSettings;
import com.squareup.brandaudio.RealBrandAudioVolume;
import com.squareup.btscan.BluetoothModule_Companion_ProvidesBluetoothManagerFactory;
import com.squareup.btscan.BluetoothStatusReceiver;
import com.squareup.btscan.BluetoothStreamLogger;
import com.squareup.btscan.RealBluetoothEventsStream;
import com.squareup.buyer.language.BuyerLocaleOverride;
import com.squareup.cardreaders.NfcReaderModeAnalytics;
import com.squareup.cardreaders.NfcReaderModeEnabler;
import com.squareup.cardreaders.RealCardreadersLifecycleListener;
import com.squareup.cardreaders.RealUsbCardreaderConnectionListener;
import com.squareup.cardreaders.TagCommunicationTeardownRunner;
import com.squareup.cdphelper.CdpAnalyticsFactoryFeatureSync;
import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider;
import com.squareup.connectivity.RealConnectivityMonitor;
import com.squareup.container.inversion.PosDialogHelpers;
import com.squareup.crash.CrashReporter;
import com.squareup.crash.CrashUserIdentifierRelay;
import com.squareup.crm.settings.accessibilityapi.RealCrmPiiAccessibilitySettings;
import com.squareup.cryptoattestation.compatibilitycheck.RealKeyProvisionCompatibilityChecker;
import com.squareup.development.drawer.DialogContentViewInitializer;
import com.squareup.featureflags.RealFeatureFlagsClient;
import com.squareup.featureflags.analytics.AnalyticsEventsProcessor;
import com.squareup.featureflags.analytics.Es2FeatureFlagsAnalytics;
import com.squareup.featureflags.analytics.FeatureFlagsTimeModule;
import com.squareup.featureflags.backgroundrefresh.BackgroundRefreshCanceler;
import com.squareup.featureflags.backgroundrefresh.FeatureFlagsBackgroundWorkerFactory;
import com.squareup.featureflags.bootstrap.FeatureFlagsEarlyBootstrapInAppScope;
import com.squareup.featureflags.bootstrap.FeatureFlagsEarlyBootstrapper;
import com.squareup.featureflags.bootstrap.FeatureFlagsLoader;
import com.squareup.featureflags.prebootstrapflags.SharedPrefsBackedPreBootstrapFlagValueProvider;
import com.squareup.fullscreen.NoopFullScreenManager;
import com.squareup.log.AppStartCrashLogger;
import com.squareup.log.CrashReportingLogger;
import com.squareup.log.FeaturesMetadataCrashLogger;
import com.squareup.log.LastScreenLogger;
import com.squareup.log.LogModule_Companion_CrashUserIdentifierRelayFactory;
import com.squareup.log.touch.ActivityTouchEventsInterceptor;
import com.squareup.logging.WarningRemoteLogger;
import com.squareup.money.MoneyFormatter;
import com.squareup.mortar.AppServiceProvider;
import com.squareup.nfcutils.NfcStateReceiver;
import com.squareup.perf.PerfModule_Companion_ProvideAppStartFactory;
import com.squareup.perf.SendAppStartToAnalytics;
import com.squareup.pinpad.dialog.RealPinPadWorkflow;
import com.squareup.pinpad.dialog.StarGroupMessagePresenter;
import com.squareup.posencryption.HieroglyphKeyEncryptorModule;
import com.squareup.posencryption.HieroglyphKeyProviderModule;
import com.squareup.qrcodegenerator.MemoryQrCodeCache;
import com.squareup.qrcodegenerator.RealQrCodeGenerator;
import com.squareup.qrcodegenerator.service.SquareQrCodeService;
import com.squareup.qrpushpayments.service.PushPaymentService;
import com.squareup.receiving.FailureMessageFactory;
import com.squareup.sdk.mobilepayments.account.status.MerchantCountry;
import com.squareup.sdk.mobilepayments.account.status.MerchantLocationInfo;
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures;
import com.squareup.sdk.mobilepayments.authorization.FeaturesCrashLogger;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkGiftCardSettingsProvider;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkRootLoginStatusProvider;
import com.squareup.sdk.mobilepayments.authorization.RealAuthorizationManager;
import com.squareup.sdk.mobilepayments.authorization.RealClockSkewDetector;
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkAdditionalCrashLogger;
import com.squareup.sdk.mobilepayments.marketui.RealSdkViewEnvironmentBuilder;
import com.squareup.sdk.mobilepayments.payment.engine.ApplicationStateObserver;
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentModule;
import com.squareup.sdk.mobilepayments.payment.manager.PaymentActivityController;
import com.squareup.sdk.mobilepayments.payment.manager.RealOfflinePaymentQueue;
import com.squareup.sdk.mobilepayments.payment.manager.RealPaymentManager;
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentsSqliteDriver;
import com.squareup.sdk.mobilepayments.payment.offline.RealNetworkAndSystemHealthMonitor;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentsDatabase;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflineStorage;
import com.squareup.sdk.mobilepayments.payment.offline.RealUploadCoordinator;
import com.squareup.sdk.mobilepayments.services.payment.ConnectPaymentServiceMessenger;
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory;
import com.squareup.sdk.mobilepayments.services.payment.FeatureFlagPaymentHealthStatusService;
import com.squareup.sdk.mobilepayments.services.payment.WireJsonSerializer;
import com.squareup.sdk.mobilepayments.services.queuebert.CreateQueuebertRequestFactory;
import com.squareup.sdk.mobilepayments.services.queuebert.QueuebertService;
import com.squareup.sdk.mobilepayments.settings.RealSettingsManager;
import com.squareup.sdk.mobilepayments.settings.RealSettingsWorkflow;
import com.squareup.sdk.mobilepayments.settings.RealSettingsWorkflowRunner;
import com.squareup.sdk.mobilepayments.settings.SettingsActivityController;
import com.squareup.sdk.mobilepayments.shared.MerchantFeatureFlagProvider;
import com.squareup.services.payment.ConnectV2PaymentService;
import com.squareup.services.payment.PaymentService;
import com.squareup.services.payment.SimplePaymentService;
import com.squareup.services.refund.ConnectV2RefundService;
import com.squareup.services.refund.SimpleRefundService;
import com.squareup.settings.QueuebertStoreAndForwardUserCredential;
import com.squareup.sonicbranding.RealSonicBrandingAudioPlayer;
import com.squareup.sonicbranding.SonicBrandingAudioPlayerAnalytics;
import com.squareup.time.TimeInfoChangedMonitor;
import com.squareup.usb.UsbAttachedActivityEnabler;
import com.squareup.util.ForegroundActivityProvider;
import com.squareup.util.Res;
import com.squareup.utilities.ui.RealDevice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import java.util.Set;

import mortar.Scoped;

import shadow.com.f2prateek.rx.preferences2.Preference;

/**
 * Outer holder for the component implementation. The implementation class is private, so callers
 * outside this file never name it directly.
 */
@DaggerGenerated
public final class DaggerMobilePaymentsSdkComponent {
  /**
   * Implements MobilePaymentsSdkComponent. It keeps the four constructor inputs in final fields
   * and one Provider field per binding. The helper methods below assemble the sets and objects
   * that are not stored in a field.
   */
  private static final class MobilePaymentsSdkComponentImpl implements MobilePaymentsSdkComponent {
    private final AppServiceProvider appServiceProvider;

    private final CrashReporter crashReporter;

    private final Application application;

    private final String applicationId;

    /**
     * The Provider fields are not final because they are assigned inside the initialize methods.
     * Java only allows a final field to be assigned directly in the constructor or an initializer.
     * Each field stays null until its initializer has run.
     */
    private Provider<RealDevice> realDeviceProvider;

    private Provider<TimeInfoChangedMonitor> timeInfoChangedMonitorProvider;

    private Provider<RealFeatureFlagsClient> realFeatureFlagsClientProvider;

    private Provider<SharedPrefsBackedPreBootstrapFlagValueProvider> sharedPrefsBackedPreBootstrapFlagValueProvider;

    private Provider<EventStreamAnalytics> eventStreamAnalyticsProvider;

    private Provider<RealClockSkewDetector> realClockSkewDetectorProvider;

    private Provider<RealAuthorizationManager> realAuthorizationManagerProvider;

    private Provider<RealCardreadersLifecycleListener> realCardreadersLifecycleListenerProvider;

    private Provider<BluetoothStatusReceiver> bluetoothStatusReceiverProvider;

    private Provider<TagCommunicationTeardownRunner> tagCommunicationTeardownRunnerProvider;

    private Provider<NfcStateReceiver> nfcStateReceiverProvider;

    private Provider<RealUsbCardreaderConnectionListener> realUsbCardreaderConnectionListenerProvider;

    private Provider<RealKeyProvisionCompatibilityChecker> realKeyProvisionCompatibilityCheckerProvider;

    private Provider<RealConnectivityMonitor> realConnectivityMonitorProvider;

    private Provider<CardreadersStoreAndForwardSettingsProvider> provideCardreaderStoreAndForwardSettingsProvider;

    private Provider<MerchantFeatureFlagProvider> provideMerchantFeatureFlagProvider;

    private Provider<OfflinePaymentsSqliteDriver> offlinePaymentsSqliteDriverProvider;

    private Provider<RealOfflinePaymentsDatabase> realOfflinePaymentsDatabaseProvider;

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

    private Provider<DialogContentViewInitializer> provideReleaseDialogContentViewInitializerProvider;

    private Provider<NoopFullScreenManager> noopFullScreenManagerProvider;

    private Provider<Preference<Boolean>> provideReadPiiForAccessibilitySettingProvider;

    private Provider<RealCrmPiiAccessibilitySettings> realCrmPiiAccessibilitySettingsProvider;

    private Provider<RealAccessibilityScrubberSetup> realAccessibilityScrubberSetupProvider;

    private Provider<PosDialogHelpers> posDialogHelpersProvider;

    private Provider<RealSdkViewEnvironmentBuilder> realSdkViewEnvironmentBuilderProvider;

    private Provider<RealSettingsWorkflow> realSettingsWorkflowProvider;

    private Provider<SettingsActivityController> settingsActivityControllerProvider;

    private Provider<RealSettingsWorkflowRunner> realSettingsWorkflowRunnerProvider;

    private Provider<StarGroupMessagePresenter> starGroupMessagePresenterProvider;

    private Provider<ForegroundActivityProvider> provideForegroundActivityListenerProvider;

    private Provider<CrashUserIdentifierRelay> crashUserIdentifierRelayProvider;

    private Provider<CdpAnalyticsFactoryFeatureSync> cdpAnalyticsFactoryFeatureSyncProvider;

    private Provider<SendAppStartToAnalytics> sendAppStartToAnalyticsProvider;

    private Provider<RealBluetoothEventsStream> realBluetoothEventsStreamProvider;

    private Provider<NfcReaderModeAnalytics> nfcReaderModeAnalyticsProvider;

    private Provider<NfcReaderModeEnabler> nfcReaderModeEnablerProvider;

    private Provider<UsbAttachedActivityEnabler> usbAttachedActivityEnablerProvider;

    private Provider<RealDelegatingBackgroundWorkerFactory> provideDelegatingBackgroundWorkerFactoryProvider;

    private Provider<FeatureFlagsBackgroundWorkerFactory> featureFlagsBackgroundWorkerFactoryProvider;

    private Provider<Set<WorkerFactory>> setOfWorkerFactoryProvider;

    private Provider<WorkerFactoryPopulator> workerFactoryPopulatorProvider;

    private Provider<BackgroundRefreshCanceler> backgroundRefreshCancelerProvider;

    private Provider<Es2FeatureFlagsAnalytics> es2FeatureFlagsAnalyticsProvider;

    private Provider<AnalyticsEventsProcessor> analyticsEventsProcessorProvider;

    private Provider<MobilePaymentsSdkRootLoginStatusProvider> mobilePaymentsSdkRootLoginStatusProvider;

    private Provider<FeatureFlagsLoader> featureFlagsLoaderProvider;

    private Provider<Set<FeatureFlagsEarlyBootstrapInAppScope>> setOfFeatureFlagsEarlyBootstrapInAppScopeProvider;

    private Provider<FeatureFlagsEarlyBootstrapper> featureFlagsEarlyBootstrapperProvider;

    private Provider<ActivityTouchEventsInterceptor> activityTouchEventsInterceptorProvider;

    private Provider<LastScreenLogger> lastScreenLoggerProvider;

    /**
     * This provider is separate from the crashReporter field. crashUserIdentifierRelay() uses the
     * field given at construction, not this provider.
     */
    private Provider<CrashReporter> crashReporterProvider;

    private Provider<WarningRemoteLogger> warningRemoteLoggerProvider;

    private Provider<FeaturesCrashLogger> featuresCrashLoggerProvider;

    private Provider<MobilePaymentsSdkAdditionalCrashLogger> mobilePaymentsSdkAdditionalCrashLoggerProvider;

    private Provider<CrashReportingLogger> crashReportingLoggerProvider;

    private Provider<FeaturesMetadataCrashLogger> featuresMetadataCrashLoggerProvider;

    private Provider<ConnectV2PaymentService> connectV2PaymentServiceProvider;

    private Provider<SimplePaymentService> simplePaymentServiceProvider;

    private Provider<PaymentService> providePaymentServiceProvider;

    private Provider<WireJsonSerializer> wireJsonSerializerProvider;

    private Provider<CreatePaymentRequestFactory> createPaymentRequestFactoryProvider;

    private Provider<ConnectPaymentServiceMessenger> connectPaymentServiceMessengerProvider;

    private Provider<ApplicationStateObserver> applicationStateObserverProvider;

    private Provider<MobilePaymentsSdkGiftCardSettingsProvider> mobilePaymentsSdkGiftCardSettingsProvider;

    private Provider<PushPaymentService> providePushPaymentServiceProvider;

    private Provider<SquareQrCodeService> provideSquareQrCodeServiceProvider;

    private Provider<MemoryQrCodeCache> memoryQrCodeCacheProvider;

    private Provider<RealQrCodeGenerator> realQrCodeGeneratorProvider;

    private Provider<Res> provideResProvider;

    private Provider<FailureMessageFactory> provideFailureMessageFactoryProvider;

    private Provider<MoneyFormatter> moneyFormatterProvider;

    private Provider<RealBrandAudioVolume> realBrandAudioVolumeProvider;

    private Provider<SonicBrandingAudioPlayerAnalytics> sonicBrandingAudioPlayerAnalyticsProvider;

    private Provider<PaymentSoundSettings> providePaymentSoundSettingsProvider;

    private Provider<RealSonicBrandingAudioPlayer> realSonicBrandingAudioPlayerProvider;

    private Provider<BuyerLocaleOverride> provideBuyerLocalOverrideProvider;

    private Provider<RealPinPadWorkflow> realPinPadWorkflowProvider;

    private Provider<MerchantCountry> provideMerchantCountryProvider;

    private Provider<QueuebertStoreAndForwardUserCredential> provideStoreAndForwardUserCredentialProvider;

    private Provider<MerchantLocationInfo.MerchantKey> provideMerchantKeyProvider;

    /**
     * This field and provideMaybeLocationIdProvider share the type Provider<String>. Only the
     * field name tells them apart, so the compiler cannot catch the two being swapped where they
     * are used.
     */
    private Provider<String> provideManualEntryEncryptionKeyProvider;

    private Provider<String> provideMaybeLocationIdProvider;

    private Provider<PaymentActivityController> paymentActivityControllerProvider;

    private Provider<ConnectV2RefundService> connectV2RefundServiceProvider;

    private Provider<SimpleRefundService> simpleRefundServiceProvider;

    private MobilePaymentsSdkComponentImpl(
        HieroglyphKeyEncryptorModule hieroglyphKeyEncryptorModuleParam,
        HieroglyphKeyProviderModule hieroglyphKeyProviderModuleParam,
        FeatureFlagsTimeModule featureFlagsTimeModuleParam,
        MobilePaymentsSdkPaymentModule mobilePaymentsSdkPaymentModuleParam,
        Application applicationParam, String applicationIdParam, CrashReporter crashReporterParam,
        AppServiceProvider appServiceProviderParam) {
      // The plain fields are set before any initialize call, so anything those calls read from
      // them is already assigned.
      this.appServiceProvider = appServiceProviderParam;
      this.crashReporter = crashReporterParam;
      this.application = applicationParam;
      this.applicationId = applicationIdParam;
      // Provider setup is split across several initializers.
      initialize(hieroglyphKeyEncryptorModuleParam, hieroglyphKeyProviderModuleParam, featureFlagsTimeModuleParam, mobilePaymentsSdkPaymentModuleParam, applicationParam, applicationIdParam, crashReporterParam, appServiceProviderParam);
      // initialize through initialize4 run one after another and each takes the same eight
      // arguments. Keep them before any use of the helpers below. Every helper calls get() on
      // Provider fields, and one that is not yet assigned fails with a NullPointerException.
      initialize2(hieroglyphKeyEncryptorModuleParam, hieroglyphKeyProviderModuleParam, featureFlagsTimeModuleParam, mobilePaymentsSdkPaymentModuleParam, applicationParam, applicationIdParam, crashReporterParam, appServiceProviderParam);
      initialize3(hieroglyphKeyEncryptorModuleParam, hieroglyphKeyProviderModuleParam, featureFlagsTimeModuleParam, mobilePaymentsSdkPaymentModuleParam, applicationParam, applicationIdParam, crashReporterParam, appServiceProviderParam);
      initialize4(hieroglyphKeyEncryptorModuleParam, hieroglyphKeyProviderModuleParam, featureFlagsTimeModuleParam, mobilePaymentsSdkPaymentModuleParam, applicationParam, applicationIdParam, crashReporterParam, appServiceProviderParam);
    }

    /**
     * Collects the authorization, payment and settings managers as Scoped services. The capacity
     * of 3 matches the three adds exactly. Because the result is a Set, an instance added twice
     * appears only once.
     */
    private Set<Scoped> scopedManagerSetOfScoped() {
      return SetBuilder.<Scoped>newSetBuilder(3).add(realAuthorizationManagerProvider.get()).add(realPaymentManagerProvider.get()).add(realSettingsManagerProvider.get()).build();
    }

    private Scoped bindForegroundActivityListenerScoped() {
      // Wraps the foreground activity provider as a Scoped so it can be added to the scope set in
      // forScopeSetOfScoped().
      return MobilePaymentsSdkCoreModule_Companion_BindForegroundActivityListenerScopedFactory.bindForegroundActivityListenerScoped(provideForegroundActivityListenerProvider.get());
    }

    private Scoped crashUserIdentifierRelay() {
      // Pairs the relay from its provider with the crashReporter passed to the constructor. A
      // different reporter bound elsewhere is not picked up here.
      return LogModule_Companion_CrashUserIdentifierRelayFactory.crashUserIdentifierRelay(crashUserIdentifierRelayProvider.get(), crashReporter);
    }

    private BluetoothManager bluetoothManager() {
      // Looks the BluetoothManager up from the application on every call. Nothing in this class
      // keeps the result.
      return BluetoothModule_Companion_ProvidesBluetoothManagerFactory.providesBluetoothManager(application);
    }

    private BluetoothStreamLogger bluetoothStreamLogger() {
      // Builds a new BluetoothStreamLogger on every call. Each call to forScopeSetOfScoped()
      // therefore adds a fresh logger. The receiver it is built with is also added to that set on
      // its own, through bluetoothStatusReceiverProvider.
      return new BluetoothStreamLogger(bluetoothStatusReceiverProvider.get(), eventStreamAnalyticsProvider.get(), bluetoothManager());
    }

    // All app-scoped services registered for the component's scope.
    private Set<Scoped> forScopeSetOfScoped() {
      // There are 29 single adds plus whatever the environment module's set holds, added through
      // addAll. The value 30 is only the starting capacity, so a larger set still fits. Every
      // Provider-backed entry is fetched with get() here, so building this set resolves all of
      // those services at once. It includes the offline payment queue, storage and upload
      // coordinator, and the feature flag bootstrap pieces. Any entry equal to one already present
      // collapses into it, so adding the same service twice does not register it twice.
      return SetBuilder.<Scoped>newSetBuilder(30).add(bindForegroundActivityListenerScoped()).add(crashUserIdentifierRelay()).addAll(MobilePaymentsSdkEnvironmentModule_ProvideEmptyAppScopedSetFactory.provideEmptyAppScopedSet()).add(realCardreadersLifecycleListenerProvider.get()).add(realUsbCardreaderConnectionListenerProvider.get()).add(cdpAnalyticsFactoryFeatureSyncProvider.get()).add(realConnectivityMonitorProvider.get()).add(sendAppStartToAnalyticsProvider.get()).add(realDeviceProvider.get()).add(realClockSkewDetectorProvider.get()).add(realOfflinePaymentQueueProvider.get()).add(realNetworkAndSystemHealthMonitorProvider.get()).add(realOfflineStorageProvider.get()).add(realUploadCoordinatorProvider.get()).add(nfcStateReceiverProvider.get()).add(realBluetoothEventsStreamProvider.get()).add(bluetoothStatusReceiverProvider.get()).add(bluetoothStreamLogger()).add(nfcReaderModeEnablerProvider.get()).add(tagCommunicationTeardownRunnerProvider.get()).add(usbAttachedActivityEnablerProvider.get()).add(workerFactoryPopulatorProvider.get()).add(realFeatureFlagsClientProvider.get()).add(backgroundRefreshCancelerProvider.get()).add(featureFlagsEarlyBootstrapperProvider.get()).add(sharedPrefsBackedPreBootstrapFlagValueProvider.get()).add(realKeyProvisionCompatibilityCheckerProvider.get()).add(timeInfoChangedMonitorProvider.get()).add(activityTouchEventsInterceptorProvider.get()).add(lastScreenLoggerProvider.get()).build();
    }

    private AppStartCrashLogger appStartCrashLogger() {
      // Builds a new AppStartCrashLogger on each call, from the app start value that the perf
      // module factory returns. The instance is not held in a field, so separate calls get
      // separate loggers.
      return new AppStartCrashLogger(PerfModule_Companion_ProvideAppStartFactory.create());
    }
  }
}
