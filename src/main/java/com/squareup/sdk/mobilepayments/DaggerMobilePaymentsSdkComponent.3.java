package com.squareup.sdk.mobilepayments;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.analytics.HideEs1;
import com.squareup.analytics.HideEs2;
import com.squareup.analytics.HoldLogEventsStatus;
import com.squareup.android.activity.RealAndroidConfigurationChangeMonitor;
import com.squareup.android.util.RealPosBuild;
import com.squareup.api.ServiceCreator;
import com.squareup.backgroundworker.RealBackgroundWorkManager;
import com.squareup.backgroundworker.RealWorkManagerProvider;
import com.squareup.common.persistence.RealSqliteFileDriver;
import com.squareup.common.persistence.RealSqliteInMemoryDriver;
import com.squareup.core.location.LastBestLocationStore;
import com.squareup.core.location.comparer.LocationComparer;
import com.squareup.crash.CrashReporter;
import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.deviceid.DeviceSerialProvider;
import com.squareup.deviceid.RealDeviceSerialProvider;
import com.squareup.devicename.AndroidDeviceNameProvider;
import com.squareup.devicename.AppLocalDeviceNameSettings;
import com.squareup.devicename.DeviceNameSettings;
import com.squareup.deviceprofile.v2.RealDeviceProfileIdProvider;
import com.squareup.drmid.DrmIdPreference;
import com.squareup.drmid.DrmIdState;
import com.squareup.drmid.MediaDrmHelper;
import com.squareup.drmid.WidevineDrmId;
import com.squareup.featureflags.FeatureFlag;
import com.squareup.featureflags.FeatureFlagsInMemoryStorage;
import com.squareup.featureflags.RealFeatureFlagsClient;
import com.squareup.featureflags.RealFeatureFlagsOrchestrator;
import com.squareup.featureflags.analytics.AnalyticsEventsRelay;
import com.squareup.featureflags.analytics.RealDatabaseAnalytics;
import com.squareup.featureflags.analytics.RealFeatureFlagsEventListener;
import com.squareup.featureflags.attributes.AllAdditionalDeviceAttributes;
import com.squareup.featureflags.attributes.CoreDeviceFeatureFlagsAttributes;
import com.squareup.featureflags.database.PersistedTypesMapper;
import com.squareup.featureflags.database.RealFeatureFlagsPersistenceCleanupTasks;
import com.squareup.featureflags.database.SqlFeatureFlagsPersistence;
import com.squareup.featureflags.impl.Database;
import com.squareup.featureflags.network.FeatureFlagsService;
import com.squareup.featureflags.network.FeatureFlagsServiceMapper;
import com.squareup.featureflags.network.RealLatestFeatureFlagsLoader;
import com.squareup.featureflags.network.RealLatestFlagsLoadScheduler;
import com.squareup.featureflags.prebootstrapflags.SharedPrefsBackedPreBootstrapFlagValueProvider;
import com.squareup.http.AuthInterceptor;
import com.squareup.http.Server;
import com.squareup.http.interceptor.AuthHttpInterceptor;
import com.squareup.http.interceptor.MacAddressProvider;
import com.squareup.http.interceptor.RealSquareHeaders;
import com.squareup.http.interceptor.RegisterHttpInterceptor;
import com.squareup.http.useragent.EnvironmentDiscovery;
import com.squareup.http.useragent.UserAgentProvider;
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers;
import com.squareup.location.AndroidGeoLocationMonitor;
import com.squareup.location.ValidatedLocationCacheProvider;
import com.squareup.logdriver.featureflags.RealLogdriverFeatureFlagsProvider;
import com.squareup.logdriver.filtering.RealEs1LogFilterPolicy;
import com.squareup.logdriver.filtering.RealEs2LogFilterPolicy;
import com.squareup.logobserver.LogRelay;
import com.squareup.logobserver.RealEs1LogObserver;
import com.squareup.logobserver.RealEs2LogObserver;
import com.squareup.mortar.AppServiceProvider;
import com.squareup.payment.CardConverter;
import com.squareup.persistent.DefaultPersistentFactory;
import com.squareup.sdk.mobilepayments.account.status.AccountStatusInfoService;
import com.squareup.sdk.mobilepayments.account.status.RealAccountStatusInfoService;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkOAuthInterceptor;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkSessionExpiredHandler;
import com.squareup.sdk.mobilepayments.authorization.RealMobilePaymentsSdkAuthenticator;
import com.squareup.sdk.mobilepayments.environment.Environment;
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentActivity;
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentActivity_MembersInjector;
import com.squareup.sdk.mobilepayments.payment.manager.PaymentWorkflowRunner;
import com.squareup.sdk.mobilepayments.payment.manager.RealPaymentWorkflowRunner;
import com.squareup.sdk.mobilepayments.payment.offline.RealDbTester;
import com.squareup.sdk.mobilepayments.payment.ui.RealPaymentStatusViewRegistry;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity_MembersInjector;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RealRefundStatusViewRegistry;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RealRefundWorkflowRunner;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RefundActivityController;
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RefundWorkflowRunner;
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkApiCallInterceptor;
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService;
import com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationService;
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.android.MobilePaymentsSdkBaseActivity_MembersInjector;
import com.squareup.server.analytics.Es1BatchUploader;
import com.squareup.server.analytics.Es2BatchUploader;
import com.squareup.server.analytics.EventStreamService;
import com.squareup.settings.InstallationIdGenerator;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.thread.FileThreadHolder;
import com.squareup.thread.executor.MainThread;
import com.squareup.time.CurrentTime;
import com.squareup.time.RealCurrentTime;
import com.squareup.time.RealCurrentTimeZone;
import com.squareup.time.TimeInfoChangedMonitor;
import com.squareup.utilities.ui.RealDevice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

