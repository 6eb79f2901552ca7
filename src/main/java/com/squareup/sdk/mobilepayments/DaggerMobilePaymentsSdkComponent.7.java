package com.squareup.sdk.mobilepayments;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import anvil.register.service.com.squareup.sdk.mobilepayments.services.auth.LocationServiceModule_ProvideLocationServiceFactory;
import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.android.util.ClockModule_ProvideClockFactory;
import com.squareup.android.util.RealAndroidVersionProvider_AndroidVersionProvider_AppScope_BindingModule_3bdf5819_ProvideAndroidVersionProviderFactory;
import com.squareup.android.util.RealPosBuild;
import com.squareup.api.ServiceCreator;
import com.squareup.brandaudio.BrandAudioSettingsController_Factory;
import com.squareup.brandaudio.MediaPlayerFactory_Factory;
import com.squareup.brandaudio.RealBrandAudioPlayer_Factory;
import com.squareup.brandaudio.RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory;
import com.squareup.btscan.BleScanFilter_Factory;
import com.squareup.btscan.BluetoothModule_Companion_ProvideBluetoothLeScannerFactory;
import com.squareup.btscan.BluetoothStatusReceiver;
import com.squareup.btscan.BtPermissionHolder;
import com.squareup.btscan.RealBleCardreaderScanner;
import com.squareup.btscan.RealBleCardreaderScanner_Factory;
import com.squareup.btscan.RealBluetoothUtils;
import com.squareup.cardreader.FeatureHolderFactory_Factory;
import com.squareup.cardreader.FelicaServiceReleaseModule_ProvideFelicaLongTimeoutServiceFactory;
import com.squareup.cardreader.FelicaServiceReleaseModule_ProvideFelicaMediumTimeoutServiceFactory;
import com.squareup.cardreader.FelicaServiceReleaseModule_ProvideFelicaServiceFactory;
import com.squareup.cardreader.MagSwipeFailureFilter_NeverFilterMagSwipeFailures_Factory;
import com.squareup.cardreader.NativeCardReaderConstants_Factory;
import com.squareup.cardreader.NoopSecureTouchFeatureV2Factory_Factory;
import com.squareup.cardreader.NoopTransportSecurityFeatureFactory_Factory;
import com.squareup.cardreader.RealCardreaderMessenger_Factory;
import com.squareup.cardreader.RealCardreaderServiceModule_ProvideRealDamagedReaderServiceFactory;
import com.squareup.cardreader.RealCardreaderServiceModule_ProvideRealFirmwareUpdateServiceFactory;
import com.squareup.cardreader.RealCardreaderServiceModule_ProvideRealSecureSessionServiceFactory;
import com.squareup.cardreader.RealCardreaderServiceModule_ProvideReportCoreDumpServiceFactory;
import com.squareup.cardreader.RealRemoteCardreaderMessenger;
import com.squareup.cardreader.SecureSessionRevocationState_Factory;
import com.squareup.cardreader.loader.LibraryLoader;
import com.squareup.cardreader.usb.RealUsbHidStateMachineFactory;
import com.squareup.cardreader.usb.RealUsbHidStateMachineFactory_Factory;
import com.squareup.cardreaders.AudioBackendWorkflowFactory;
import com.squareup.cardreaders.BleCardreaderSearcher_Factory;
import com.squareup.cardreaders.CardreaderWorkflow_Factory;
import com.squareup.cardreaders.CardreaderWorkflow_Factory_Impl;
import com.squareup.cardreaders.CoreDumpWorkflowFactory_Factory;
import com.squareup.cardreaders.EcrBackendWorkflowFactory;
import com.squareup.cardreaders.LcrFactory_Factory;
import com.squareup.cardreaders.NoOpEcrCustomTmsCache_EcrCustomTmsCache_AppScope_BindingModule_d6844c54_ProvideEcrCustomTmsCacheFactory;
import com.squareup.cardreaders.NoopInternalConnectorFactory_InternalConnectorFactory_AppScope_BindingModule_737feb65_ProvideInternalConnectorFactoryFactory;
import com.squareup.cardreaders.NoopLocalFirmwareUpdateBuilder_LocalFirmwareUpdateBuilder_AppScope_BindingModule_e29465d3_ProvideLocalFirmwareUpdateBuilderFactory;
import com.squareup.cardreaders.NoopRemoteBackendFactory_Factory;
import com.squareup.cardreaders.ReaderEventWorkflowFactory_Factory;
import com.squareup.cardreaders.ReaderReadinessFactory_Factory;
import com.squareup.cardreaders.ReaderStatusInitializationWorkflowFactory_Factory;
import com.squareup.cardreaders.ReaderStatusWorkflowFactory_Factory;
import com.squareup.cardreaders.RealCardreaderConnectionFactory;
import com.squareup.cardreaders.RealCardreaderConnectionFactory_Factory;
import com.squareup.cardreaders.RealCardreaderStore_Factory;
import com.squareup.cardreaders.RealCardreaderWorkflowRunnerFactory_Factory;
import com.squareup.cardreaders.RealCardreadersLifecycleListener;
import com.squareup.cardreaders.RealCardreaders_Factory;
import com.squareup.cardreaders.RealEcrAvailable_Factory;
import com.squareup.cardreaders.RealEcrInitializationStateStream_Factory;
import com.squareup.cardreaders.RealFirmwareUpdateProgressTracker_Factory;
import com.squareup.cardreaders.RealFirmwareUpdateWorkflowFactory_Factory;
import com.squareup.cardreaders.RealStoreAndForwardSecureSessionWorkflow_Factory;
import com.squareup.cardreaders.RealStoreAndForwardSecureSessionWorkflow_Factory_Impl;
import com.squareup.cardreaders.RealTcpConnectorFactory;
import com.squareup.cardreaders.RealTcpConnectorFactory_Factory;
import com.squareup.cardreaders.RealUsbCardreaderConnectionListener;
import com.squareup.cardreaders.RealUsbCardreaderConnectionListener_Factory;
import com.squareup.cardreaders.SavedCardreaders;
import com.squareup.cardreaders.SecureSessionKeystoreFactory_Factory;
import com.squareup.cardreaders.SecureSessionReadinessWorkflow_Factory;
import com.squareup.cardreaders.SecureSessionReadinessWorkflow_Factory_Impl;
import com.squareup.cardreaders.SecureSessionRetryRequests_Factory;
import com.squareup.cardreaders.SecureSessionRevocationWorkflow_Factory;
import com.squareup.cardreaders.SecureSessionRevocationWorkflow_Factory_Impl;
import com.squareup.cardreaders.SecureSessionWorkflowFactory_Factory;
import com.squareup.cardreaders.StateLoggerFactory;
import com.squareup.cardreaders.StateMachineFactory;
import com.squareup.cardreaders.TcpBackendWorkflowFactory;
import com.squareup.cardreaders.TcpBackendWorkflowFactory_Factory;
import com.squareup.cardreaders.logging.RealReaderMessageLogger_Factory;
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger;
import com.squareup.cdx.analytics.RealConnectionAnalyticsLogger;
import com.squareup.cdx.analytics.RealConnectionAnalyticsLogger_Factory;
import com.squareup.cdx.analytics.RealEmoneyAnalyticsLogger_Factory;
import com.squareup.cdx.cardreaders.CardreadersModule_Companion_ProvideLcrHandlerFactory;
import com.squareup.cdx.cardreaders.CardreadersModule_Companion_ProvidePosHandlerFactory;
import com.squareup.cdx.cardreaders.CardreadersModule_Companion_ProvideReaderNicknamePreferencesFactory;
import com.squareup.cdx.cardreaders.CardreadersModule_Companion_ProvideSavedCardreadersPreferenceFactory;
import com.squareup.cdx.cardreaders.CardreadersModule_Companion_ProvideTmnHandlerFactory;
import com.squareup.cdx.cardreaders.EcrAppModule_ProvideEcrEnabledFactory;
import com.squareup.cdx.cardreaders.ExternalModule_Companion_ProvidesSupportedReadersFactory;
import com.squareup.cdx.cardreaders.ExternalReleaseModule_ProvideNativeLoggingEnabledFactory;
import com.squareup.cdx.cardreaders.RealCardreadersAppModule_ProvideLegacyDelegateFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_AudioBackendNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_BleBackendNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_CardreaderNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_CoredumpFeatureNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_EcrFeatureNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_EventlogFeatureNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_FirmwareUpdateFeatureNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_LogNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_PaymentFeatureNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_PowerFeatureNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_SecureSessionFeatureNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_SecureTouchFeatureNativeInterfaceFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_SystemFeatureNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_TamperFeatureNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_TimerNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_TransportSecurityHostNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_TransportSecurityNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_UsbBackendNativeFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_UserInteractionnFeatureNativeFactory;
import com.squareup.cdx.interactions.InteractionWorkflow_Factory;
import com.squareup.cdx.payment.CardreaderEmvPaymentWorkflowFactory_Factory;
import com.squareup.cdx.payment.V2InPaymentState_Factory;
import com.squareup.cdx.record.CardreaderRecordWorkflowFactory_Factory;
import com.squareup.cdx.tmn.CardreaderTmnPaymentWorkflowFactory_Factory;
import com.squareup.cdx.tmn.TmnAudioPlayer_Factory;
import com.squareup.cdx.tmn.TmnTransactionIdGenerator_Factory;
import com.squareup.connectivity.RealConnectivityMonitor_Factory;
import com.squareup.connectivity.RealConnectivityStatusLogger_Factory;
import com.squareup.crash.CrashReporter;
import com.squareup.cryptoattestation.compatibilitycheck.BlockedDevicesProvider_Factory;
import com.squareup.cryptoattestation.compatibilitycheck.RealKeyProvisionCompatibilityChecker_Factory;
import com.squareup.cryptoattestation.compatibilitycheck.featureflags.UseCachedCompatibilityReportFeatureFlag_Factory;
import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.environment.EnvironmentResolver;
import com.squareup.featureflags.RealFeatureFlagsClient;
import com.squareup.featureflags.analytics.FeatureFlagsTimeModule;
import com.squareup.features.buyer.impl.PosSharedBuyerFeatures_Factory;
import com.squareup.gson.GsonModule_ProvideGsonFactory;
import com.squareup.gson.GsonModule_ProvideWireGsonFactory;
import com.squareup.http.ConnectVersionModule_ProvideConnectVersionFactory;
import com.squareup.http.HttpModule_Companion_ProvideFelicaLongTimeoutServiceOkHttpClientFactory;
import com.squareup.http.HttpModule_Companion_ProvideFelicaMediumTimeoutServiceOkHttpClientFactory;
import com.squareup.http.HttpModule_Companion_ProvideFelicaShortTimeoutServiceOkHttpClientFactory;
import com.squareup.http.Server;
import com.squareup.logging.BtScanAnalytics;
import com.squareup.logging.BtScanAnalytics_Factory;
import com.squareup.mortar.AppServiceProvider;
import com.squareup.ms.MinesweeperTicket;
import com.squareup.ms.MsFactory;
import com.squareup.nfcutils.NfcStateReceiver;
import com.squareup.nfcutils.RealNfcAdapterShim;
import com.squareup.pcicompliance.NoOpPciComplianceChecker_PciComplianceChecker_AppScope_BindingModule_8952f12c_ProvidePciComplianceCheckerFactory;
import com.squareup.posencryption.EncryptionOperatorFactory_Factory;
import com.squareup.posencryption.HieroglyphKeyCommonProviderModule_ProvideHieroglyphKeyExpirationCacheFactory;
import com.squareup.posencryption.HieroglyphKeyCommonProviderModule_ProvideHieroglyphServiceFactory;
import com.squareup.posencryption.HieroglyphKeyCommonProviderModule_ProvideKeyGenAlgorithmParameterSpecTestWrapperFactory;
import com.squareup.posencryption.HieroglyphKeyCommonProviderModule_ProvideKeyPairGeneratorTestWrapperFactory;
import com.squareup.posencryption.HieroglyphKeyCommonProviderModule_WrappedKeyAlgorithmParameterSpecTestWrapperFactory;
import com.squareup.posencryption.HieroglyphKeyEncryptorModule;
import com.squareup.posencryption.HieroglyphKeyEncryptorModule_HieroglyphKeyEncryptorFactory;
import com.squareup.posencryption.HieroglyphKeyProviderModule;
import com.squareup.posencryption.HieroglyphKeyProviderModule_ProvideHieroglyphKeyProviderFactory;
import com.squareup.posencryption.RealHieroglyphKeyProviderRequirementChecker_Factory;
import com.squareup.posencryption.RealHieroglyphKeyProvider_Factory;
import com.squareup.posencryption.RealHieroglyphKeyWorkflow_Factory;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkSessionExpiredHandler;
import com.squareup.sdk.mobilepayments.authorization.RealAuthorizationManager;
import com.squareup.sdk.mobilepayments.cardreader.PairingHelper_Factory;
import com.squareup.sdk.mobilepayments.cardreader.RealReaderManager_Factory;
import com.squareup.sdk.mobilepayments.environment.Environment;
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkCardreadersEventLogger;
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentModule;
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentsSqliteDriver_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentsDatabase_Factory;
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflineStorage_Factory;
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.android.AndroidPermissionChecker;
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster;
import com.squareup.server.RetrofitModule_ProvideFelicaLongTimeoutAuthenticatedRetrofitFactory;
import com.squareup.server.RetrofitModule_ProvideFelicaLongTimeoutAuthenticatedServiceCreatorFactory;
import com.squareup.server.RetrofitModule_ProvideFelicaMediumTimeoutAuthenticatedRetrofitFactory;
import com.squareup.server.RetrofitModule_ProvideFelicaMediumTimeoutAuthenticatedServiceCreatorFactory;
import com.squareup.server.RetrofitModule_ProvideFelicaShortTimeoutAuthenticatedRetrofitFactory;
import com.squareup.server.RetrofitModule_ProvideFelicaShortTimeoutAuthenticatedServiceCreatorFactory;
import com.squareup.settings.server.Features;
import com.squareup.thread.CoroutineContextModule_ProvideIoContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideMainContextFactory;
import com.squareup.thread.MainThreadModule_ProvideMainThreadEnforcerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideComputationSchedulerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideIoSchedulerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideMainSchedulerFactory;
import com.squareup.thread.executor.MainThread;
import com.squareup.thread.executor.SerialExecutor;
import com.squareup.tmn.NoopTmnTimings_Factory;
import com.squareup.tmn.miryo.NoOpMiryoWorkerDelayer_Factory;
import com.squareup.usb.RealUsbDiscoverer;
import com.squareup.usb.RealUsbDiscoverer_Factory;
import com.squareup.usb.RealUsbManager;
import com.squareup.usb.RealUsbManager_Factory;
import com.squareup.wavpool.swipe.AndroidHeadsetConnectionListener;
import com.squareup.wavpool.swipe.SwipeBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

