package com.squareup.sdk.mobilepayments;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.view.WindowManager;

import anvil.register.featureflags.com.squareup.cryptoattestation.compatibilitycheck.featureflags.KeystoreBlockedDeviceListFeatureFlagsModule_ProvidesKeystoreBlockedDeviceListFactory;
import anvil.register.featureflags.com.squareup.cryptoattestation.compatibilitycheck.featureflags.NfcBlockedDeviceListFeatureFlagsModule_ProvidesNfcBlockedDeviceListFactory;
import anvil.register.featureflags.com.squareup.cryptoattestation.compatibilitycheck.featureflags.UseCachedCompatibilityReportFeatureFlag_UseCachedCompatibilityReportFeatureFlagsModule_ProvidesUseCachedCompatibilityReportFactory;
import anvil.register.featureflags.com.squareup.featureflags.BackgroundRefreshInitialDelaySecondsFeatureFlagsModule_ProvidesBackgroundRefreshInitialDelaySecondsFactory;
import anvil.register.featureflags.com.squareup.featureflags.BackgroundRefreshIntervalSecondsFeatureFlagsModule_ProvidesBackgroundRefreshIntervalSecondsFactory;
import anvil.register.featureflags.com.squareup.featureflags.BackgroundRefreshesEnabledFeatureFlagsModule_ProvidesBackgroundRefreshesEnabledFactory;
import anvil.register.featureflags.com.squareup.featureflags.FeatureFlagsInitialRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsInitialRetryBackoffSecondsFactory;
import anvil.register.featureflags.com.squareup.featureflags.FeatureFlagsMaxRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsMaxRetryBackoffSecondsFactory;
import anvil.register.featureflags.com.squareup.featureflags.FeatureFlagsRefreshIntervalSecondsFeatureFlagsModule_ProvidesFeatureFlagsRefreshIntervalSecondsFactory;
import anvil.register.featureflags.com.squareup.featureflags.FeatureFlagsStaleFlagNumDaysFeatureFlagsModule_ProvidesFeatureFlagsStaleFlagNumDaysFactory;
import anvil.register.featureflags.com.squareup.logdriver.featureflags.LogdriverDiskStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverDiskStorageSizeBytesFactory;
import anvil.register.featureflags.com.squareup.logdriver.featureflags.LogdriverDiskUsageReductionEnabledFeatureFlagsModule_ProvidesLogdriverDiskUsageReductionEnabledFactory;
import anvil.register.featureflags.com.squareup.logdriver.featureflags.LogdriverInMemoryStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverInMemoryStorageSizeBytesFactory;
import anvil.register.featureflags.com.squareup.logdriver.featureflags.LogdriverMaxEventSizeBytesFeatureFlagsModule_ProvidesLogdriverMaxEventSizeBytesFactory;
import anvil.register.featureflags.com.squareup.logdriver.featureflags.LogdriverShouldLogEs1ViewEventsFeatureFlagsModule_ProvidesLogdriverShouldLogEs1ViewEventsFactory;
import anvil.register.featureflags.com.squareup.payment.CanUseOfflineOrdersForNextGenFlagFeatureFlagsModule_ProvidesCanUseOfflineOrdersForNextGenFlagFactory;
import anvil.register.service.com.squareup.featureflags.network.FeatureFlagsServiceModule_ProvideFeatureFlagsServiceFactory;

