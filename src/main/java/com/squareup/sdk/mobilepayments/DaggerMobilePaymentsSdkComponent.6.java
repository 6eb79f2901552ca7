package com.squareup.sdk.mobilepayments;

import android.app.Application;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import anvil.register.service.com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeServiceModule_ProvideMobileAuthorizationCodeServiceFactory;
import anvil.register.service.com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationServiceModule_ProvideMobilePaymentsSdkAuthorizationServiceFactory;
import anvil.register.service.com.squareup.sdk.mobilepayments.services.auth.MultipassAppServiceModule_ProvideMultipassAppServiceFactory;
import com.squareup.analytics.AggregatedAnalyticsEnvironment_Factory;
import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.android.util.AndroidUtilModule_ProvideAudioManagerFactory;
import com.squareup.android.util.ClockModule_ProvideClockFactory;
import com.squareup.android.util.RealPosBuild;
import com.squareup.api.ServiceCreator;
import com.squareup.brandaudio.MediaPlayerFactory_Factory;
import com.squareup.brandaudio.RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory;
import com.squareup.brandaudio.RealSinglePlayBrandAudioPlayer_Factory;
import com.squareup.btscan.BluetoothModule_Companion_ProvideAdapterFactory;
import com.squareup.btscan.BluetoothModule_Companion_ProvidesBluetoothManagerFactory;
import com.squareup.btscan.BluetoothStatusReceiver_Factory;
import com.squareup.btscan.BtPermissionHolder_Factory;
import com.squareup.btscan.RealBluetoothUtils_Factory;
import com.squareup.cardreader.RealRemoteCardreaderMessenger_Factory;
import com.squareup.cardreader.ble.lock.RealBleLock_Factory;
import com.squareup.cardreader.loader.RelinkerLibraryLoaderModule_BindRelinkerLoaderFactory;
import com.squareup.cardreaders.AudioBackendWorkflowFactory_Factory;
import com.squareup.cardreaders.EcrAudioPlayer_Factory;
import com.squareup.cardreaders.EcrBackendWorkflowFactory_Factory;
import com.squareup.cardreaders.EcrNfcCommWorkflowFactory_Impl;
import com.squareup.cardreaders.EcrNfcCommWorkflow_Factory;
import com.squareup.cardreaders.RealCardreadersLifecycleListener_Factory;
import com.squareup.cardreaders.RealNfcTagDetector_Factory;
import com.squareup.cardreaders.StateLoggerFactory_Factory;
import com.squareup.cardreaders.TagCommunicationTeardownRunner_Factory;
import com.squareup.cardreaders.TagCommunication_Factory;
import com.squareup.cardreaders.TagCommunication_Factory_Impl;
import com.squareup.cdphelper.CdpHelperModule_ProvideCdpAnalyticsFactoryFactory;
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger_Factory;
import com.squareup.cdx.cardreaders.CardreadersModule_Companion_ProvideAudioPlayerFactory;
import com.squareup.cdx.cardreaders.CardreadersModule_Companion_ProvideAudioTrackFinisherFactory;
import com.squareup.cdx.cardreaders.CardreadersModule_Companion_ProvideSerialAudioThreadExecutorFactory;
import com.squareup.cdx.cardreaders.CardreadersModule_Companion_ProvideSquarewaveDepsFactory;
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule_Companion_ProvideStateMachineFactoryFactory;
import com.squareup.common.persistence.RealSqliteFileDriver;
import com.squareup.common.persistence.RealSqliteInMemoryDriver;
import com.squareup.consent.status.AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory;
import com.squareup.crash.CrashReporter;
import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.deviceid.DeviceSerialProvider;
import com.squareup.devicename.DeviceNameSettings;
import com.squareup.deviceprofile.v2.RealDeviceProfileIdProvider;
import com.squareup.deviceprofile.v2.RealDeviceProfileIdProvider_Factory;
import com.squareup.drmid.DrmIdPreference;
import com.squareup.drmid.DrmIdPreference_Factory;
import com.squareup.drmid.DrmIdState;
import com.squareup.drmid.DrmIdStateModule_ProvideDrmIdStateSettingFactory;
import com.squareup.drmid.MediaDrmHelper;
import com.squareup.drmid.MediaDrmHelper_Factory;
import com.squareup.drmid.WidevineDrmId;
import com.squareup.drmid.WidevineDrmId_Factory;
import com.squareup.featureflags.RealFeatureFlagsLoginFlowIntegration_Factory;
import com.squareup.featureflags.analytics.FeatureFlagsTimeModule;
import com.squareup.featureflags.analytics.RealFeatureFlagsEventListener;
import com.squareup.featureflags.database.SqlFeatureFlagsPersistence;
import com.squareup.featureflags.network.RealLatestFeatureFlagsLoader;
import com.squareup.gson.GsonModule_ProvideWireGsonFactory;
import com.squareup.http.ConnectVersionModule_ProvideConnectVersionFactory;
import com.squareup.http.HttpModule_Companion_ProvideAuthInterceptorFactory;
import com.squareup.http.HttpModule_Companion_ProvideAuthenticatedConnectOkHttpClientFactory;
import com.squareup.http.HttpModule_Companion_ProvideAuthenticatedOkHttpClientFactory;
import com.squareup.http.HttpReleaseModule_ProvideOkHttpClientBuilderFactory;
import com.squareup.http.Server;
import com.squareup.http.interceptor.AuthHttpInterceptor;
import com.squareup.http.interceptor.AuthHttpInterceptor_Factory;
import com.squareup.http.interceptor.GzipRequestInterceptor_Factory;
import com.squareup.http.interceptor.MacAddressProvider;
import com.squareup.http.interceptor.RealSquareHeaders;
import com.squareup.http.interceptor.RealSquareHeaders_Factory;
import com.squareup.http.interceptor.RegisterHttpInterceptor;
import com.squareup.http.interceptor.RegisterHttpInterceptor_Factory;
import com.squareup.http.interceptor.SpeleoIdGenerator_Factory;
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers;
import com.squareup.jvm.util.DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory;
import com.squareup.location.ValidatedLocationCacheProvider;
import com.squareup.logdriver.featureflags.RealLogdriverFeatureFlagsProvider;
import com.squareup.logdriver.filtering.RealCdpLogFilterPolicy_Factory;
import com.squareup.logobserver.LogRelay;
import com.squareup.logobserver.RealCdpLogObserver_Factory;
import com.squareup.mortar.AppServiceProvider;
import com.squareup.ms.MinesweeperHelper_Factory;
import com.squareup.ms.ReleaseMinesweeperModule_GetMinesweeperFactory;
import com.squareup.ms.ReleaseMinesweeperModule_GetMsFactoryFactory;
import com.squareup.ms.ReleaseMinesweeperModule_ProvideMinesweeperServiceFactory;
import com.squareup.ms.SharedMinesweeperModule_ProvideDataListenerFactory;
import com.squareup.ms.SharedMinesweeperModule_ProvideMinesweeperExecutorServiceFactory;
import com.squareup.ms.SharedMinesweeperModule_ProvideMinesweeperLoggerFactory;
import com.squareup.ms.SharedMinesweeperModule_ProvideMinesweeperTicketFactory;
import com.squareup.ms.SharedMinesweeperModule_ProvideMsFactory;
import com.squareup.ms.SharedMinesweeperModule_ProvideNoopMinesweeperFactory;
import com.squareup.nfcutils.NfcStateReceiver_Factory;
import com.squareup.nfcutils.RealNfcAdapterShim_Factory;
import com.squareup.posencryption.HieroglyphKeyEncryptorModule;
import com.squareup.posencryption.HieroglyphKeyProviderModule;
import com.squareup.sdk.mobilepayments.account.status.RealAccountStatusInfoService_Factory;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkOAuthInterceptor;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkOAuthInterceptor_Factory;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkSessionExpiredHandler;
import com.squareup.sdk.mobilepayments.authorization.RealAuthorizationManager_Factory;
import com.squareup.sdk.mobilepayments.authorization.RealClockSkewDetector_Factory;
import com.squareup.sdk.mobilepayments.authorization.RealMobilePaymentsSdkAuthenticator;
import com.squareup.sdk.mobilepayments.authorization.RealMobilePaymentsSdkAuthenticator_Factory;
import com.squareup.sdk.mobilepayments.environment.Environment;
import com.squareup.sdk.mobilepayments.logging.LoggingModule_Companion_ProvideNativeLibraryLoggingFactory;
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkCardreadersEventLogger_Factory;
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentModule;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkApiCallInterceptor;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkApiCallInterceptor_Factory;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkHttpModule_Companion_ProvideApiOAuthenticatedRetrofitFactory;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkHttpModule_Companion_ProvideConnectOAuthenticatedRetrofitFactory;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkHttpModule_Companion_ProvideOkHttpClientFactory;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkHttpModule_Companion_ProvideRetrofitConnectOAuthServiceCreatorFactory;
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService;
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics_Factory;
import com.squareup.sdk.mobilepayments.shared.android.AndroidPermissionChecker_Factory;
import com.squareup.server.RetrofitModule_ProvideAuthenticatedRetrofitFactory;
import com.squareup.server.RetrofitModule_ProvideAuthenticatedServiceCreatorFactory;
import com.squareup.server.RetrofitModule_ProvideConnectRetrofitFactory;
import com.squareup.server.RetrofitModule_ProvideConnectServiceCreatorFactory;
import com.squareup.squarewave.library.RealSquarewaveLibraryFactory_Factory;
import com.squareup.thread.CoroutineContextModule_ProvideComputationContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideIoContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideMainContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideUnconfinedContextFactory;
import com.squareup.thread.MainThreadModule_ProvideMainThreadEnforcerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideComputationSchedulerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideIoSchedulerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideMainSchedulerFactory;
import com.squareup.thread.executor.MainThread;
import com.squareup.tmn.NoopTmnTimings_Factory;
import com.squareup.wavpool.swipe.AndroidDeviceParamsModule_ProvideAndroidDeviceParamsFactory;
import com.squareup.wavpool.swipe.AndroidDeviceParamsModule_ProvideAudioVolumeFactory;
import com.squareup.wavpool.swipe.AndroidDeviceParamsModule_ProvideInputSampleRateFactory;
import com.squareup.wavpool.swipe.AndroidDeviceParamsModule_ProvideOutputSampleRateFactory;
import com.squareup.wavpool.swipe.AndroidHeadsetConnectionListener_Factory;
import com.squareup.wavpool.swipe.RealVolumeControl_Factory;
import com.squareup.wavpool.swipe.SwipeBus_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import shadow.com.f2prateek.rx.preferences2.Preference;
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