import java.io.File;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import mortar.Scoped;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.threeten.bp.Clock;

import retrofit2.Retrofit;

import shadow.com.f2prateek.rx.preferences2.Preference;
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

/**
 * Holds the root component and its logged-in child. The child reads the root's fields directly, so
 * a change to a root binding reaches both.
 */
@DaggerGenerated
public final class DaggerMobilePaymentsSdkComponent {

  /**
   * Component for the logged-in scope. It keeps a reference to the root implementation and borrows
   * its bindings (app service provider, payment activity controller, location monitor) instead of
   * declaring its own.
   */
  private static final class MobilePaymentsSdkLoggedInComponentImpl
    implements MobilePaymentsSdkLoggedInComponent {

    private final MobilePaymentsSdkComponentImpl mobilePaymentsSdkComponentImpl;

    /**
     * The provider fields are not final and nothing here assigns them, so each must be set before
     * any accessor or inject method runs. A field still null throws NullPointerException on get().
     */
    private Provider<RealPaymentWorkflowRunner> realPaymentWorkflowRunnerProvider;

    private Provider<RefundActivityController> refundActivityControllerProvider;

    private Provider<RealRefundWorkflowRunner> realRefundWorkflowRunnerProvider;

    private Provider<RealDbTester> realDbTesterProvider;

    @Override
    public CardConverter cardConverter() {
      return  queueBertCardConverter();
    }

    @Override
    public void inject(MobilePaymentsSdkPaymentActivity mobilePaymentsSdkPaymentActivity) {
      injectMobilePaymentsSdkPaymentActivity(mobilePaymentsSdkPaymentActivity);
    }

    @Override
    public void inject(MobilePaymentsSdkRefundActivity mobilePaymentsSdkRefundActivity) {
      injectMobilePaymentsSdkRefundActivity(mobilePaymentsSdkRefundActivity);
    }

    @Override
    public PaymentWorkflowRunner paymentWorkflowRunner() {
      // Goes through get() on every call. Whether callers see one shared runner or a new one each
      // time depends only on how this provider was built.
      return realPaymentWorkflowRunnerProvider.get();
    }

    @Override
    public RefundWorkflowRunner refundWorkflowRunner() {
      return realRefundWorkflowRunnerProvider.get();
    }

    @Override
    public Set<Scoped> loggedInScoped() {
      // Asks the provider for a fresh RealDbTester on every call and wraps it in the scope set, so
      // repeated calls can give separate sets.
      return  MobilePaymentsSdkLoggedInModule_Companion_ProvideLoggedInScopeForMortarFactory.provideLoggedInScopeForMortar(realDbTesterProvider.get());
    }

    /**
     * The base-class member (app service provider) is injected before the payment-activity
     * members, matching the class hierarchy. The method fills in the instance it was given and
     * returns that same object.
     */
    private MobilePaymentsSdkPaymentActivity injectMobilePaymentsSdkPaymentActivity(
        MobilePaymentsSdkPaymentActivity instance) {
      MobilePaymentsSdkBaseActivity_MembersInjector.injectAppServiceProvider(instance, mobilePaymentsSdkComponentImpl.appServiceProvider);
      // A new registry is built on every injection, so two activity instances never share one.
      MobilePaymentsSdkPaymentActivity_MembersInjector.injectViewRegistry(instance, new RealPaymentStatusViewRegistry());
      MobilePaymentsSdkPaymentActivity_MembersInjector.injectPaymentRunner(instance, realPaymentWorkflowRunnerProvider.get());
      // The payment controller comes from the root component's provider, while the refund
      // controller at 199 comes from this component's own field. Moving one to match the other
      // changes which scope owns it.
      MobilePaymentsSdkPaymentActivity_MembersInjector.injectActivityController(instance, mobilePaymentsSdkComponentImpl.paymentActivityControllerProvider.get());
      // Only the payment activity gets a location monitor. The refund injection sets no such
      // member.
      MobilePaymentsSdkPaymentActivity_MembersInjector.injectLocationMonitor(instance, mobilePaymentsSdkComponentImpl.androidGeoLocationMonitorProvider.get());
      return instance;
    }

    private MobilePaymentsSdkRefundActivity injectMobilePaymentsSdkRefundActivity(
        MobilePaymentsSdkRefundActivity instance) {
      MobilePaymentsSdkBaseActivity_MembersInjector.injectAppServiceProvider(instance, mobilePaymentsSdkComponentImpl.appServiceProvider);
      // A new refund registry is built per injection, the same as for payments.
      MobilePaymentsSdkRefundActivity_MembersInjector.injectViewRegistry(instance, new RealRefundStatusViewRegistry());
      MobilePaymentsSdkRefundActivity_MembersInjector.injectRefundRunner(instance, realRefundWorkflowRunnerProvider.get());
      MobilePaymentsSdkRefundActivity_MembersInjector.injectActivityController(instance, refundActivityControllerProvider.get());
      return instance;
    }
  }