import com.google.gson.Gson;
import com.squareup.analytics.EventStreamAnalytics_Factory;
import com.squareup.analytics.HoldLogEventsStatus_Factory;
import com.squareup.android.activity.RealAndroidConfigurationChangeMonitor;
import com.squareup.android.activity.RealAndroidConfigurationChangeMonitor_Factory;
import com.squareup.android.util.AndroidUtilModule_ProvideAndroidIdFactory;
import com.squareup.android.util.AndroidUtilModule_ProvideConnectivityManagerFactory;
import com.squareup.android.util.AndroidUtilModule_ProvideFilesDirectoryFactory;
import com.squareup.android.util.AndroidUtilModule_ProvideLocaleFactory;
import com.squareup.android.util.AndroidUtilModule_ProvideLocationManagerFactory;
import com.squareup.android.util.AndroidUtilModule_ProvideResourcesFactory;
import com.squareup.android.util.AndroidUtilModule_ProvideTelephonyManagerFactory;
import com.squareup.android.util.AndroidUtilModule_ProvideWifiManagerFactory;
import com.squareup.android.util.AndroidUtilModule_ProvideWindowManagerFactory;
import com.squareup.android.util.ClockModule_ProvideClockFactory;
import com.squareup.android.util.PosBuildModule_Companion_RegisterVersionNameFactory;
import com.squareup.android.util.RealPosBuild;
import com.squareup.android.util.RealPosBuild_Factory;
import com.squareup.api.ServiceCreator;
import com.squareup.backgroundworker.RealBackgroundWorkManager;
import com.squareup.backgroundworker.RealBackgroundWorkManager_Factory;
import com.squareup.backgroundworker.RealWorkManagerProvider;
import com.squareup.backgroundworker.RealWorkManagerProvider_Factory;
import com.squareup.common.persistence.RealSqliteFileDriver_Factory;
import com.squareup.common.persistence.RealSqliteInMemoryDriver_Factory;
import com.squareup.consent.status.AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory;
import com.squareup.core.location.CommonLocationModule_Companion_ProvideLastBestLocationPersistentFactory;
import com.squareup.core.location.CommonLocationModule_Companion_ProvideLocationComparerFactory;
import com.squareup.core.location.comparer.LocationComparer;
import com.squareup.crash.CrashReporter;
import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.deviceid.DeviceSerialProvider;
import com.squareup.deviceid.RealDeviceSerialProvider;
import com.squareup.deviceid.RealDeviceSerialProvider_Factory;
import com.squareup.devicename.AndroidDeviceNameProvider;
import com.squareup.devicename.AndroidDeviceNameProvider_Factory;
import com.squareup.devicename.AppLocalDeviceNameSettings;
import com.squareup.devicename.AppLocalDeviceNameSettings_Factory;
import com.squareup.devicename.DeviceNameSettings;
import com.squareup.featureflags.FeatureFlag;
import com.squareup.featureflags.FeatureFlagValueExtractor_Factory;
import com.squareup.featureflags.FeatureFlagsDbModule_ProvideDatabaseFileFactory;
import com.squareup.featureflags.FeatureFlagsDbModule_ProvidesDatabaseDriverFactory;
import com.squareup.featureflags.FeatureFlagsDbModule_ProvidesDatabaseFactory;
import com.squareup.featureflags.FeatureFlagsDbModule_ProvidesDedicatedDatabaseThreadFactory;
import com.squareup.featureflags.FeatureFlagsInMemoryStorage;
import com.squareup.featureflags.FeatureFlagsInMemoryStorage_Factory;
import com.squareup.featureflags.FeatureFlagsSharedPrefsProvider_ProvideDevicePreferencesFactory;
import com.squareup.featureflags.FeatureFlagsThreadModule_ProvidesBootstrapThreadFactory;
import com.squareup.featureflags.RealFeatureFlagsClient;
import com.squareup.featureflags.RealFeatureFlagsClient_Factory;
import com.squareup.featureflags.RealFeatureFlagsOrchestrator_Factory;
import com.squareup.featureflags.analytics.AnalyticsEventsRelay_Factory;
import com.squareup.featureflags.analytics.FeatureFlagsTimeModule;
import com.squareup.featureflags.analytics.FeatureFlagsTimeModule_ProvideClockFactory;
import com.squareup.featureflags.analytics.FeatureFlagsTimeModule_ProvideCurrentTimeFactory;
import com.squareup.featureflags.analytics.RealDatabaseAnalytics_Factory;
import com.squareup.featureflags.analytics.RealFeatureFlagsEventListener_Factory;
import com.squareup.featureflags.attributes.AllAdditionalDeviceAttributes;
import com.squareup.featureflags.attributes.AllAdditionalDeviceAttributes_Factory;
import com.squareup.featureflags.attributes.CoreDeviceFeatureFlagsAttributes;
import com.squareup.featureflags.attributes.CoreDeviceFeatureFlagsAttributes_Factory;
import com.squareup.featureflags.database.PersistedTypesMapper;
import com.squareup.featureflags.database.PersistedTypesMapper_Factory;
import com.squareup.featureflags.database.RealFeatureFlagsPersistenceCleanupTasks_Factory;
import com.squareup.featureflags.database.SqlFeatureFlagsPersistence_Factory;
import com.squareup.featureflags.impl.Database;
import com.squareup.featureflags.network.FeatureFlagsService;
import com.squareup.featureflags.network.FeatureFlagsServiceMapper;
import com.squareup.featureflags.network.FeatureFlagsServiceMapper_Factory;
import com.squareup.featureflags.network.RealLatestFeatureFlagsLoader;
import com.squareup.featureflags.network.RealLatestFeatureFlagsLoader_Factory;
import com.squareup.featureflags.network.RealLatestFlagsLoadScheduler;
import com.squareup.featureflags.network.RealLatestFlagsLoadScheduler_Factory;
import com.squareup.featureflags.prebootstrapflags.SharedPrefsBackedPreBootstrapFlagValueProvider_Factory;
import com.squareup.gson.GsonModule_ProvideGsonFactory;
import com.squareup.gson.GsonModule_ProvideWireGsonFactory;
import com.squareup.http.HttpModule_Companion_ProvideUnauthenticatedOkHttpClientFactory;
import com.squareup.http.RealDeviceInformationModule_ProvideDeviceInformationFactory;
import com.squareup.http.Server;
import com.squareup.http.interceptor.MacAddressProvider;
import com.squareup.http.interceptor.MacAddressProvider_Factory;
import com.squareup.http.interceptor.Telephony_Factory;
import com.squareup.http.useragent.EnvironmentDiscovery;
import com.squareup.http.useragent.EnvironmentDiscovery_Factory;
import com.squareup.http.useragent.NoReaderSdkBucketBinIdModule_ProvideReaderSdkBucketBinIdFactory;
import com.squareup.http.useragent.UserAgentModule_ProvideUserAgentFactory;
import com.squareup.http.useragent.UserAgentModule_ProvideUserAgentIdFactory;
import com.squareup.http.useragent.UserAgentProvider;
import com.squareup.http.useragent.UserAgentProvider_Factory;
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers;
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers_Factory;
import com.squareup.jvm.util.DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory;
import com.squareup.location.AndroidGeoLocationMonitor_Factory;
import com.squareup.location.ValidatedLocationCacheProvider_Factory;
import com.squareup.logdriver.featureflags.RealLogdriverFeatureFlagsProvider_Factory;
import com.squareup.logdriver.filtering.RealEs1LogFilterPolicy_Factory;
import com.squareup.logdriver.filtering.RealEs2LogFilterPolicy_Factory;
import com.squareup.logobserver.LogRelayModule_Companion_ProvideLogRelayExecutorFactory;
import com.squareup.logobserver.LogRelay_Factory;
import com.squareup.logobserver.RealEs1LogObserver_Factory;
import com.squareup.logobserver.RealEs2LogObserver_Factory;
import com.squareup.mortar.AppServiceProvider;
import com.squareup.persistent.DefaultPersistentFactory_Factory;
import com.squareup.posencryption.HieroglyphKeyEncryptorModule;
import com.squareup.posencryption.HieroglyphKeyProviderModule;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder_Factory;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkSessionExpiredHandler;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkSessionExpiredHandler_Factory;
import com.squareup.sdk.mobilepayments.environment.Environment;
import com.squareup.sdk.mobilepayments.logging.LoggingModule_Companion_ProvideOnboardRedirectPathFactory;
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentModule;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkHttpModule_Companion_ProvideConnectApiServerFactory;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkHttpModule_Companion_ProvideInstallationIdFactory;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkHttpModule_Companion_ProvideRegisterGsonFactory;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkHttpModule_Companion_ProvideServerFactory;
import com.squareup.server.RetrofitModule_ProvideUnauthenticatedProtoServiceCreatorFactory;
import com.squareup.server.RetrofitModule_ProvideUnauthenticatedRetrofitFactory;
import com.squareup.server.analytics.Es1BatchUploader;
import com.squareup.server.analytics.Es1BatchUploader_Factory;
import com.squareup.server.analytics.Es2BatchUploader_Factory;
import com.squareup.server.analytics.EventStreamModule_ProvideEventStreamFactory;
import com.squareup.server.analytics.EventStreamModule_ProvideEventStreamV2Factory;
import com.squareup.server.analytics.EventStreamProdServiceModule_ProvideEventStreamServiceFactory;
import com.squareup.server.analytics.EventStreamService;
import com.squareup.settings.InstallationIdGenerator;
import com.squareup.settings.InstallationIdGenerator_Factory;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.thread.CoroutineContextModule_ProvideComputationContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideIoContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideMainContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideSerialComputationContextFactory;
import com.squareup.thread.FileThreadExecutorModule_ProvideFileThreadExecutorFactory;
import com.squareup.thread.FileThreadHolder_Factory;
import com.squareup.thread.MainThreadModule_ProvideAndroidMainThreadFactory;
import com.squareup.thread.MainThreadModule_ProvideMainThreadEnforcerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideIoSchedulerFactory;
import com.squareup.thread.Rx2SchedulerModule_ProvideMainSchedulerFactory;
import com.squareup.thread.executor.MainThread;
import com.squareup.time.CurrentTime;
import com.squareup.time.RealCurrentTime;
import com.squareup.time.RealCurrentTimeZone;
import com.squareup.time.RealCurrentTimeZone_Factory;
import com.squareup.time.RealCurrentTime_Factory;
import com.squareup.time.TimeInfoChangedMonitor;
import com.squareup.time.TimeInfoChangedMonitor_Factory;
import com.squareup.utilities.ui.RealDevice;
import com.squareup.utilities.ui.RealDevice_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import okhttp3.OkHttpClient;