import shadow.com.f2prateek.rx.preferences2.Preference;
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

/**
 * Entry point for the SDK's object graph; the component implementation it contains holds every
 * binding as a Provider field.
 */
@DaggerGenerated
public final class DaggerMobilePaymentsSdkComponent {
  /**
   * Provider fields stay null until the initializer that assigns them has run. A factory's create
   * call keeps the Provider reference it is handed at that moment. A field read before its own
   * assignment is therefore passed on as null, and the failure only shows when that dependency is
   * first requested.
   */
  private static final class MobilePaymentsSdkComponentImpl implements MobilePaymentsSdkComponent {
    /**
     * Passed to most Android-facing bindings below, including USB, reader nicknames, key caches,
     * the keystore factory and the offline SQLite driver, so it must be assigned before any of
     * them.
     */
    private Provider<Application> applicationProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<Environment> provideEnvironmentProvider;

    private Provider<RxSharedPreferences> provideRxPreferencesProvider;

    private Provider<String> provideInstallationIdProvider;

    private Provider<RealPosBuild> realPosBuildProvider;

    private Provider<MainThread> provideAndroidMainThreadProvider;

    private Provider<Server> provideServerProvider;

    private Provider<MobilePaymentsSdkAuthenticationHolder> mobilePaymentsSdkAuthenticationHolderProvider;