  /**
   * Root component implementation. Values handed in at construction sit in final fields, and
   * everything else is reached through provider fields that are assigned after construction.
   */
  private static final class MobilePaymentsSdkComponentImpl implements MobilePaymentsSdkComponent {

    /**
     * Held as a plain value, not a provider. The logged-in component reads it directly when
     * injecting activities.
     */
    private final AppServiceProvider appServiceProvider;

    private final CrashReporter crashReporter;

    private final Application application;

    private final String applicationId;

    /**
     * Reference to this same object under the name the nested code expects, so root and child code
     * can reach root fields the same way.
     */
    private final MobilePaymentsSdkComponentImpl mobilePaymentsSdkComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<Resources> provideResourcesProvider;

    /**
     * One of many Provider<String> fields here (application id, Android id, installation id, user
     * agent id, version name, user agent, OAuth token, session id). Only the field name tells them
     * apart, so wiring the wrong one still compiles and passes the wrong string.
     */
    private Provider<String> applicationIdProvider;

    private Provider<Environment> provideEnvironmentProvider;

    /**
     * Second Server binding alongside provideServerProvider at 274. They share a type, so the
     * field chosen decides which server a client talks to.
     */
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

    /**
     * One builder provider that several OkHttpClient bindings below may start from. Per-client
     * settings have to go on each client, not here.
     */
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

    /**
     * Set of feature flags. An empty set is a valid value, not a missing binding.
     */
    private Provider<Set<FeatureFlag>> setOfFeatureFlagProvider;

    private Provider<FeatureFlagsService> provideFeatureFlagsServiceProvider;

    /**
     * An empty Optional is a separate state from Optional.of(false). Callers must handle all three
     * cases: empty, true, false.
     */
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

    /**
     * Two CoroutineContext bindings (database thread here, bootstrap thread at 346) share a type.
     * Swapping them moves the work onto the other context without any compile error.
     */
    private Provider<CoroutineContext> providesDedicatedDatabaseThreadProvider;

    private Provider<SqlFeatureFlagsPersistence> sqlFeatureFlagsPersistenceProvider;

    private Provider<CoroutineContext> providesBootstrapThreadProvider;

    private Provider<RealFeatureFlagsPersistenceCleanupTasks> realFeatureFlagsPersistenceCleanupTasksProvider;

    private Provider<AnalyticsEventsRelay> analyticsEventsRelayProvider;

    /**
     * File for the database. It is a separate binding from the files directory at 396, though both
     * are typed File.
     */
    private Provider<File> provideDatabaseFileProvider;

    private Provider<RealDatabaseAnalytics> realDatabaseAnalyticsProvider;

    private Provider<RealFeatureFlagsOrchestrator> realFeatureFlagsOrchestratorProvider;

    private Provider<RealFeatureFlagsEventListener> realFeatureFlagsEventListenerProvider;

    /**
     * Same type as provideDevicePreferencesProvider at 228 but a separate field. Which one a
     * dependency uses decides which preferences it reads, so they must not be swapped by type.
     */
    private Provider<SharedPreferences> provideDevicePreferencesProvider2;

    private Provider<SharedPrefsBackedPreBootstrapFlagValueProvider> sharedPrefsBackedPreBootstrapFlagValueProvider;

    private Provider<RealLogdriverFeatureFlagsProvider> realLogdriverFeatureFlagsProvider;

    private Provider<RealEs1LogFilterPolicy> realEs1LogFilterPolicyProvider;

    private Provider<HoldLogEventsStatus> holdLogEventsStatusProvider;

    private Provider<RealSqliteFileDriver> realSqliteFileDriverProvider;

    private Provider<RealSqliteInMemoryDriver> realSqliteInMemoryDriverProvider;