import org.threeten.bp.Clock;

import retrofit2.Retrofit;

import shadow.com.f2prateek.rx.preferences2.Preference;
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

@DaggerGenerated
public final class DaggerMobilePaymentsSdkComponent {

  private static final class MobilePaymentsSdkComponentImpl implements MobilePaymentsSdkComponent {
    private Provider<Application> applicationProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<String> applicationIdProvider;

    private Provider<Environment> provideEnvironmentProvider;

    private Provider<Server> provideConnectApiServerProvider;

    private Provider<String> provideAndroidIdProvider;

    private Provider<SharedPreferences> provideDevicePreferencesProvider;

    private Provider<RxSharedPreferences> provideRxPreferencesProvider;

    private Provider<InstallationIdGenerator> installationIdGeneratorProvider;

    private Provider<String> provideInstallationIdProvider;

    private Provider<WifiManager> provideWifiManagerProvider;

    private Provider<MacAddressProvider> macAddressProvider;

    private Provider<Preference<String>> provideDeviceNamePrefProvider;

    private Provider<RealDeviceSerialProvider> realDeviceSerialProvider;

    private Provider<DeviceSerialProvider> provideDeviceSerialProvider;

    private Provider<AndroidDeviceNameProvider> androidDeviceNameProvider;

    private Provider<AppLocalDeviceNameSettings> appLocalDeviceNameSettingsProvider;

    private Provider<DeviceNameSettings> provideDeviceNameSettingsProvider;

    private Provider<MobilePaymentsSdkAppIdentifiers> mobilePaymentsSdkAppIdentifiersProvider;

    private Provider<String> provideUserAgentIdProvider;

    private Provider<RealPosBuild> realPosBuildProvider;

    private Provider<String> registerVersionNameProvider;

    private Provider<EnvironmentDiscovery> environmentDiscoveryProvider;

    private Provider<Locale> provideLocaleProvider;

    private Provider<UserAgentProvider> userAgentProvider;

    private Provider<String> provideUserAgentProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<MainThread> provideAndroidMainThreadProvider;

    private Provider<LocationComparer> provideLocationComparerProvider;

    private Provider<Server> provideServerProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> provideUnauthenticatedOkHttpClientProvider;

    private Provider<RealAndroidConfigurationChangeMonitor> realAndroidConfigurationChangeMonitorProvider;

    private Provider<RealDevice> realDeviceProvider;

    private Provider<MobilePaymentsSdkAuthenticationHolder> mobilePaymentsSdkAuthenticationHolderProvider;

    private Provider<MobilePaymentsSdkSessionExpiredHandler> mobilePaymentsSdkSessionExpiredHandlerProvider;

    private Provider<Retrofit> provideUnauthenticatedRetrofitProvider;

    private Provider<ServiceCreator> provideUnauthenticatedProtoServiceCreatorProvider;

    private Provider<EventStreamService> provideEventStreamServiceProvider;

    private Provider<Es1BatchUploader> es1BatchUploaderProvider;

    private Provider<Gson> provideRegisterGsonProvider;

    private Provider<WindowManager> provideWindowManagerProvider;

    private Provider<Set<FeatureFlag>> setOfFeatureFlagProvider;

    private Provider<FeatureFlagsService> provideFeatureFlagsServiceProvider;