    private Provider<MobilePaymentsSdkSessionExpiredHandler> mobilePaymentsSdkSessionExpiredHandlerProvider;

    private Provider<DeviceIdProvider> provideDeviceIdProvider;

    private Provider<RealFeatureFlagsClient> realFeatureFlagsClientProvider;

    private Provider<EventStreamAnalytics> eventStreamAnalyticsProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<MobilePaymentsSdkAnalytics> mobilePaymentsSdkAnalyticsProvider;

    private Provider<ServiceCreator> provideRetrofitConnectOAuthServiceCreatorProvider;

    private Provider<OkHttpClient> provideAuthenticatedOkHttpClientProvider;

    private Provider<ServiceCreator> provideAuthenticatedServiceCreatorProvider;

    private Provider<Features> provideBooleanFeaturesProvider;

    private Provider<EnvironmentResolver> provideSquareEndpointEnvironmentResolverProvider;

    private Provider<MinesweeperTicket> provideMinesweeperTicketProvider;

    private Provider<LibraryLoader> bindRelinkerLoaderProvider;

    private Provider<MsFactory> getMsFactoryProvider;

    private Provider<DateTimeFormat> provideDateTimeFormatProvider;

    private Provider<MessagePoster> uiThreadHandlerProvider;

    private Provider<RealAuthorizationManager> realAuthorizationManagerProvider;

    private Provider<AndroidPermissionChecker> androidPermissionCheckerProvider;

    private Provider<BtPermissionHolder> btPermissionHolderProvider;

    private Provider<RealBluetoothUtils> realBluetoothUtilsProvider;

    private Provider<BluetoothAdapter> provideAdapterProvider;

    private Provider<RealCardreadersLifecycleListener> realCardreadersLifecycleListenerProvider;

    private Provider<StateMachineFactory> provideStateMachineFactoryProvider;

    private Provider<AndroidHeadsetConnectionListener> androidHeadsetConnectionListenerProvider;

    private Provider<SwipeBus> swipeBusProvider;

    private Provider<RealCardreaderAnalyticsLogger> realCardreaderAnalyticsLoggerProvider;

    private Provider<StateLoggerFactory> stateLoggerFactoryProvider;

    private Provider<AudioManager> provideAudioManagerProvider;

    private Provider<AudioBackendWorkflowFactory> audioBackendWorkflowFactoryProvider;

    private Provider<BluetoothStatusReceiver> bluetoothStatusReceiverProvider;

    private Provider<HandlerThread> provideAudioHandlerThreadProvider;

    private Provider<SerialExecutor> provideSerialAudioThreadExecutorProvider;

    private Provider<EcrBackendWorkflowFactory> ecrBackendWorkflowFactoryProvider;

    private Provider<RealNfcAdapterShim> realNfcAdapterShimProvider;

    private Provider<NfcStateReceiver> nfcStateReceiverProvider;

    private Provider<MobilePaymentsSdkCardreadersEventLogger> mobilePaymentsSdkCardreadersEventLoggerProvider;

    private Provider<RealRemoteCardreaderMessenger> realRemoteCardreaderMessengerProvider;

    private Provider<RealUsbManager> realUsbManagerProvider;

    private Provider<RealUsbDiscoverer> realUsbDiscovererProvider;

    private Provider<RealUsbHidStateMachineFactory> realUsbHidStateMachineFactoryProvider;

    private Provider<RealUsbCardreaderConnectionListener> realUsbCardreaderConnectionListenerProvider;

    private Provider<Preference<Boolean>> provideEcrEnabledProvider;

    private Provider<BluetoothLeScanner> provideBluetoothLeScannerProvider;

    private Provider<BtScanAnalytics> btScanAnalyticsProvider;

    private Provider<RealConnectionAnalyticsLogger> realConnectionAnalyticsLoggerProvider;

    private Provider<RealBleCardreaderScanner> realBleCardreaderScannerProvider;

    private Provider<TcpBackendWorkflowFactory> tcpBackendWorkflowFactoryProvider;

    private Provider<RealTcpConnectorFactory> realTcpConnectorFactoryProvider;

    private Provider<RealCardreaderConnectionFactory> realCardreaderConnectionFactoryProvider;

    private Provider<Preference<SavedCardreaders>> provideSavedCardreadersPreferenceProvider;