    /**
     * Executor for the log relay. The file-thread executor at 400 and the general executor at 424
     * are other bindings of the same type.
     */
    private Provider<Executor> provideLogRelayExecutorProvider;

    private Provider<LogRelay> logRelayProvider;

    private Provider<RealEs1LogObserver> realEs1LogObserverProvider;

    private Provider<HideEs1> provideEventStreamProvider;

    private Provider<Es2BatchUploader> es2BatchUploaderProvider;

    private Provider<RealEs2LogFilterPolicy> realEs2LogFilterPolicyProvider;

    private Provider<RealEs2LogObserver> realEs2LogObserverProvider;

    private Provider<HideEs2> provideEventStreamV2Provider;

    private Provider<Preference<String>> provideOnboardRedirectPathProvider;

    private Provider<EventStreamAnalytics> eventStreamAnalyticsProvider;

    private Provider<AndroidGeoLocationMonitor> androidGeoLocationMonitorProvider;

    private Provider<File> provideFilesDirectoryProvider;

    private Provider<FileThreadHolder> fileThreadHolderProvider;

    private Provider<Executor> provideFileThreadExecutorProvider;

    private Provider<DefaultPersistentFactory> defaultPersistentFactoryProvider;

    private Provider<LastBestLocationStore> provideLastBestLocationPersistentProvider;

    private Provider<ValidatedLocationCacheProvider> validatedLocationCacheProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    /**
     * Raw Provider: get() returns Object, so every use needs a cast that the compiler does not
     * check.
     */
    private Provider telephonyProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<Preference<String>> provideAdIdCacheProvider;

    /**
     * Raw Provider, like telephonyProvider. Results need an unchecked cast.
     */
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

    /**
     * Set of OkHttp interceptors gathered from several bindings. The order a Set iterates in
     * carries no meaning, so interceptors should not rely on running in a particular order.
     */
    private Provider<Set<Interceptor>> setOfInterceptorProvider;

    private Provider<RealMobilePaymentsSdkAuthenticator> realMobilePaymentsSdkAuthenticatorProvider;

    private Provider<String> oAuthTokenProvider;

    private Provider<String> sessionIdProvider;

    private Provider<MobilePaymentsSdkOAuthInterceptor> mobilePaymentsSdkOAuthInterceptorProvider;

    /**
     * First of several OkHttpClient bindings (unauthenticated at 278, this OAuth one,
     * authenticated Connect at 462, authenticated at 482). Each has its own Retrofit and
     * ServiceCreator fields, and those must stay paired with the matching client.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideConnectOAuthenticatedRetrofitProvider;

    private Provider<ServiceCreator> provideRetrofitConnectOAuthServiceCreatorProvider;

    private Provider<MobileAuthorizationCodeService> provideMobileAuthorizationCodeServiceProvider;

    /**
     * Second MobileAuthorizationCodeService binding next to the one at 456. Which of the two a
     * consumer receives depends on the field used, not the type.
     */
    private Provider<MobileAuthorizationCodeService> provideMobileAuthorizationCodeServiceProvider2;

    private Provider<AuthHttpInterceptor> authHttpInterceptorProvider;

    private Provider<OkHttpClient> provideAuthenticatedConnectOkHttpClientProvider;

    private Provider<Retrofit> provideConnectRetrofitProvider;

    private Provider<ServiceCreator> provideConnectServiceCreatorProvider;

    private Provider<MobilePaymentsSdkAuthorizationService> provideMobilePaymentsSdkAuthorizationServiceProvider;

    /**
     * Second MobilePaymentsSdkAuthorizationService binding next to the one at 468, the same as the
     * authorization-code pair above.
     */
    private Provider<MobilePaymentsSdkAuthorizationService> provideReaderSdkAuthServiceProvider;

    private Provider<Retrofit> provideApiOAuthenticatedRetrofitProvider;

    private Provider<RealAccountStatusInfoService> realAccountStatusInfoServiceProvider;

    /**
     * Interface binding alongside the concrete RealAccountStatusInfoService at 474. Consumers of
     * either type may get the same object or different ones, depending on how these providers are
     * linked.
     */
    private Provider<AccountStatusInfoService> provideAccountStatusInfoServiceProvider;

    private Provider<AuthInterceptor> provideAuthInterceptorProvider;

    /**
     * Set of AuthInterceptor, separate from the single provideAuthInterceptorProvider at 478.
     * Adding a second interceptor means adding to this set.
     */
    private Provider<Set<AuthInterceptor>> setOfAuthInterceptorProvider;

    private Provider<OkHttpClient> provideAuthenticatedOkHttpClientProvider;

    private Provider<Retrofit> provideAuthenticatedRetrofitProvider;

    private Provider<ServiceCreator> provideAuthenticatedServiceCreatorProvider;

  }
}