/**
 * Dagger-generated component for the mobile payments SDK.
 * It wires up the providers for analytics, authorization, HTTP clients, minesweeper,
 * feature flags, and the card reader and audio stack.
 */
@DaggerGenerated
public final class DaggerMobilePaymentsSdkComponent {

  /**
   * Holds one provider per binding. Fields are assigned once, during initialization, and read
   * after that. A provider wrapped in DoubleCheck.provider returns the same instance for the life
   * of this component. A bare factory builds a new instance on every get().
   */
  private static final class MobilePaymentsSdkComponentImpl implements MobilePaymentsSdkComponent {
    private Provider<Application> applicationProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<String> applicationIdProvider;

    private Provider<Environment> provideEnvironmentProvider;

    private Provider<Server> provideConnectApiServerProvider;

    private Provider<String> provideAndroidIdProvider;

    private Provider<RxSharedPreferences> provideRxPreferencesProvider;

    private Provider<String> provideInstallationIdProvider;

    private Provider<MacAddressProvider> macAddressProvider;

    private Provider<DeviceSerialProvider> provideDeviceSerialProvider;

    private Provider<DeviceNameSettings> provideDeviceNameSettingsProvider;

    private Provider<MobilePaymentsSdkAppIdentifiers> mobilePaymentsSdkAppIdentifiersProvider;