    private Provider<Optional<Boolean>> isSuperPosBinaryOptionalOfBooleanProvider;

    private Provider<CoreDeviceFeatureFlagsAttributes> coreDeviceFeatureFlagsAttributesProvider;

    private Provider<AllAdditionalDeviceAttributes> allAdditionalDeviceAttributesProvider;

    private Provider<FeatureFlagsServiceMapper> featureFlagsServiceMapperProvider;

    private Provider<DeviceIdProvider> provideDeviceIdProvider;

    private Provider<RealLatestFeatureFlagsLoader> realLatestFeatureFlagsLoaderProvider;

    private Provider<RealWorkManagerProvider> realWorkManagerProvider;

    private Provider<RealBackgroundWorkManager> realBackgroundWorkManagerProvider;

    private Provider<TimeInfoChangedMonitor> timeInfoChangedMonitorProvider;

    private Provider<RealCurrentTimeZone> realCurrentTimeZoneProvider;

    private Provider<RealCurrentTime> realCurrentTimeProvider;

    private Provider<CurrentTime> provideCurrentTimeProvider;

    private Provider<RealFeatureFlagsClient> realFeatureFlagsClientProvider;

    private Provider<RealLatestFlagsLoadScheduler> realLatestFlagsLoadSchedulerProvider;

    private Provider<FeatureFlagsInMemoryStorage> featureFlagsInMemoryStorageProvider;

    private Provider<SqlDriver> providesDatabaseDriverProvider;

    private Provider<Database> providesDatabaseProvider;

    private Provider<Clock> provideClockProvider;

    private Provider<PersistedTypesMapper> persistedTypesMapperProvider;

    private Provider<CoroutineContext> providesDedicatedDatabaseThreadProvider;

    private Provider telephonyProvider;