    // Wires the USB, Bluetooth, card reader, payment, Felica and offline storage providers.
    private void initialize3(
        HieroglyphKeyEncryptorModule hieroglyphKeyEncryptorModuleParam,
        HieroglyphKeyProviderModule hieroglyphKeyProviderModuleParam,
        FeatureFlagsTimeModule featureFlagsTimeModuleParam,
        MobilePaymentsSdkPaymentModule mobilePaymentsSdkPaymentModuleParam, Application applicationParam, String applicationIdParam, CrashReporter crashReporterParam,
        AppServiceProvider appServiceProviderParam) {
      // DoubleCheck.provider memoizes the first get() behind a lock, making this one shared
      // RealUsbManager. The discoverer, the HID state machine factory and the USB connection
      // listener below all receive this same instance. The manager has to be assigned first
      // because all three capture this field.
      this.realUsbManagerProvider = DoubleCheck.provider(RealUsbManager_Factory.create(this.applicationProvider));
      this.realUsbDiscovererProvider = DoubleCheck.provider(RealUsbDiscoverer_Factory.create(this.applicationProvider, this.realUsbManagerProvider, this.provideAndroidMainThreadProvider));
      this.realUsbHidStateMachineFactoryProvider = DoubleCheck.provider(RealUsbHidStateMachineFactory_Factory.create(this.realUsbManagerProvider, CoroutineContextModule_ProvideIoContextFactory.create()));
      // Scoped so the connection factory (354) and RealCardreaders (406) observe the same USB
      // listener. Two instances would track USB attach state separately.
      this.realUsbCardreaderConnectionListenerProvider = DoubleCheck.provider(RealUsbCardreaderConnectionListener_Factory.create(this.realUsbDiscovererProvider, this.provideBooleanFeaturesProvider, this.realUsbManagerProvider, this.realUsbHidStateMachineFactoryProvider));
      // Not wrapped in DoubleCheck, so the module method runs again on every injection instead of
      // handing out a cached object.
      this.provideEcrEnabledProvider = EcrAppModule_ProvideEcrEnabledFactory.create(this.provideRxPreferencesProvider);
      // Unscoped and built from the adapter provider on each request. Only the scoped scanner at
      // 351 consumes it, and that scanner is built once, so in practice it is read once.
      this.provideBluetoothLeScannerProvider = BluetoothModule_Companion_ProvideBluetoothLeScannerFactory.create(this.provideAdapterProvider);
      this.btScanAnalyticsProvider = BtScanAnalytics_Factory.create(this.eventStreamAnalyticsProvider, this.realBluetoothUtilsProvider, GsonModule_ProvideGsonFactory.create());
      this.realConnectionAnalyticsLoggerProvider = RealConnectionAnalyticsLogger_Factory.create(this.eventStreamAnalyticsProvider);
      // Single BLE scanner instance. It is handed both to the connection factory (354) and to
      // BleCardreaderSearcher (403), so scanning state is shared between connecting and searching.
      // It has to be assigned before both of those.
      this.realBleCardreaderScannerProvider = DoubleCheck.provider(RealBleCardreaderScanner_Factory.create(this.provideAndroidMainThreadProvider, this.realBluetoothUtilsProvider, BleScanFilter_Factory.create(), this.provideBluetoothLeScannerProvider, MainThreadModule_ProvideMainThreadEnforcerFactory.create(), this.btScanAnalyticsProvider, this.realConnectionAnalyticsLoggerProvider));
      this.tcpBackendWorkflowFactoryProvider = TcpBackendWorkflowFactory_Factory.create(this.stateLoggerFactoryProvider, this.provideBooleanFeaturesProvider);
      this.realTcpConnectorFactoryProvider = RealTcpConnectorFactory_Factory.create(this.tcpBackendWorkflowFactoryProvider);
      // The connection factory itself is unscoped, but nearly every input is a scoped provider.
      // Each new factory instance therefore still shares the same listeners, scanner and
      // messenger. Argument order follows the factory's create signature and must not be
      // rearranged.
      this.realCardreaderConnectionFactoryProvider = RealCardreaderConnectionFactory_Factory.create(this.provideStateMachineFactoryProvider, this.androidHeadsetConnectionListenerProvider, this.audioBackendWorkflowFactoryProvider, this.bluetoothStatusReceiverProvider, this.stateLoggerFactoryProvider, this.ecrBackendWorkflowFactoryProvider, this.nfcStateReceiverProvider, this.mobilePaymentsSdkCardreadersEventLoggerProvider, this.realRemoteCardreaderMessengerProvider, NoopRemoteBackendFactory_Factory.create(), this.realUsbCardreaderConnectionListenerProvider, this.realBluetoothUtilsProvider, NoopInternalConnectorFactory_InternalConnectorFactory_AppScope_BindingModule_737feb65_ProvideInternalConnectorFactoryFactory.create(), this.provideEcrEnabledProvider, this.realBleCardreaderScannerProvider, this.provideBooleanFeaturesProvider, this.realCardreaderAnalyticsLoggerProvider, this.realTcpConnectorFactoryProvider);
      // Saved-reader preference is unscoped, so each injection asks the module for it again. It is
      // read through the shared RxSharedPreferences provider and the shared Gson factory.
      this.provideSavedCardreadersPreferenceProvider = CardreadersModule_Companion_ProvideSavedCardreadersPreferenceFactory.create(this.provideRxPreferencesProvider, GsonModule_ProvideGsonFactory.create());
      this.provideReaderNicknamePreferencesProvider = CardreadersModule_Companion_ProvideReaderNicknamePreferencesFactory.create(this.applicationProvider);
      // One reader store for the whole component. The status workflows (358, 359),
      // CardreaderWorkflow (400) and RealCardreaders (406) all read and write through this
      // instance, so it must stay scoped for them to agree on saved readers and nicknames.
      this.realCardreaderStoreProvider = DoubleCheck.provider(RealCardreaderStore_Factory.create(this.provideSavedCardreadersPreferenceProvider, this.provideReaderNicknamePreferencesProvider));
      this.readerStatusWorkflowFactoryProvider = ReaderStatusWorkflowFactory_Factory.create(this.stateLoggerFactoryProvider, this.realCardreaderAnalyticsLoggerProvider, this.realCardreaderStoreProvider);
      this.readerStatusInitializationWorkflowFactoryProvider = ReaderStatusInitializationWorkflowFactory_Factory.create(this.stateLoggerFactoryProvider, this.readerStatusWorkflowFactoryProvider, this.realCardreaderStoreProvider);
      this.provideRealDamagedReaderServiceProvider = DoubleCheck.provider(RealCardreaderServiceModule_ProvideRealDamagedReaderServiceFactory.create(this.provideAuthenticatedServiceCreatorProvider));
      // LCR factory takes the status initialization factory, so 358 and 359 must be assigned
      // before this line.
      this.lcrFactoryProvider = LcrFactory_Factory.create(this.stateLoggerFactoryProvider, this.readerStatusInitializationWorkflowFactoryProvider, this.provideRealDamagedReaderServiceProvider, ExternalReleaseModule_ProvideNativeLoggingEnabledFactory.create(), this.provideBooleanFeaturesProvider);
      this.provideRealFirmwareUpdateServiceProvider = DoubleCheck.provider(RealCardreaderServiceModule_ProvideRealFirmwareUpdateServiceFactory.create(this.provideAuthenticatedServiceCreatorProvider));
      this.realFirmwareUpdateWorkflowFactoryProvider = RealFirmwareUpdateWorkflowFactory_Factory.create(this.provideRealFirmwareUpdateServiceProvider, NativeCardReaderConstants_Factory.create(), this.stateLoggerFactoryProvider);
      this.provideHieroglyphServiceProvider = HieroglyphKeyCommonProviderModule_ProvideHieroglyphServiceFactory.create(this.provideAuthenticatedServiceCreatorProvider);
      // Unscoped, so each consumer built from it pulls from the authentication holder at the time
      // that consumer is constructed, not once at component setup.
      this.provideMaybeMerchantTokenProvider = MobilePaymentsSdkCoreModule_Companion_ProvideMaybeMerchantTokenFactory.create(this.mobilePaymentsSdkAuthenticationHolderProvider);
      // Scoped cache of key expiration, keyed off the application and the merchant token provider
      // from 365.
      this.provideHieroglyphKeyExpirationCacheProvider = DoubleCheck.provider(HieroglyphKeyCommonProviderModule_ProvideHieroglyphKeyExpirationCacheFactory.create(this.applicationProvider, this.provideMaybeMerchantTokenProvider));
      this.blockedDevicesProvider = BlockedDevicesProvider_Factory.create(this.realFeatureFlagsClientProvider);
      this.useCachedCompatibilityReportFeatureFlagProvider = UseCachedCompatibilityReportFeatureFlag_Factory.create(this.realFeatureFlagsClientProvider);
      // Compatibility checker is scoped. It is shared by the key provider (370) and the
      // requirement checker (404), so the compatibility result is computed on one object.
      this.realKeyProvisionCompatibilityCheckerProvider = DoubleCheck.provider(RealKeyProvisionCompatibilityChecker_Factory.create(blockedDevicesProvider, useCachedCompatibilityReportFeatureFlagProvider, applicationProvider, GsonModule_ProvideGsonFactory.create()));
      // Left unscoped on purpose. Only the scoped module binding at 371 consumes it, so the key
      // provider the rest of the graph sees is built once.
      this.realHieroglyphKeyProvider = RealHieroglyphKeyProvider_Factory.create(this.provideHieroglyphServiceProvider, this.provideMinesweeperTicketProvider, HieroglyphKeyCommonProviderModule_ProvideKeyPairGeneratorTestWrapperFactory.create(), HieroglyphKeyCommonProviderModule_ProvideKeyGenAlgorithmParameterSpecTestWrapperFactory.create(), HieroglyphKeyCommonProviderModule_WrappedKeyAlgorithmParameterSpecTestWrapperFactory.create(), this.provideHieroglyphKeyExpirationCacheProvider, this.provideMaybeMerchantTokenProvider, this.realKeyProvisionCompatibilityCheckerProvider);
      // The module instance passed in as a parameter decides how the real key provider is exposed.
      // Everything downstream (key workflow, encryptor) goes through this scoped binding, never
      // through 370 directly.
      this.provideHieroglyphKeyProvider = DoubleCheck.provider(HieroglyphKeyProviderModule_ProvideHieroglyphKeyProviderFactory.create(hieroglyphKeyProviderModuleParam, this.realHieroglyphKeyProvider));
      this.realHieroglyphKeyWorkflowProvider = DoubleCheck.provider(RealHieroglyphKeyWorkflow_Factory.create(this.provideHieroglyphKeyProvider, CoroutineContextModule_ProvideIoContextFactory.create()));
      this.provideRealSecureSessionServiceProvider = DoubleCheck.provider(RealCardreaderServiceModule_ProvideRealSecureSessionServiceFactory.create(this.provideAuthenticatedServiceCreatorProvider));
      // One retry-request holder, shared by the secure session workflow factory (378) and
      // RealCardreaders (406). Both must hold the same instance for a retry requested on one side
      // to reach the other.
      this.secureSessionRetryRequestsProvider = DoubleCheck.provider(SecureSessionRetryRequests_Factory.create());
      this.realConnectivityStatusLoggerProvider = DoubleCheck.provider(RealConnectivityStatusLogger_Factory.create(this.eventStreamAnalyticsProvider, ClockModule_ProvideClockFactory.create()));
      // Single connectivity monitor, used by both the secure session workflow factory (378) and
      // the store-and-forward workflow (380). Its status logger (375) is scoped as well, so status
      // changes are logged from one place.
      this.realConnectivityMonitorProvider = DoubleCheck.provider(RealConnectivityMonitor_Factory.create(this.applicationProvider, this.provideConnectivityManagerProvider, this.realConnectivityStatusLoggerProvider, this.provideBooleanFeaturesProvider, MainThreadModule_ProvideMainThreadEnforcerFactory.create(), CoroutineContextModule_ProvideMainContextFactory.create()));
      // Scoped so the secure session workflow factory shares one ECR initialization stream.
      this.realEcrInitializationStateStreamProvider = DoubleCheck.provider(RealEcrInitializationStateStream_Factory.create());
      this.secureSessionWorkflowFactoryProvider = SecureSessionWorkflowFactory_Factory.create(this.realHieroglyphKeyWorkflowProvider, this.provideRealSecureSessionServiceProvider, this.secureSessionRetryRequestsProvider, this.stateLoggerFactoryProvider, this.mobilePaymentsSdkCardreadersEventLoggerProvider, this.provideBooleanFeaturesProvider, Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), ClockModule_ProvideClockFactory.create(), this.realConnectivityMonitorProvider, this.realEcrInitializationStateStreamProvider);
      this.secureSessionKeystoreFactoryProvider = SecureSessionKeystoreFactory_Factory.create(this.applicationProvider);
      this.realStoreAndForwardSecureSessionWorkflowProvider = RealStoreAndForwardSecureSessionWorkflow_Factory.create(this.secureSessionKeystoreFactoryProvider, this.realConnectivityMonitorProvider, ClockModule_ProvideClockFactory.create(), this.realPosBuildProvider);
      // Wraps the store-and-forward workflow in its assisted factory. factoryProvider2 is consumed
      // only by the readiness workflow at 382; the reader readiness factory gets the wrapped
      // readiness and revocation factories (383, 385) instead.
      this.factoryProvider2 = RealStoreAndForwardSecureSessionWorkflow_Factory_Impl.createFactoryProvider(realStoreAndForwardSecureSessionWorkflowProvider);
      this.secureSessionReadinessWorkflowProvider = SecureSessionReadinessWorkflow_Factory.create(this.factoryProvider2, this.provideBooleanFeaturesProvider);
      this.factoryProvider3 = SecureSessionReadinessWorkflow_Factory_Impl.createFactoryProvider(secureSessionReadinessWorkflowProvider);
      // Revocation workflow and store-and-forward workflow share the keystore factory from 379.
      // That factory is unscoped, so each gets its own keystore factory instance built from the
      // same application.
      this.secureSessionRevocationWorkflowProvider = SecureSessionRevocationWorkflow_Factory.create(this.secureSessionKeystoreFactoryProvider);
      this.factoryProvider4 = SecureSessionRevocationWorkflow_Factory_Impl.createFactoryProvider(secureSessionRevocationWorkflowProvider);
      // Must follow 363, 378, 383 and 385, because it captures all four of those fields.
      this.readerReadinessFactoryProvider = ReaderReadinessFactory_Factory.create(this.realFirmwareUpdateWorkflowFactoryProvider, this.stateLoggerFactoryProvider, this.secureSessionWorkflowFactoryProvider, this.factoryProvider3, this.factoryProvider4);
      // The three handlers are scoped so the feature holder factory (393) and the messenger (395)
      // use the same LCR handler. The POS and TMN handlers are single instances for the messenger.
      this.provideLcrHandlerProvider = DoubleCheck.provider(CardreadersModule_Companion_ProvideLcrHandlerFactory.create());
      this.providePosHandlerProvider = DoubleCheck.provider(CardreadersModule_Companion_ProvidePosHandlerFactory.create());
      this.provideTmnHandlerProvider = DoubleCheck.provider(CardreadersModule_Companion_ProvideTmnHandlerFactory.create());
      // One revocation state object, injected into the feature holder factory so every feature
      // holder it creates sees the same revocation state.
      this.secureSessionRevocationStateProvider = DoubleCheck.provider(SecureSessionRevocationState_Factory.create());
      this.posSharedBuyerFeaturesProvider = PosSharedBuyerFeatures_Factory.create(this.provideBooleanFeaturesProvider);
      // Encryptor takes the scoped key provider from 371 and the module parameter, so it always
      // encrypts with the same key provider the key workflow uses.
      this.hieroglyphKeyEncryptorProvider = HieroglyphKeyEncryptorModule_HieroglyphKeyEncryptorFactory.create(hieroglyphKeyEncryptorModuleParam, this.provideHieroglyphKeyProvider, EncryptionOperatorFactory_Factory.create(), this.provideMinesweeperTicketProvider);
      // Unscoped feature holder factory. Its only shown consumer is the messenger at 395, which is
      // memoized at 396, so one factory instance backs the shared messenger. The long argument
      // list is positional and must match the factory's create signature exactly.
      this.featureHolderFactoryProvider = FeatureHolderFactory_Factory.create(MobilePaymentsSdkCoreModule_Companion_IsReaderSdkAppFactory.create(), this.provideInstallationIdProvider, this.provideMinesweeperTicketProvider, RealCardreadersAppModule_ProvideLegacyDelegateFactory.create(), RealHardwareCardreadersModule_Companion_CardreaderNativeFactory.create(), RealHardwareCardreadersModule_Companion_SystemFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_TamperFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_FirmwareUpdateFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_CoredumpFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_PowerFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_EventlogFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_PaymentFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_SecureSessionFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_SecureTouchFeatureNativeInterfaceFactory.create(), RealHardwareCardreadersModule_Companion_UserInteractionnFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_BleBackendNativeFactory.create(), RealHardwareCardreadersModule_Companion_AudioBackendNativeFactory.create(), RealHardwareCardreadersModule_Companion_UsbBackendNativeFactory.create(), RealHardwareCardreadersModule_Companion_TimerNativeFactory.create(), RealHardwareCardreadersModule_Companion_EcrFeatureNativeFactory.create(), RealHardwareCardreadersModule_Companion_LogNativeFactory.create(), RealHardwareCardreadersModule_Companion_TransportSecurityNativeFactory.create(), RealHardwareCardreadersModule_Companion_TransportSecurityHostNativeFactory.create(), this.getMsFactoryProvider, this.secureSessionRevocationStateProvider, this.provideLcrHandlerProvider, this.provideSquareEndpointEnvironmentResolverProvider, NoOpEcrCustomTmsCache_EcrCustomTmsCache_AppScope_BindingModule_d6844c54_ProvideEcrCustomTmsCacheFactory.create(), this.realRemoteCardreaderMessengerProvider, NoopLocalFirmwareUpdateBuilder_LocalFirmwareUpdateBuilder_AppScope_BindingModule_e29465d3_ProvideLocalFirmwareUpdateBuilderFactory.create(), this.posSharedBuyerFeaturesProvider, NoopSecureTouchFeatureV2Factory_Factory.create(), this.hieroglyphKeyEncryptorProvider, NoopTmnTimings_Factory.create(), NoopTransportSecurityFeatureFactory_Factory.create());
      this.realReaderMessageLoggerProvider = RealReaderMessageLogger_Factory.create(this.provideBooleanFeaturesProvider, this.realCardreaderAnalyticsLoggerProvider);
      // Unscoped on its own. Every consumer in this method reads the messenger through 396, which
      // memoizes it.
      this.realCardreaderMessengerProvider = RealCardreaderMessenger_Factory.create(this.provideLcrHandlerProvider, this.providePosHandlerProvider, this.provideTmnHandlerProvider, this.featureHolderFactoryProvider, this.realReaderMessageLoggerProvider, this.posSharedBuyerFeaturesProvider);
      // Scopes the messenger by wrapping the existing unscoped provider rather than a module
      // method. Code that injects realCardreaderMessengerProvider directly would get a fresh
      // messenger each time instead of this shared one.
      this.provideMessengerProvider = DoubleCheck.provider(realCardreaderMessengerProvider);
      this.readerEventWorkflowFactoryProvider = ReaderEventWorkflowFactory_Factory.create(this.stateLoggerFactoryProvider);
      this.provideReportCoreDumpServiceProvider = DoubleCheck.provider(RealCardreaderServiceModule_ProvideReportCoreDumpServiceFactory.create(this.provideAuthenticatedServiceCreatorProvider));
      this.coreDumpWorkflowFactoryProvider = CoreDumpWorkflowFactory_Factory.create(this.stateLoggerFactoryProvider, this.provideReportCoreDumpServiceProvider);
      // CardreaderWorkflow needs the connection factory (354), LCR factory (361), readiness
      // factory (386) and scoped messenger (396), so it must come after all of them.
      this.cardreaderWorkflowProvider = CardreaderWorkflow_Factory.create(this.provideDeviceIdProvider, this.realCardreaderConnectionFactoryProvider, this.lcrFactoryProvider, this.readerReadinessFactoryProvider, this.stateLoggerFactoryProvider, this.provideMessengerProvider, this.readerEventWorkflowFactoryProvider, this.coreDumpWorkflowFactoryProvider, this.mobilePaymentsSdkCardreadersEventLoggerProvider, RealFirmwareUpdateProgressTracker_Factory.create(), this.realCardreaderStoreProvider, NoOpPciComplianceChecker_PciComplianceChecker_AppScope_BindingModule_8952f12c_ProvidePciComplianceCheckerFactory.create(), this.provideBooleanFeaturesProvider);
      // Assisted factory wrapper. The workflow runner factory at 402 creates workflows through it,
      // one per reader connection.
      this.factoryProvider5 = CardreaderWorkflow_Factory_Impl.createFactoryProvider(cardreaderWorkflowProvider);
      this.realCardreaderWorkflowRunnerFactoryProvider = RealCardreaderWorkflowRunnerFactory_Factory.create(this.factoryProvider5);
      this.bleCardreaderSearcherProvider = BleCardreaderSearcher_Factory.create(this.realBleCardreaderScannerProvider);
      // Scoped requirement checker, sharing the compatibility checker from 369 with the key
      // provider.
      this.realHieroglyphKeyProviderRequirementCheckerProvider = DoubleCheck.provider(RealHieroglyphKeyProviderRequirementChecker_Factory.create(this.eventStreamAnalyticsProvider, this.realKeyProvisionCompatibilityCheckerProvider));
      // Unscoped. Whether ECR is available depends on the feature flags, the NFC adapter shim and
      // the key requirement checker on every injection.
      this.realEcrAvailableProvider = RealEcrAvailable_Factory.create(this.provideBooleanFeaturesProvider, this.realNfcAdapterShimProvider, this.realHieroglyphKeyProviderRequirementCheckerProvider);
      // Central reader registry, scoped. The payment workflows (411, 412, 431, 433, 434) and the
      // SDK-facing reader binding (407) all receive this one instance, so every part of the SDK
      // sees the same connected readers.
      this.realCardreadersProvider = DoubleCheck.provider(RealCardreaders_Factory.create(this.realCardreaderWorkflowRunnerFactoryProvider, CoroutineContextModule_ProvideMainContextFactory.create(), this.realCardreaderStoreProvider, ExternalModule_Companion_ProvidesSupportedReadersFactory.create(), this.bindRelinkerLoaderProvider, this.getMsFactoryProvider, this.realBluetoothUtilsProvider, this.bleCardreaderSearcherProvider, this.secureSessionRetryRequestsProvider, this.realCardreadersLifecycleListenerProvider, this.realEcrAvailableProvider, this.realUsbCardreaderConnectionListenerProvider));
      // SDK-facing reader binding, built once from the shared registry and the selected
      // environment. The reader manager and pairing helper use this binding rather than the raw
      // registry.
      this.provideCardReadersProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideCardReadersFactory.create(this.realCardreadersProvider, this.provideEnvironmentProvider));
      this.provideLocationServiceProvider = DoubleCheck.provider(LocationServiceModule_ProvideLocationServiceFactory.create(this.provideRetrofitConnectOAuthServiceCreatorProvider));
      this.pairingHelperProvider = PairingHelper_Factory.create(this.mobilePaymentsSdkAnalyticsProvider, this.provideCardReadersProvider, this.provideLocationServiceProvider);
      // Reader manager is scoped, so one manager ties authorization, permissions, pairing and the
      // Bluetooth permission holder together for the component's lifetime.
      this.realReaderManagerProvider = DoubleCheck.provider(RealReaderManager_Factory.create(this.realAuthorizationManagerProvider, this.uiThreadHandlerProvider, this.androidPermissionCheckerProvider, RealAndroidVersionProvider_AndroidVersionProvider_AppScope_BindingModule_3bdf5819_ProvideAndroidVersionProviderFactory.create(), this.mobilePaymentsSdkAnalyticsProvider, this.provideResourcesProvider, this.provideCardReadersProvider, this.pairingHelperProvider, Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), this.btPermissionHolderProvider, this.applicationProvider));
      this.cardreaderEmvPaymentWorkflowFactoryProvider = CardreaderEmvPaymentWorkflowFactory_Factory.create(this.realCardreadersProvider, this.stateLoggerFactoryProvider, this.realCardreaderAnalyticsLoggerProvider);
      this.cardreaderRecordWorkflowFactoryProvider = CardreaderRecordWorkflowFactory_Factory.create(this.realCardreadersProvider, this.stateLoggerFactoryProvider, this.realCardreaderAnalyticsLoggerProvider);
      // Thread enforcer bound to the dedicated audio HandlerThread. The brand audio player (415)
      // pairs it with the serial audio executor, so playback work is meant to run on that audio
      // thread.
      this.provideAudioThreadEnforcerProvider = DoubleCheck.provider(MobilePaymentsSdkSonicBrandingModule_Companion_ProvideAudioThreadEnforcerFactory.create(this.provideAudioHandlerThreadProvider));
      this.brandAudioSettingsControllerProvider = BrandAudioSettingsController_Factory.create(this.provideAudioManagerProvider, RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory.create());
      // Unscoped player. The TMN audio player at 416 is also unscoped, so each TMN workflow
      // factory gets its own player built from the shared executor and enforcer.
      this.realBrandAudioPlayerProvider = RealBrandAudioPlayer_Factory.create(this.applicationProvider, this.provideSerialAudioThreadExecutorProvider, this.provideAudioThreadEnforcerProvider, this.brandAudioSettingsControllerProvider, MediaPlayerFactory_Factory.create());
      this.tmnAudioPlayerProvider = TmnAudioPlayer_Factory.create(this.realBrandAudioPlayerProvider);
      // The three Felica chains (short, medium, long) are built the same way in strict order:
      // OkHttp client, then Retrofit, then service creator, then service. Each step captures the
      // field assigned just before it, so reordering inside a chain passes a null provider. Every
      // step is scoped, so each timeout tier has exactly one client, Retrofit instance and
      // service.
      this.provideFelicaShortTimeoutServiceOkHttpClientProvider = DoubleCheck.provider(HttpModule_Companion_ProvideFelicaShortTimeoutServiceOkHttpClientFactory.create(this.provideAuthenticatedOkHttpClientProvider));
      // Each Felica Retrofit gets the same server, schedulers, wire Gson and session-expired
      // handler as the others. The three tiers differ only in the client produced from the shared
      // authenticated OkHttp client.
      this.provideFelicaShortTimeoutAuthenticatedRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideFelicaShortTimeoutAuthenticatedRetrofitFactory.create(this.provideServerProvider, this.provideFelicaShortTimeoutServiceOkHttpClientProvider, Rx2SchedulerModule_ProvideIoSchedulerFactory.create(), Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), GsonModule_ProvideWireGsonFactory.create(), this.mobilePaymentsSdkSessionExpiredHandlerProvider));
      this.provideFelicaShortTimeoutAuthenticatedServiceCreatorProvider = DoubleCheck.provider(RetrofitModule_ProvideFelicaShortTimeoutAuthenticatedServiceCreatorFactory.create(this.provideFelicaShortTimeoutAuthenticatedRetrofitProvider));
      this.provideFelicaServiceProvider = DoubleCheck.provider(FelicaServiceReleaseModule_ProvideFelicaServiceFactory.create(this.provideFelicaShortTimeoutAuthenticatedServiceCreatorProvider));
      this.provideFelicaMediumTimeoutServiceOkHttpClientProvider = DoubleCheck.provider(HttpModule_Companion_ProvideFelicaMediumTimeoutServiceOkHttpClientFactory.create(this.provideAuthenticatedOkHttpClientProvider));
      this.provideFelicaMediumTimeoutAuthenticatedRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideFelicaMediumTimeoutAuthenticatedRetrofitFactory.create(this.provideServerProvider, this.provideFelicaMediumTimeoutServiceOkHttpClientProvider, Rx2SchedulerModule_ProvideIoSchedulerFactory.create(), Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), GsonModule_ProvideWireGsonFactory.create(), this.mobilePaymentsSdkSessionExpiredHandlerProvider));
      this.provideFelicaMediumTimeoutAuthenticatedServiceCreatorProvider = DoubleCheck.provider(RetrofitModule_ProvideFelicaMediumTimeoutAuthenticatedServiceCreatorFactory.create(this.provideFelicaMediumTimeoutAuthenticatedRetrofitProvider));
      this.provideFelicaMediumTimeoutServiceProvider = DoubleCheck.provider(FelicaServiceReleaseModule_ProvideFelicaMediumTimeoutServiceFactory.create(this.provideFelicaMediumTimeoutAuthenticatedServiceCreatorProvider));
      this.provideFelicaLongTimeoutServiceOkHttpClientProvider = DoubleCheck.provider(HttpModule_Companion_ProvideFelicaLongTimeoutServiceOkHttpClientFactory.create(this.provideAuthenticatedOkHttpClientProvider));
      this.provideFelicaLongTimeoutAuthenticatedRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideFelicaLongTimeoutAuthenticatedRetrofitFactory.create(this.provideServerProvider, this.provideFelicaLongTimeoutServiceOkHttpClientProvider, Rx2SchedulerModule_ProvideIoSchedulerFactory.create(), Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), GsonModule_ProvideWireGsonFactory.create(), this.mobilePaymentsSdkSessionExpiredHandlerProvider));
      this.provideFelicaLongTimeoutAuthenticatedServiceCreatorProvider = DoubleCheck.provider(RetrofitModule_ProvideFelicaLongTimeoutAuthenticatedServiceCreatorFactory.create(this.provideFelicaLongTimeoutAuthenticatedRetrofitProvider));
      this.provideFelicaLongTimeoutServiceProvider = DoubleCheck.provider(FelicaServiceReleaseModule_ProvideFelicaLongTimeoutServiceFactory.create(this.provideFelicaLongTimeoutAuthenticatedServiceCreatorProvider));
      // Scoped no-op delayer, shared by the TMN payment workflow factory (431) and the payment
      // workflow binding (435).
      this.noOpMiryoWorkerDelayerProvider = DoubleCheck.provider(NoOpMiryoWorkerDelayer_Factory.create());
      this.realEmoneyAnalyticsLoggerProvider = RealEmoneyAnalyticsLogger_Factory.create(this.eventStreamAnalyticsProvider);
      // TMN payment workflow takes all three Felica services, so it must come after 428.
      this.cardreaderTmnPaymentWorkflowFactoryProvider = CardreaderTmnPaymentWorkflowFactory_Factory.create(this.realCardreadersProvider, this.stateLoggerFactoryProvider, this.tmnAudioPlayerProvider, this.provideFelicaServiceProvider, this.provideFelicaMediumTimeoutServiceProvider, this.provideFelicaLongTimeoutServiceProvider, NoopTmnTimings_Factory.create(), this.provideBooleanFeaturesProvider, this.noOpMiryoWorkerDelayerProvider, TmnTransactionIdGenerator_Factory.create(), this.realEmoneyAnalyticsLoggerProvider);
      // One in-payment state object. The interaction workflow (433) and the payment workflow
      // binding (435) must share it to agree on whether a payment is in progress.
      this.v2InPaymentStateProvider = DoubleCheck.provider(V2InPaymentState_Factory.create());
      this.interactionWorkflowProvider = InteractionWorkflow_Factory.create(this.cardreaderEmvPaymentWorkflowFactoryProvider, this.cardreaderRecordWorkflowFactoryProvider, this.cardreaderTmnPaymentWorkflowFactoryProvider, this.realCardreadersProvider, this.v2InPaymentStateProvider, this.stateLoggerFactoryProvider);
      // Real card reader payments, scoped. It combines the shared registry, the interaction
      // workflow and the swipe bus. Magnetic-stripe failures pass through unfiltered here because
      // the filter is the never-filter variant.
      this.provideRealCardreaderPaymentsProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideRealCardreaderPaymentsFactory.create(this.realCardreadersProvider, this.interactionWorkflowProvider, MagSwipeFailureFilter_NeverFilterMagSwipeFailures_Factory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), Rx2SchedulerModule_ProvideComputationSchedulerFactory.create(), this.swipeBusProvider));
      // Payment workflow binding receives the TMN dependencies directly, in the same order as the
      // TMN workflow factory at 431. It also receives the same Felica services, so both paths talk
      // to the same Felica clients.
      this.providePaymentworkflowProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvidePaymentworkflowFactory.create(this.interactionWorkflowProvider, this.provideCardReadersProvider, this.provideEnvironmentProvider, this.stateLoggerFactoryProvider, this.v2InPaymentStateProvider, this.tmnAudioPlayerProvider, this.provideFelicaServiceProvider, this.provideFelicaMediumTimeoutServiceProvider, this.provideFelicaLongTimeoutServiceProvider, NoopTmnTimings_Factory.create(), this.provideBooleanFeaturesProvider, this.noOpMiryoWorkerDelayerProvider, TmnTransactionIdGenerator_Factory.create(), this.realEmoneyAnalyticsLoggerProvider, this.realCardreaderAnalyticsLoggerProvider));
      // Outward payments binding, built on the scoped real payments (434) and payment workflow
      // (435). It must therefore follow both.
      this.provideCardreaderPaymentsProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideCardreaderPaymentsFactory.create(this.provideRealCardreaderPaymentsProvider, this.provideCardReadersProvider, this.providePaymentworkflowProvider, MagSwipeFailureFilter_NeverFilterMagSwipeFailures_Factory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), Rx2SchedulerModule_ProvideComputationSchedulerFactory.create(), this.provideEnvironmentProvider));
      this.provideAppDelegateLocatorProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideAppDelegateLocatorFactory.create());
      // Unscoped, so store-and-forward settings are re-derived from the feature flags on each
      // injection.
      this.provideCardreaderStoreAndForwardSettingsProvider = MobilePaymentsSdkAuthorizationModule_ProvideCardreaderStoreAndForwardSettingsFactory.create(this.provideBooleanFeaturesProvider);
      // Scoped merchant feature flag, read once from the authentication holder when first
      // requested and then cached.
      this.provideMerchantFeatureFlagProvider = DoubleCheck.provider(MobilePaymentsSdkAuthorizationModule_ProvideMerchantFeatureFlagFactory.create(this.mobilePaymentsSdkAuthenticationHolderProvider));
      // Driver, database and storage are each scoped and built in this order, so the whole
      // component shares one SQLite driver and one offline database. A second driver would open
      // the same database independently.
      this.offlinePaymentsSqliteDriverProvider = DoubleCheck.provider(OfflinePaymentsSqliteDriver_Factory.create(this.applicationProvider));
      this.realOfflinePaymentsDatabaseProvider = DoubleCheck.provider(RealOfflinePaymentsDatabase_Factory.create(this.offlinePaymentsSqliteDriverProvider));
      // Offline storage combines the shared database with the connect version, product version
      // code, authentication holder, IO context, date formatting and SDK analytics.
      this.realOfflineStorageProvider = DoubleCheck.provider(RealOfflineStorage_Factory.create(this.realOfflinePaymentsDatabaseProvider, ConnectVersionModule_ProvideConnectVersionFactory.create(), MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionCodeFactory.create(), this.mobilePaymentsSdkAuthenticationHolderProvider, CoroutineContextModule_ProvideIoContextFactory.create(), this.provideDateTimeFormatProvider, this.mobilePaymentsSdkAnalyticsProvider));
    }

  }
}