    private Provider<RealPosBuild> realPosBuildProvider;

    private Provider<Locale> provideLocaleProvider;

    private Provider<String> provideUserAgentProvider;

    private Provider<MainThread> provideAndroidMainThreadProvider;

    private Provider<Server> provideServerProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> provideUnauthenticatedOkHttpClientProvider;

    private Provider<MobilePaymentsSdkAuthenticationHolder> mobilePaymentsSdkAuthenticationHolderProvider;

    private Provider<MobilePaymentsSdkSessionExpiredHandler> mobilePaymentsSdkSessionExpiredHandlerProvider;

    private Provider<Optional<Boolean>> isSuperPosBinaryOptionalOfBooleanProvider;

    private Provider<DeviceIdProvider> provideDeviceIdProvider;

    private Provider<RealLatestFeatureFlagsLoader> realLatestFeatureFlagsLoaderProvider;

    private Provider<SqlFeatureFlagsPersistence> sqlFeatureFlagsPersistenceProvider;

    private Provider<RealFeatureFlagsEventListener> realFeatureFlagsEventListenerProvider;

    private Provider<RealLogdriverFeatureFlagsProvider> realLogdriverFeatureFlagsProvider;

    private Provider<RealSqliteFileDriver> realSqliteFileDriverProvider;

    private Provider<RealSqliteInMemoryDriver> realSqliteInMemoryDriverProvider;

    private Provider<LogRelay> logRelayProvider;

    private Provider<Preference<String>> provideOnboardRedirectPathProvider;

    private Provider<EventStreamAnalytics> eventStreamAnalyticsProvider;

    private Provider<ValidatedLocationCacheProvider> validatedLocationCacheProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    private Provider telephonyProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<Preference<String>> provideAdIdCacheProvider;

    private Provider speleoIdGeneratorProvider;

    private Provider<Preference<DrmIdState>> provideDrmIdStateSettingProvider;

    private Provider<DrmIdPreference> drmIdPreferenceProvider;

    private Provider<MediaDrmHelper> mediaDrmHelperProvider;

    private Provider<Executor> provideExecutorProvider;

    private Provider<WidevineDrmId> widevineDrmIdProvider;

    private Provider<RealDeviceProfileIdProvider> realDeviceProfileIdProvider;

    private Provider<RealSquareHeaders> realSquareHeadersProvider;

    private Provider<RegisterHttpInterceptor> registerHttpInterceptorProvider;

    private Provider<MobilePaymentsSdkAnalytics> mobilePaymentsSdkAnalyticsProvider;

    private Provider<MerchantLocationProvider> provideMerchantLocationProvider;

    private Provider<MobilePaymentsSdkApiCallInterceptor> mobilePaymentsSdkApiCallInterceptorProvider;

    private Provider<Set<Interceptor>> setOfInterceptorProvider;

    private Provider<RealMobilePaymentsSdkAuthenticator> realMobilePaymentsSdkAuthenticatorProvider;

    private Provider<String> oAuthTokenProvider;

    private Provider<String> sessionIdProvider;

    private Provider<MobilePaymentsSdkOAuthInterceptor> mobilePaymentsSdkOAuthInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideConnectOAuthenticatedRetrofitProvider;

    private Provider<ServiceCreator> provideRetrofitConnectOAuthServiceCreatorProvider;

    private Provider<MobileAuthorizationCodeService> provideMobileAuthorizationCodeServiceProvider;

    private Provider<MobileAuthorizationCodeService> provideMobileAuthorizationCodeServiceProvider2;