    /**
     * Fields are read when each factory is created, not when it is first used, so every provider
     * must be assigned before any later line passes it along; moving a line above its dependency
     * hands a null provider to the factory and fails only on first get(). DoubleCheck-wrapped
     * bindings yield one shared instance for the life of the component, and all others build a new
     * object on every get().
     */
    private void initialize(HieroglyphKeyEncryptorModule hieroglyphKeyEncryptorModuleParam,
        HieroglyphKeyProviderModule hieroglyphKeyProviderModuleParam,
        FeatureFlagsTimeModule featureFlagsTimeModuleParam,
        MobilePaymentsSdkPaymentModule mobilePaymentsSdkPaymentModule, Application applicationParam,
        String applicationId, CrashReporter crashReporter, AppServiceProvider appServiceProvider) {
      // Wraps the passed instance as a fixed provider; Dagger rejects a null instance here, so the
      // application must be non-null.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.provideResourcesProvider = AndroidUtilModule_ProvideResourcesFactory.create(applicationProvider);
      // The application ID is fixed for the component's lifetime and feeds the environment and
      // both event streams.
      this.applicationIdProvider = InstanceFactory.create(applicationId);
      // Memoized so both server bindings below derive from the same Environment instance, chosen
      // once from the application ID and application.
      this.provideEnvironmentProvider = DoubleCheck.provider(MobilePaymentsSdkEnvironmentModule_ProvideEnvironmentFactory.create(applicationIdProvider, applicationProvider));
      this.provideConnectApiServerProvider = DoubleCheck.provider(MobilePaymentsSdkHttpModule_Companion_ProvideConnectApiServerFactory.create(provideEnvironmentProvider));
      this.provideAndroidIdProvider = AndroidUtilModule_ProvideAndroidIdFactory.create(applicationProvider);
      // Memoized so the Rx preferences, installation ID, device name preference and authentication
      // holder all share one SharedPreferences instance.
      this.provideDevicePreferencesProvider = DoubleCheck.provider(MobilePaymentsSdkAndroidModule_ProvideDevicePreferencesFactory.create(applicationProvider));
      this.provideRxPreferencesProvider = DoubleCheck.provider(MobilePaymentsSdkAndroidModule_ProvideRxPreferencesFactory.create(provideDevicePreferencesProvider));
      this.installationIdGeneratorProvider = InstallationIdGenerator_Factory.create(DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory.create());
      // Not memoized: each get() goes back to the preferences and the generator. The device ID
      // binding wraps it in a single instance, while the event streams hold this unscoped
      // provider.
      this.provideInstallationIdProvider = MobilePaymentsSdkHttpModule_Companion_ProvideInstallationIdFactory.create(provideRxPreferencesProvider, installationIdGeneratorProvider);
      this.provideWifiManagerProvider = AndroidUtilModule_ProvideWifiManagerFactory.create(applicationProvider);
      // The Wi-Fi manager is looked up on each get(), but the MAC address provider is built only
      // once.
      this.macAddressProvider = DoubleCheck.provider(MacAddressProvider_Factory.create(provideWifiManagerProvider));
      this.provideDeviceNamePrefProvider = MobilePaymentsSdkAndroidModule_ProvideDeviceNamePrefFactory.create(provideRxPreferencesProvider);
      this.realDeviceSerialProvider = DoubleCheck.provider(RealDeviceSerialProvider_Factory.create(applicationProvider));
      this.provideDeviceSerialProvider = MobilePaymentsSdkAndroidModule_ProvideDeviceSerialProviderFactory.create(realDeviceSerialProvider);
      this.androidDeviceNameProvider = AndroidDeviceNameProvider_Factory.create(applicationProvider);
      // Memoized so the stored name preference, serial and Android device name are read through
      // one settings object; the binding below exposes that same instance.
      this.appLocalDeviceNameSettingsProvider = DoubleCheck.provider(AppLocalDeviceNameSettings_Factory.create(provideDeviceNamePrefProvider, provideDeviceSerialProvider, androidDeviceNameProvider));
      this.provideDeviceNameSettingsProvider = DoubleCheck.provider(MobilePaymentsSdkAndroidModule_ProvideDeviceNameSettingsFactory.create(appLocalDeviceNameSettingsProvider));
      this.mobilePaymentsSdkAppIdentifiersProvider = MobilePaymentsSdkAppIdentifiers_Factory.create(applicationProvider);
      this.provideUserAgentIdProvider = UserAgentModule_ProvideUserAgentIdFactory.create(mobilePaymentsSdkAppIdentifiersProvider);
      this.realPosBuildProvider = RealPosBuild_Factory.create(applicationProvider);
      this.registerVersionNameProvider = PosBuildModule_Companion_RegisterVersionNameFactory.create(realPosBuildProvider);
      this.environmentDiscoveryProvider = DoubleCheck.provider(EnvironmentDiscovery_Factory.create());
      this.provideLocaleProvider = AndroidUtilModule_ProvideLocaleFactory.create(applicationProvider);
      // Built once and then reused, so every user-agent string comes from the same provider
      // instance.
      this.userAgentProvider = DoubleCheck.provider(UserAgentProvider_Factory.create(provideUserAgentIdProvider, registerVersionNameProvider, MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionNameFactory.create(), NoReaderSdkBucketBinIdModule_ProvideReaderSdkBucketBinIdFactory.create(), environmentDiscoveryProvider, provideLocaleProvider, RealDeviceInformationModule_ProvideDeviceInformationFactory.create(), realPosBuildProvider));
      this.provideUserAgentProvider = DoubleCheck.provider(UserAgentModule_ProvideUserAgentFactory.create(userAgentProvider));
      this.provideLocationManagerProvider = AndroidUtilModule_ProvideLocationManagerFactory.create(applicationProvider);
      // One main-thread instance is shared by the location monitor, the log relay and the
      // persistent factory.
      this.provideAndroidMainThreadProvider = DoubleCheck.provider(MainThreadModule_ProvideAndroidMainThreadFactory.create());
      // Uses the general clock binding; the location monitor below takes the same binding.
      this.provideLocationComparerProvider = DoubleCheck.provider(CommonLocationModule_Companion_ProvideLocationComparerFactory.create(ClockModule_ProvideClockFactory.create()));
      this.provideServerProvider = DoubleCheck.provider(MobilePaymentsSdkHttpModule_Companion_ProvideServerFactory.create(provideEnvironmentProvider));
      // The unauthenticated client below takes this placeholder rather than a builder, so the
      // builder is resolved only when the client is first requested, not during this method.
      this.provideOkHttpClientBuilderProvider = (Provider) new DelegateFactory();
      this.provideUnauthenticatedOkHttpClientProvider = DoubleCheck.provider(HttpModule_Companion_ProvideUnauthenticatedOkHttpClientFactory.create(provideOkHttpClientBuilderProvider));
      this.realAndroidConfigurationChangeMonitorProvider = DoubleCheck.provider(RealAndroidConfigurationChangeMonitor_Factory.create());
      this.realDeviceProvider = DoubleCheck.provider(RealDevice_Factory.create(applicationProvider, realAndroidConfigurationChangeMonitorProvider));
      // Memoized so one holder owns the stored authentication for the whole component.
      this.mobilePaymentsSdkAuthenticationHolderProvider = DoubleCheck.provider(MobilePaymentsSdkAuthenticationHolder_Factory.create(provideRxPreferencesProvider, GsonModule_ProvideGsonFactory.create(), realDeviceProvider));
      this.mobilePaymentsSdkSessionExpiredHandlerProvider = MobilePaymentsSdkSessionExpiredHandler_Factory.create(mobilePaymentsSdkAuthenticationHolderProvider);
      // The session-expired handler is unscoped but always reads the single authentication holder,
      // so every handler created for this Retrofit instance sees the same stored session.
      this.provideUnauthenticatedRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideUnauthenticatedRetrofitFactory.create(provideServerProvider, provideUnauthenticatedOkHttpClientProvider, Rx2SchedulerModule_ProvideIoSchedulerFactory.create(), Rx2SchedulerModule_ProvideMainSchedulerFactory.create(), CoroutineContextModule_ProvideMainContextFactory.create(), GsonModule_ProvideWireGsonFactory.create(), mobilePaymentsSdkSessionExpiredHandlerProvider));
      this.provideUnauthenticatedProtoServiceCreatorProvider = DoubleCheck.provider(RetrofitModule_ProvideUnauthenticatedProtoServiceCreatorFactory.create(provideUnauthenticatedRetrofitProvider));
      this.provideEventStreamServiceProvider = DoubleCheck.provider(EventStreamProdServiceModule_ProvideEventStreamServiceFactory.create(provideUnauthenticatedProtoServiceCreatorProvider));
      // The ES1 and ES2 uploaders are separate singletons over the same event-stream service.
      this.es1BatchUploaderProvider = DoubleCheck.provider(Es1BatchUploader_Factory.create(provideEventStreamServiceProvider));
      this.provideRegisterGsonProvider = DoubleCheck.provider(MobilePaymentsSdkHttpModule_Companion_ProvideRegisterGsonFactory.create());
      this.provideWindowManagerProvider = AndroidUtilModule_ProvideWindowManagerFactory.create(applicationProvider);
      // The two sizes are capacity hints, 16 single providers and 0 collection providers, matching
      // the sixteen flag providers chained here; keep the first number in step when adding or
      // removing a flag. The set is built afresh on each get(), a null contribution is rejected,
      // and two equal flags would collapse into one element.
      this.setOfFeatureFlagProvider = (Provider) SetFactory.builder(16, 0).addProvider(LogdriverDiskStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverDiskStorageSizeBytesFactory.create()).addProvider(LogdriverDiskUsageReductionEnabledFeatureFlagsModule_ProvidesLogdriverDiskUsageReductionEnabledFactory.create()).addProvider(LogdriverInMemoryStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverInMemoryStorageSizeBytesFactory.create()).addProvider(LogdriverMaxEventSizeBytesFeatureFlagsModule_ProvidesLogdriverMaxEventSizeBytesFactory.create()).addProvider(LogdriverShouldLogEs1ViewEventsFeatureFlagsModule_ProvidesLogdriverShouldLogEs1ViewEventsFactory.create()).addProvider(BackgroundRefreshInitialDelaySecondsFeatureFlagsModule_ProvidesBackgroundRefreshInitialDelaySecondsFactory.create()).addProvider(BackgroundRefreshIntervalSecondsFeatureFlagsModule_ProvidesBackgroundRefreshIntervalSecondsFactory.create()).addProvider(BackgroundRefreshesEnabledFeatureFlagsModule_ProvidesBackgroundRefreshesEnabledFactory.create()).addProvider(FeatureFlagsInitialRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsInitialRetryBackoffSecondsFactory.create()).addProvider(FeatureFlagsMaxRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsMaxRetryBackoffSecondsFactory.create()).addProvider(FeatureFlagsRefreshIntervalSecondsFeatureFlagsModule_ProvidesFeatureFlagsRefreshIntervalSecondsFactory.create()).addProvider(FeatureFlagsStaleFlagNumDaysFeatureFlagsModule_ProvidesFeatureFlagsStaleFlagNumDaysFactory.create()).addProvider(KeystoreBlockedDeviceListFeatureFlagsModule_ProvidesKeystoreBlockedDeviceListFactory.create()).addProvider(NfcBlockedDeviceListFeatureFlagsModule_ProvidesNfcBlockedDeviceListFactory.create()).addProvider(UseCachedCompatibilityReportFeatureFlag_UseCachedCompatibilityReportFeatureFlagsModule_ProvidesUseCachedCompatibilityReportFactory.create()).addProvider(CanUseOfflineOrdersForNextGenFlagFeatureFlagsModule_ProvidesCanUseOfflineOrdersForNextGenFlagFactory.create()).build();
      // Uses the same proto service creator as the event-stream service, so flag requests and
      // event uploads share one Retrofit instance and one unauthenticated OkHttp client.
      this.provideFeatureFlagsServiceProvider = DoubleCheck.provider(FeatureFlagsServiceModule_ProvideFeatureFlagsServiceFactory.create(provideUnauthenticatedProtoServiceCreatorProvider));
      // Always an empty Optional, so the device attributes and both event streams never see a
      // value for this binding.
      this.isSuperPosBinaryOptionalOfBooleanProvider = DaggerMobilePaymentsSdkComponent.absentJdkOptionalProvider();
      this.coreDeviceFeatureFlagsAttributesProvider = CoreDeviceFeatureFlagsAttributes_Factory.create(realDeviceProvider, realPosBuildProvider, isSuperPosBinaryOptionalOfBooleanProvider);
      // An empty set is passed, so the attributes sent with flag requests come only from the core
      // device attributes.
      this.allAdditionalDeviceAttributesProvider = AllAdditionalDeviceAttributes_Factory.create(coreDeviceFeatureFlagsAttributesProvider, SetFactory.empty());
      this.featureFlagsServiceMapperProvider = FeatureFlagsServiceMapper_Factory.create(allAdditionalDeviceAttributesProvider);
      this.provideDeviceIdProvider = DoubleCheck.provider(MobilePaymentsSdkAndroidModule_ProvideDeviceIdProviderFactory.create(provideInstallationIdProvider));
      this.realLatestFeatureFlagsLoaderProvider = RealLatestFeatureFlagsLoader_Factory.create(setOfFeatureFlagProvider, provideFeatureFlagsServiceProvider, featureFlagsServiceMapperProvider, provideDeviceIdProvider);
      this.realWorkManagerProvider = DoubleCheck.provider(RealWorkManagerProvider_Factory.create(applicationProvider));
      this.realBackgroundWorkManagerProvider = DoubleCheck.provider(RealBackgroundWorkManager_Factory.create(realWorkManagerProvider));
      this.timeInfoChangedMonitorProvider = DoubleCheck.provider(TimeInfoChangedMonitor_Factory.create(applicationProvider));
      this.realCurrentTimeZoneProvider = RealCurrentTimeZone_Factory.create(timeInfoChangedMonitorProvider);
      this.realCurrentTimeProvider = RealCurrentTime_Factory.create(realCurrentTimeZoneProvider);
      // Derived from the module instance passed to this method, so a different time module changes
      // what the scheduler sees as now.
      this.provideCurrentTimeProvider = FeatureFlagsTimeModule_ProvideCurrentTimeFactory.create(featureFlagsTimeModuleParam, realCurrentTimeProvider);
      // Placeholder for the cyclic client dependency; its delegate is set once the client factory is built below.
      this.realFeatureFlagsClientProvider = (Provider) new DelegateFactory();
      // The scheduler receives the client placeholder rather than a client, so building the
      // scheduler must not call get() on it until the delegate is set further down.
      this.realLatestFlagsLoadSchedulerProvider = DoubleCheck.provider(RealLatestFlagsLoadScheduler_Factory.create(realLatestFeatureFlagsLoaderProvider, realBackgroundWorkManagerProvider, provideCurrentTimeProvider, realFeatureFlagsClientProvider));
      this.featureFlagsInMemoryStorageProvider = DoubleCheck.provider(FeatureFlagsInMemoryStorage_Factory.create());
      // The driver and database are memoized, so persistence, cleanup tasks and database analytics
      // all use one database and one dedicated database thread context.
      this.providesDatabaseDriverProvider = DoubleCheck.provider(FeatureFlagsDbModule_ProvidesDatabaseDriverFactory.create(applicationProvider));
      this.providesDatabaseProvider = DoubleCheck.provider(FeatureFlagsDbModule_ProvidesDatabaseFactory.create(providesDatabaseDriverProvider));
      // Both this clock and the current time above come from the module instance passed in and the
      // same current-time provider, so flag persistence and the scheduler read one time source.
      this.provideClockProvider = FeatureFlagsTimeModule_ProvideClockFactory.create(featureFlagsTimeModuleParam, realCurrentTimeProvider);
      this.persistedTypesMapperProvider = PersistedTypesMapper_Factory.create(provideClockProvider);
      this.providesDedicatedDatabaseThreadProvider = DoubleCheck.provider(FeatureFlagsDbModule_ProvidesDedicatedDatabaseThreadFactory.create());
      this.sqlFeatureFlagsPersistenceProvider = DoubleCheck.provider(SqlFeatureFlagsPersistence_Factory.create(providesDatabaseProvider, persistedTypesMapperProvider, providesDedicatedDatabaseThreadProvider));
      this.providesBootstrapThreadProvider = DoubleCheck.provider(FeatureFlagsThreadModule_ProvidesBootstrapThreadFactory.create());
      // Unscoped: each get() builds new cleanup tasks, all bound to the shared database, thread
      // context and client placeholder.
      this.realFeatureFlagsPersistenceCleanupTasksProvider = RealFeatureFlagsPersistenceCleanupTasks_Factory.create(setOfFeatureFlagProvider, providesDatabaseProvider, providesDedicatedDatabaseThreadProvider, realFeatureFlagsClientProvider);
      // One relay instance is shared by the database analytics and the flag event listener, so
      // both report to the same place.
      this.analyticsEventsRelayProvider = DoubleCheck.provider(AnalyticsEventsRelay_Factory.create());
      this.provideDatabaseFileProvider = FeatureFlagsDbModule_ProvideDatabaseFileFactory.create(applicationProvider);
      this.realDatabaseAnalyticsProvider = RealDatabaseAnalytics_Factory.create(analyticsEventsRelayProvider, providesDatabaseProvider, provideDatabaseFileProvider, providesDedicatedDatabaseThreadProvider);
      // Memoized: the client and the pre-bootstrap provider use the same orchestrator, and with it
      // the same scheduler, storage and persistence.
      this.realFeatureFlagsOrchestratorProvider = DoubleCheck.provider(RealFeatureFlagsOrchestrator_Factory.create(realLatestFlagsLoadSchedulerProvider, featureFlagsInMemoryStorageProvider, sqlFeatureFlagsPersistenceProvider, providesBootstrapThreadProvider, realFeatureFlagsPersistenceCleanupTasksProvider, realDatabaseAnalyticsProvider));
      // Uses the general clock binding, not the feature-flags time module clock built above, so
      // replacing one does not affect the other.
      this.realFeatureFlagsEventListenerProvider = DoubleCheck.provider(RealFeatureFlagsEventListener_Factory.create(analyticsEventsRelayProvider, ClockModule_ProvideClockFactory.create(), realLatestFlagsLoadSchedulerProvider, setOfFeatureFlagProvider));
      // A second device-preferences binding from the feature-flags module, separate from the one
      // at the top of this method; only the pre-bootstrap provider uses it.
      this.provideDevicePreferencesProvider2 = DoubleCheck.provider(FeatureFlagsSharedPrefsProvider_ProvideDevicePreferencesFactory.create(applicationProvider));
      this.sharedPrefsBackedPreBootstrapFlagValueProvider = DoubleCheck.provider(SharedPrefsBackedPreBootstrapFlagValueProvider_Factory.create(realFeatureFlagsOrchestratorProvider, provideDevicePreferencesProvider2, FeatureFlagValueExtractor_Factory.create(), setOfFeatureFlagProvider));
      // This closes the feature-flag client cycle: the scheduler, the cleanup tasks and the
      // logdriver flags provider all hold the client placeholder, while the client itself needs
      // the orchestrator, which needs the scheduler. The delegate can be set only once, and only
      // after the orchestrator, event listener and pre-bootstrap provider above exist. A get() on
      // the placeholder before this line throws instead of returning a client, so nothing in this
      // method may resolve it earlier.
      DelegateFactory.setDelegate(realFeatureFlagsClientProvider, DoubleCheck.provider(RealFeatureFlagsClient_Factory.create(setOfFeatureFlagProvider, realFeatureFlagsOrchestratorProvider, FeatureFlagValueExtractor_Factory.create(), realFeatureFlagsEventListenerProvider, sharedPrefsBackedPreBootstrapFlagValueProvider, CoroutineContextModule_ProvideSerialComputationContextFactory.create())));
      this.realLogdriverFeatureFlagsProvider = DoubleCheck.provider(RealLogdriverFeatureFlagsProvider_Factory.create(realFeatureFlagsClientProvider));
      // Both filter policies take the same consent binding; only the ES1 policy also reads the
      // logdriver flags.
      this.realEs1LogFilterPolicyProvider = RealEs1LogFilterPolicy_Factory.create(AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory.create(), realLogdriverFeatureFlagsProvider);
      // One hold status is shared by both event streams and the analytics wrapper, so holding
      // events applies to all of them together.
      this.holdLogEventsStatusProvider = DoubleCheck.provider(HoldLogEventsStatus_Factory.create());
      // File and in-memory drivers are memoized and passed to both event streams.
      this.realSqliteFileDriverProvider = DoubleCheck.provider(RealSqliteFileDriver_Factory.create(applicationProvider));
      this.realSqliteInMemoryDriverProvider = DoubleCheck.provider(RealSqliteInMemoryDriver_Factory.create(applicationProvider));
      this.provideLogRelayExecutorProvider = DoubleCheck.provider(LogRelayModule_Companion_ProvideLogRelayExecutorFactory.create());
      // Receives an empty set as its first argument; the relay is memoized and shared by both log
      // observers.
      this.logRelayProvider = DoubleCheck.provider(LogRelay_Factory.create(SetFactory.empty(), provideAndroidMainThreadProvider, provideLogRelayExecutorProvider));
      this.realEs1LogObserverProvider = RealEs1LogObserver_Factory.create(logRelayProvider);
      // Arguments are positional and several are String providers (user agent, installation ID,
      // application ID), so swapping two of them compiles silently; the order here differs from
      // the second stream's factory below, which takes the application ID before the version name
      // and has no window manager.
      this.provideEventStreamProvider = DoubleCheck.provider(EventStreamModule_ProvideEventStreamFactory.create(applicationProvider, es1BatchUploaderProvider, provideUserAgentProvider, provideRegisterGsonProvider, provideInstallationIdProvider, provideWindowManagerProvider, realDeviceProvider, mobilePaymentsSdkAppIdentifiersProvider, MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionNameFactory.create(), MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionCodeFactory.create(), applicationIdProvider, realPosBuildProvider, realEs1LogFilterPolicyProvider, holdLogEventsStatusProvider, realLogdriverFeatureFlagsProvider, realSqliteFileDriverProvider, realSqliteInMemoryDriverProvider, CoroutineContextModule_ProvideIoContextFactory.create(), CoroutineContextModule_ProvideComputationContextFactory.create(), realEs1LogObserverProvider, isSuperPosBinaryOptionalOfBooleanProvider));
      this.es2BatchUploaderProvider = DoubleCheck.provider(Es2BatchUploader_Factory.create(provideEventStreamServiceProvider));
      this.realEs2LogFilterPolicyProvider = RealEs2LogFilterPolicy_Factory.create(AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory.create());
      this.realEs2LogObserverProvider = RealEs2LogObserver_Factory.create(logRelayProvider);
      // Shares the uploader's service, the user-agent and installation-ID providers, the hold
      // status, the logdriver flags and both SQLite drivers with the first stream, so both streams
      // write through the same drivers and obey the same hold status.
      this.provideEventStreamV2Provider = DoubleCheck.provider(EventStreamModule_ProvideEventStreamV2Factory.create(applicationProvider, es2BatchUploaderProvider, provideUserAgentProvider, provideRegisterGsonProvider, provideInstallationIdProvider, realDeviceProvider, mobilePaymentsSdkAppIdentifiersProvider, applicationIdProvider, MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionNameFactory.create(), MobilePaymentsSdkCoreModule_Companion_ProvideProductVersionCodeFactory.create(), realPosBuildProvider, realEs2LogFilterPolicyProvider, holdLogEventsStatusProvider, realLogdriverFeatureFlagsProvider, realSqliteFileDriverProvider, realSqliteInMemoryDriverProvider, CoroutineContextModule_ProvideIoContextFactory.create(), CoroutineContextModule_ProvideComputationContextFactory.create(), realEs2LogObserverProvider, isSuperPosBinaryOptionalOfBooleanProvider));
      this.provideOnboardRedirectPathProvider = DoubleCheck.provider(LoggingModule_Companion_ProvideOnboardRedirectPathFactory.create());
      // Wraps both event streams, so each analytics call can reach either stream through one
      // object.
      this.eventStreamAnalyticsProvider = DoubleCheck.provider(EventStreamAnalytics_Factory.create(provideEventStreamProvider, provideEventStreamV2Provider, provideLocaleProvider, provideOnboardRedirectPathProvider, holdLogEventsStatusProvider));
      // The monitor reports through the analytics wrapper above, so it needs both event streams to
      // be wired before it.
      this.androidGeoLocationMonitorProvider = DoubleCheck.provider(AndroidGeoLocationMonitor_Factory.create(applicationProvider, provideLocationManagerProvider, provideAndroidMainThreadProvider, provideLocationComparerProvider, eventStreamAnalyticsProvider, ClockModule_ProvideClockFactory.create(), MainThreadModule_ProvideMainThreadEnforcerFactory.create()));
      this.provideFilesDirectoryProvider = AndroidUtilModule_ProvideFilesDirectoryFactory.create(applicationProvider);
      this.fileThreadHolderProvider = DoubleCheck.provider(FileThreadHolder_Factory.create());
      // Unscoped, but every executor comes from the single file-thread holder above.
      this.provideFileThreadExecutorProvider = FileThreadExecutorModule_ProvideFileThreadExecutorFactory.create(fileThreadHolderProvider);
      this.defaultPersistentFactoryProvider = DoubleCheck.provider(DefaultPersistentFactory_Factory.create(GsonModule_ProvideWireGsonFactory.create(), provideFileThreadExecutorProvider, provideAndroidMainThreadProvider));
      this.provideLastBestLocationPersistentProvider = DoubleCheck.provider(CommonLocationModule_Companion_ProvideLastBestLocationPersistentFactory.create(GsonModule_ProvideGsonFactory.create(), provideFilesDirectoryProvider, defaultPersistentFactoryProvider, provideFileThreadExecutorProvider));
      // Unscoped: each get() builds a new cache over the same monitor, persisted last location and
      // comparer.
      this.validatedLocationCacheProvider = ValidatedLocationCacheProvider_Factory.create(androidGeoLocationMonitorProvider, provideLastBestLocationPersistentProvider, provideLocationComparerProvider);
      this.provideTelephonyManagerProvider = AndroidUtilModule_ProvideTelephonyManagerFactory.create(applicationProvider);
      // Memoized over an unscoped telephony manager lookup.
      this.telephonyProvider = DoubleCheck.provider(Telephony_Factory.create(provideTelephonyManagerProvider));
      this.provideConnectivityManagerProvider = AndroidUtilModule_ProvideConnectivityManagerFactory.create(applicationProvider);
    }

  }
}