    private Provider<AuthHttpInterceptor> authHttpInterceptorProvider;

    private Provider<OkHttpClient> provideAuthenticatedConnectOkHttpClientProvider;

    private Provider<Retrofit> provideConnectRetrofitProvider;

    /**
     * This is the second half of the provider setup. It reads fields such as applicationProvider,
     * provideRxPreferencesProvider and the two DelegateFactory placeholders. Those must already be
     * assigned when this method runs. Every DelegateFactory created here is resolved later in this
     * same method, so calling it once completes both cycles.
     */
    private void initialize2(final HieroglyphKeyEncryptorModule hieroglyphKeyEncryptorModuleParam,
        final HieroglyphKeyProviderModule hieroglyphKeyProviderModuleParam,
        final FeatureFlagsTimeModule featureFlagsTimeModuleParam,
        final MobilePaymentsSdkPaymentModule mobilePaymentsSdkPaymentModuleParam,
        final Application applicationParam, final String applicationIdParam,
        final CrashReporter crashReporterParam, final AppServiceProvider appServiceProviderParam) {
      this.provideAdIdCacheProvider = DoubleCheck.provider(MobilePaymentsSdkAndroidModule_ProvideAdIdCacheFactory.create(provideRxPreferencesProvider));
      this.speleoIdGeneratorProvider = DoubleCheck.provider(SpeleoIdGenerator_Factory.create());
      this.provideDrmIdStateSettingProvider = DoubleCheck.provider(DrmIdStateModule_ProvideDrmIdStateSettingFactory.create(provideRxPreferencesProvider));
      this.drmIdPreferenceProvider = DrmIdPreference_Factory.create(provideDrmIdStateSettingProvider);
      this.mediaDrmHelperProvider = MediaDrmHelper_Factory.create(drmIdPreferenceProvider);
      this.provideExecutorProvider = DoubleCheck.provider(MobilePaymentsSdkAndroidModule_ProvideExecutorFactory.create());
      this.widevineDrmIdProvider = DoubleCheck.provider(WidevineDrmId_Factory.create(drmIdPreferenceProvider, mediaDrmHelperProvider, MainThreadModule_ProvideMainThreadEnforcerFactory.create(), provideExecutorProvider));
      this.realDeviceProfileIdProvider = DoubleCheck.provider(RealDeviceProfileIdProvider_Factory.create());
      // The arguments are matched by position to the factory's parameters, not by type. androidId,
      // installationId and userAgent are all String providers, so swapping two of them still
      // compiles but sends the wrong values. This provider is unscoped, so every
      // RegisterHttpInterceptor gets its own headers object. Their sources are shared: Widevine,
      // device profile, ad id and speleo id are all DoubleCheck singletons.
      this.realSquareHeadersProvider = RealSquareHeaders_Factory.create(applicationProvider, provideAndroidIdProvider, provideInstallationIdProvider, macAddressProvider, provideDeviceNameSettingsProvider, provideUserAgentProvider, validatedLocationCacheProvider, provideTelephonyManagerProvider, telephonyProvider, provideConnectivityManagerProvider, provideLocaleProvider, provideDeviceIdProvider, provideDeviceSerialProvider, ClockModule_ProvideClockFactory.create(), provideOnboardRedirectPathProvider, provideAdIdCacheProvider, speleoIdGeneratorProvider, widevineDrmIdProvider, realDeviceProfileIdProvider);
      this.registerHttpInterceptorProvider = RegisterHttpInterceptor_Factory.create(realSquareHeadersProvider, telephonyProvider);
      this.mobilePaymentsSdkAnalyticsProvider = MobilePaymentsSdkAnalytics_Factory.create(eventStreamAnalyticsProvider, applicationProvider, applicationIdProvider);
      // The merchant location is read through the authentication holder and is cached once per
      // component by DoubleCheck.
      this.provideMerchantLocationProvider = DoubleCheck.provider(MobilePaymentsSdkAuthorizationModule_ProvideMerchantLocationFactory.create(mobilePaymentsSdkAuthenticationHolderProvider));
      this.mobilePaymentsSdkApiCallInterceptorProvider = MobilePaymentsSdkApiCallInterceptor_Factory.create(mobilePaymentsSdkAnalyticsProvider, provideMerchantLocationProvider);
      // The 3 and 0 are the sizes of the individual-provider and collection-provider lists. Keep
      // the first number equal to the number of addProvider calls when adding or removing an
      // interceptor. The result is not scoped, so each get() builds a new set and asks each member
      // provider again. The register and API-call interceptors are unscoped, so those are new
      // instances each time. The set carries no ordering between the three.
      this.setOfInterceptorProvider = (Provider) SetFactory.builder(3, 0).addProvider(registerHttpInterceptorProvider).addProvider(GzipRequestInterceptor_Factory.create()).addProvider(mobilePaymentsSdkApiCallInterceptorProvider).build();
      // provideOkHttpClientBuilderProvider was created earlier as a DelegateFactory, and this sets
      // its delegate. No OkHttpClient provider in this class may call get() before this line runs.
      // The delegate is not wrapped in DoubleCheck, so the component keeps no builder of its own.
      // Each client provider that asks for a builder makes a fresh call into the module. The first
      // set carries the three interceptors below. The second set passed is always empty.
      DelegateFactory.setDelegate(provideOkHttpClientBuilderProvider, HttpReleaseModule_ProvideOkHttpClientBuilderFactory.create(applicationProvider, setOfInterceptorProvider, SetFactory.empty()));
      // The authenticator and the OAuth token it supplies depend on each other; its delegate is set further down.
      this.realMobilePaymentsSdkAuthenticatorProvider = (Provider) new DelegateFactory();
      this.oAuthTokenProvider = MobilePaymentsSdkAuthorizationModule_OAuthTokenFactory.create(realMobilePaymentsSdkAuthenticatorProvider, mobilePaymentsSdkAuthenticationHolderProvider);
      this.sessionIdProvider = MobilePaymentsSdkAuthorizationModule_SessionIdFactory.create(realMobilePaymentsSdkAuthenticatorProvider, mobilePaymentsSdkAuthenticationHolderProvider);
      this.mobilePaymentsSdkOAuthInterceptorProvider = MobilePaymentsSdkOAuthInterceptor_Factory.create(oAuthTokenProvider, sessionIdProvider);
      this.provideOkHttpClientProvider = DoubleCheck.provider(MobilePaymentsSdkHttpModule_Companion_ProvideOkHttpClientFactory.create(provideOkHttpClientBuilderProvider, mobilePaymentsSdkOAuthInterceptorProvider, ConnectVersionModule_ProvideConnectVersionFactory.create()));
      this.provideConnectOAuthenticatedRetrofitProvider = DoubleCheck.provider(MobilePaymentsSdkHttpModule_Companion_ProvideConnectOAuthenticatedRetrofitFactory.create(provideConnectApiServerProvider, provideOkHttpClientProvider, Rx2SchedulerModule_ProvideIoSchedulerFactory.create(), Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), GsonModule_ProvideWireGsonFactory.create(), mobilePaymentsSdkSessionExpiredHandlerProvider));
      this.provideRetrofitConnectOAuthServiceCreatorProvider = DoubleCheck.provider(MobilePaymentsSdkHttpModule_Companion_ProvideRetrofitConnectOAuthServiceCreatorFactory.create(provideConnectOAuthenticatedRetrofitProvider));
      this.provideMobileAuthorizationCodeServiceProvider = DoubleCheck.provider(MobileAuthorizationCodeServiceModule_ProvideMobileAuthorizationCodeServiceFactory.create(provideRetrofitConnectOAuthServiceCreatorProvider));
      this.provideMobileAuthorizationCodeServiceProvider2 = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideMobileAuthorizationCodeServiceFactory.create(provideMobileAuthorizationCodeServiceProvider, provideEnvironmentProvider));
      this.authHttpInterceptorProvider = AuthHttpInterceptor_Factory.create(sessionIdProvider);
      this.provideAuthenticatedConnectOkHttpClientProvider = DoubleCheck.provider(HttpModule_Companion_ProvideAuthenticatedConnectOkHttpClientFactory.create(provideOkHttpClientBuilderProvider, authHttpInterceptorProvider));
      this.provideConnectRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideConnectRetrofitFactory.create(provideConnectApiServerProvider, provideAuthenticatedConnectOkHttpClientProvider, Rx2SchedulerModule_ProvideIoSchedulerFactory.create(), Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), GsonModule_ProvideWireGsonFactory.create(), mobilePaymentsSdkSessionExpiredHandlerProvider));
      this.provideConnectServiceCreatorProvider = DoubleCheck.provider(RetrofitModule_ProvideConnectServiceCreatorFactory.create(provideConnectRetrofitProvider));
      this.provideMobilePaymentsSdkAuthorizationServiceProvider = DoubleCheck.provider(MobilePaymentsSdkAuthorizationServiceModule_ProvideMobilePaymentsSdkAuthorizationServiceFactory.create(provideConnectServiceCreatorProvider));
      this.provideReaderSdkAuthServiceProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideReaderSdkAuthServiceFactory.create(provideMobilePaymentsSdkAuthorizationServiceProvider, provideEnvironmentProvider));
      this.provideApiOAuthenticatedRetrofitProvider = DoubleCheck.provider(MobilePaymentsSdkHttpModule_Companion_ProvideApiOAuthenticatedRetrofitFactory.create(provideServerProvider, provideOkHttpClientProvider, Rx2SchedulerModule_ProvideIoSchedulerFactory.create(), Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), GsonModule_ProvideWireGsonFactory.create(), mobilePaymentsSdkSessionExpiredHandlerProvider));
      this.realAccountStatusInfoServiceProvider = RealAccountStatusInfoService_Factory.create(provideApiOAuthenticatedRetrofitProvider);
      this.provideAccountStatusInfoServiceProvider = DoubleCheck.provider(MobilePaymentsSdkEnvironmentModule_ProvideAccountStatusInfoServiceFactory.create(provideEnvironmentProvider, realAccountStatusInfoServiceProvider));
      this.provideAuthInterceptorProvider = DoubleCheck.provider(HttpModule_Companion_ProvideAuthInterceptorFactory.create(sessionIdProvider));
      // This set has one individual provider and no collections. The single auth interceptor is
      // scoped, so each get() of this set yields a set that wraps the same interceptor object.
      this.setOfAuthInterceptorProvider = (Provider) SetFactory.builder(1, 0).addProvider(provideAuthInterceptorProvider).build();
      this.provideAuthenticatedOkHttpClientProvider = DoubleCheck.provider(HttpModule_Companion_ProvideAuthenticatedOkHttpClientFactory.create(provideOkHttpClientBuilderProvider, setOfAuthInterceptorProvider));
      this.provideAuthenticatedRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideAuthenticatedRetrofitFactory.create(provideServerProvider, provideAuthenticatedOkHttpClientProvider, Rx2SchedulerModule_ProvideIoSchedulerFactory.create(), Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), GsonModule_ProvideWireGsonFactory.create(), mobilePaymentsSdkSessionExpiredHandlerProvider));
      this.provideAuthenticatedServiceCreatorProvider = DoubleCheck.provider(RetrofitModule_ProvideAuthenticatedServiceCreatorFactory.create(provideAuthenticatedRetrofitProvider));
      this.provideMultipassAppServiceProvider = DoubleCheck.provider(MultipassAppServiceModule_ProvideMultipassAppServiceFactory.create(provideAuthenticatedServiceCreatorProvider));
      this.provideBooleanFeaturesProvider = DoubleCheck.provider(MobilePaymentsSdkEnvironmentModule_ProvideBooleanFeaturesFactory.create(mobilePaymentsSdkAuthenticationHolderProvider));
      this.provideSquareEndpointEnvironmentResolverProvider = DoubleCheck.provider(MobilePaymentsSdkEnvironmentModule_ProvideSquareEndpointEnvironmentResolverFactory.create(applicationIdProvider));
      this.realCdpLogFilterPolicyProvider = RealCdpLogFilterPolicy_Factory.create(AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory.create());
      this.realCdpLogObserverProvider = RealCdpLogObserver_Factory.create(logRelayProvider);
      this.provideCdpAnalyticsFactoryProvider = DoubleCheck.provider(CdpHelperModule_ProvideCdpAnalyticsFactoryFactory.create(applicationProvider, provideInstallationIdProvider, provideDeviceIdProvider, mobilePaymentsSdkAppIdentifiersProvider, MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionNameFactory.create(), MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionCodeFactory.create(), applicationIdProvider, realPosBuildProvider, provideUnauthenticatedOkHttpClientProvider, provideLocaleProvider, provideOnboardRedirectPathProvider, provideBooleanFeaturesProvider, realLogdriverFeatureFlagsProvider, provideSquareEndpointEnvironmentResolverProvider, realCdpLogFilterPolicyProvider, realSqliteFileDriverProvider, realSqliteInMemoryDriverProvider, CoroutineContextModule_ProvideIoContextFactory.create(), CoroutineContextModule_ProvideComputationContextFactory.create(), realCdpLogObserverProvider, isSuperPosBinaryOptionalOfBooleanProvider));
      this.aggregatedAnalyticsEnvironmentProvider = AggregatedAnalyticsEnvironment_Factory.create(eventStreamAnalyticsProvider, provideCdpAnalyticsFactoryProvider);
      this.provideMinesweeperExecutorServiceProvider = DoubleCheck.provider(SharedMinesweeperModule_ProvideMinesweeperExecutorServiceFactory.create());
      // Minesweeper calls go through the authenticated service creator. They therefore use the
      // line-344 interceptor client on the API server, not the OAuth client.
      this.provideMinesweeperServiceProvider = DoubleCheck.provider(ReleaseMinesweeperModule_ProvideMinesweeperServiceFactory.create(provideAuthenticatedServiceCreatorProvider));
      // The minesweeper ticket needs the minesweeper, which is built later from the same chain.
      this.getMinesweeperProvider = (Provider) new DelegateFactory();
      this.provideMinesweeperTicketProvider = DoubleCheck.provider(SharedMinesweeperModule_ProvideMinesweeperTicketFactory.create(applicationProvider, getMinesweeperProvider));
      this.minesweeperHelperProvider = DoubleCheck.provider(MinesweeperHelper_Factory.create(provideMinesweeperServiceProvider, provideMinesweeperTicketProvider, eventStreamAnalyticsProvider, ClockModule_ProvideClockFactory.create()));
      this.provideDataListenerProvider = SharedMinesweeperModule_ProvideDataListenerFactory.create(minesweeperHelperProvider);
      this.bindRelinkerLoaderProvider = DoubleCheck.provider(RelinkerLibraryLoaderModule_BindRelinkerLoaderFactory.create(applicationProvider, LoggingModule_Companion_ProvideNativeLibraryLoggingFactory.create(), provideBooleanFeaturesProvider));
      this.provideMinesweeperLoggerProvider = SharedMinesweeperModule_ProvideMinesweeperLoggerFactory.create(minesweeperHelperProvider);
      this.provideMsProvider = DoubleCheck.provider(SharedMinesweeperModule_ProvideMsFactory.create(provideMinesweeperExecutorServiceProvider, provideMinesweeperLoggerProvider));
      // The release Ms factory is given both the real inputs and a no-op minesweeper.
      this.getMsFactoryProvider = DoubleCheck.provider(ReleaseMinesweeperModule_GetMsFactoryFactory.create(applicationProvider, provideMinesweeperExecutorServiceProvider, provideDataListenerProvider, provideAndroidMainThreadProvider, bindRelinkerLoaderProvider, provideMinesweeperLoggerProvider, provideMsProvider, SharedMinesweeperModule_ProvideNoopMinesweeperFactory.create()));
      DelegateFactory.setDelegate(getMinesweeperProvider, ReleaseMinesweeperModule_GetMinesweeperFactory.create(getMsFactoryProvider));
      this.realFeatureFlagsLoginFlowIntegrationProvider = RealFeatureFlagsLoginFlowIntegration_Factory.create(realLatestFeatureFlagsLoaderProvider, sqlFeatureFlagsPersistenceProvider, realFeatureFlagsEventListenerProvider);
      this.provideDateTimeFormatProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_ProvideDateTimeFormatFactory.create());
      this.realClockSkewDetectorProvider = DoubleCheck.provider(RealClockSkewDetector_Factory.create(mobilePaymentsSdkAuthenticationHolderProvider, applicationProvider, provideDateTimeFormatProvider));
      // Fills in the authenticator placeholder. Two chains loop back to it. One runs from the
      // authorization code service through provideOkHttpClientProvider and the OAuth interceptor
      // to oAuthTokenProvider. The other runs from the reader SDK auth service through the Connect
      // client and authHttpInterceptor to sessionIdProvider. No get() on either token provider may
      // happen before this line. DelegateFactory.setDelegate also fails if the delegate is already
      // set, so this must stay the only call for this field. The DoubleCheck wrapper gives every
      // consumer the same authenticator.
      DelegateFactory.setDelegate(realMobilePaymentsSdkAuthenticatorProvider, DoubleCheck.provider(RealMobilePaymentsSdkAuthenticator_Factory.create(provideResourcesProvider, DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory.create(), ClockModule_ProvideClockFactory.create(), applicationIdProvider, provideMobileAuthorizationCodeServiceProvider2, provideReaderSdkAuthServiceProvider, provideAccountStatusInfoServiceProvider, provideMultipassAppServiceProvider, mobilePaymentsSdkAuthenticationHolderProvider, mobilePaymentsSdkAnalyticsProvider, aggregatedAnalyticsEnvironmentProvider, getMinesweeperProvider, realFeatureFlagsLoginFlowIntegrationProvider, CoroutineContextModule_ProvideMainContextFactory.create(), Rx2SchedulerModule_ProvideComputationSchedulerFactory.create(), realClockSkewDetectorProvider)));
      this.uiThreadHandlerProvider = DoubleCheck.provider(MobilePaymentsSdkCoreModule_Companion_UiThreadHandlerFactory.create());
      this.realAuthorizationManagerProvider = DoubleCheck.provider(RealAuthorizationManager_Factory.create(realMobilePaymentsSdkAuthenticatorProvider, uiThreadHandlerProvider, mobilePaymentsSdkAnalyticsProvider));
      this.androidPermissionCheckerProvider = AndroidPermissionChecker_Factory.create(applicationProvider);
      this.providesBluetoothManagerProvider = BluetoothModule_Companion_ProvidesBluetoothManagerFactory.create(applicationProvider);
      this.btPermissionHolderProvider = DoubleCheck.provider(BtPermissionHolder_Factory.create());
      this.realBluetoothUtilsProvider = DoubleCheck.provider(RealBluetoothUtils_Factory.create(applicationProvider, providesBluetoothManagerProvider, btPermissionHolderProvider));
      this.provideAdapterProvider = BluetoothModule_Companion_ProvideAdapterFactory.create(realBluetoothUtilsProvider, providesBluetoothManagerProvider);
      this.realCardreadersLifecycleListenerProvider = DoubleCheck.provider(RealCardreadersLifecycleListener_Factory.create(applicationProvider));
      this.realBleLockProvider = RealBleLock_Factory.create(applicationProvider, realCardreadersLifecycleListenerProvider);
      this.provideStateMachineFactoryProvider = DoubleCheck.provider(RealHardwareCardreadersModule_Companion_ProvideStateMachineFactoryFactory.create(applicationProvider, provideAdapterProvider, NoopTmnTimings_Factory.create(), provideAndroidMainThreadProvider, realBleLockProvider, CoroutineContextModule_ProvideMainContextFactory.create(), CoroutineContextModule_ProvideUnconfinedContextFactory.create()));
      this.androidHeadsetConnectionListenerProvider = AndroidHeadsetConnectionListener_Factory.create(applicationProvider);
      this.swipeBusProvider = DoubleCheck.provider(SwipeBus_Factory.create());
      this.provideSquarewaveDepsProvider = CardreadersModule_Companion_ProvideSquarewaveDepsFactory.create(swipeBusProvider, MobilePaymentsSdkCoreModule_Companion_ProvideBadEventSinkFactory.create(), applicationProvider, provideAndroidMainThreadProvider, provideTelephonyManagerProvider);
      this.realSquarewaveLibraryFactoryProvider = RealSquarewaveLibraryFactory_Factory.create(provideSquarewaveDepsProvider);
      this.realCardreaderAnalyticsLoggerProvider = RealCardreaderAnalyticsLogger_Factory.create(eventStreamAnalyticsProvider, provideBooleanFeaturesProvider);
      this.stateLoggerFactoryProvider = StateLoggerFactory_Factory.create(provideBooleanFeaturesProvider, realCardreaderAnalyticsLoggerProvider);
      this.provideOutputSampleRateProvider = AndroidDeviceParamsModule_ProvideOutputSampleRateFactory.create(AndroidDeviceParamsModule_ProvideAndroidDeviceParamsFactory.create());
      this.provideInputSampleRateProvider = AndroidDeviceParamsModule_ProvideInputSampleRateFactory.create(AndroidDeviceParamsModule_ProvideAndroidDeviceParamsFactory.create());
      this.provideAudioTrackFinisherProvider = CardreadersModule_Companion_ProvideAudioTrackFinisherFactory.create(provideAndroidMainThreadProvider, provideInputSampleRateProvider);
      this.provideAudioPlayerProvider = DoubleCheck.provider(CardreadersModule_Companion_ProvideAudioPlayerFactory.create(provideOutputSampleRateProvider, provideAudioTrackFinisherProvider));
      this.provideAudioManagerProvider = AndroidUtilModule_ProvideAudioManagerFactory.create(applicationProvider);
      this.provideAudioVolumeProvider = AndroidDeviceParamsModule_ProvideAudioVolumeFactory.create(AndroidDeviceParamsModule_ProvideAndroidDeviceParamsFactory.create());
      this.realVolumeControlProvider = DoubleCheck.provider(RealVolumeControl_Factory.create(provideAudioManagerProvider, provideAudioVolumeProvider));
      this.audioBackendWorkflowFactoryProvider = AudioBackendWorkflowFactory_Factory.create(realSquarewaveLibraryFactoryProvider, stateLoggerFactoryProvider, realCardreadersLifecycleListenerProvider, provideAudioPlayerProvider, realVolumeControlProvider, provideInputSampleRateProvider, provideOutputSampleRateProvider, CardreadersModule_Companion_ProvideSerialAudioThreadExecutorFactory.create());
      this.bluetoothStatusReceiverProvider = DoubleCheck.provider(BluetoothStatusReceiver_Factory.create(realBluetoothUtilsProvider, applicationProvider));
      this.realNfcTagDetectorProvider = DoubleCheck.provider(RealNfcTagDetector_Factory.create());
      this.tagCommunicationTeardownRunnerProvider = DoubleCheck.provider(TagCommunicationTeardownRunner_Factory.create(CoroutineContextModule_ProvideIoContextFactory.create()));
      // Each TagCommunication gets a new instance from this factory. They all share the one scoped
      // teardown runner, which runs on the IO coroutine context.
      this.tagCommunicationProvider = TagCommunication_Factory.create(tagCommunicationTeardownRunnerProvider);
      // This wraps the TagCommunication provider in its factory interface. The ECR NFC workflow
      // receives a factory, not a single TagCommunication.
      this.factoryProvider = TagCommunication_Factory_Impl.createFactoryProvider(tagCommunicationProvider);
      this.ecrNfcCommWorkflowProvider = EcrNfcCommWorkflow_Factory.create(realNfcTagDetectorProvider, factoryProvider);
      this.ecrNfcCommWorkflowFactoryProvider = EcrNfcCommWorkflowFactory_Impl.createFactoryProvider(ecrNfcCommWorkflowProvider);
      this.provideAudioHandlerThreadProvider = DoubleCheck.provider(MobilePaymentsSdkSonicBrandingModule_Companion_ProvideAudioHandlerThreadFactory.create());
      this.provideSerialAudioThreadExecutorProvider = DoubleCheck.provider(MobilePaymentsSdkSonicBrandingModule_Companion_ProvideSerialAudioThreadExecutorFactory.create(provideAudioHandlerThreadProvider));
      this.realSinglePlayBrandAudioPlayerProvider = RealSinglePlayBrandAudioPlayer_Factory.create(applicationProvider, provideSerialAudioThreadExecutorProvider, MediaPlayerFactory_Factory.create(), RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory.create());
      this.ecrAudioPlayerProvider = EcrAudioPlayer_Factory.create(realSinglePlayBrandAudioPlayerProvider);
      this.ecrBackendWorkflowFactoryProvider = EcrBackendWorkflowFactory_Factory.create(ecrNfcCommWorkflowFactoryProvider, ecrAudioPlayerProvider, stateLoggerFactoryProvider);
      this.realNfcAdapterShimProvider = DoubleCheck.provider(RealNfcAdapterShim_Factory.create(applicationProvider));
      // The NFC state receiver and the NFC adapter shim are both scoped. One receiver watches one
      // adapter shim per component.
      this.nfcStateReceiverProvider = DoubleCheck.provider(NfcStateReceiver_Factory.create(applicationProvider, realNfcAdapterShimProvider));
      this.mobilePaymentsSdkCardreadersEventLoggerProvider = MobilePaymentsSdkCardreadersEventLogger_Factory.create(mobilePaymentsSdkAnalyticsProvider);
      this.realRemoteCardreaderMessengerProvider = DoubleCheck.provider(RealRemoteCardreaderMessenger_Factory.create(NoopTmnTimings_Factory.create()));
    }
  }
}
