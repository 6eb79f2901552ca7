/*
 * Supplies a CdpAnalyticsFactory to the dependency graph. It holds one provider for each parameter
 * of CdpHelperModule.provideCdpAnalyticsFactory, and on get() it resolves every provider and
 * passes the values, in the same order, to the static provideCdpAnalyticsFactory. That static
 * method forwards to the module's single object instance and rejects a null result. The only state
 * is the providers, so each get() builds a new factory object from freshly resolved inputs.
 */
package com.squareup.cdphelper;

import android.app.Application;

import com.squareup.android.util.RealPosBuild;
import com.squareup.common.persistence.RealSqliteFileDriver;
import com.squareup.common.persistence.RealSqliteInMemoryDriver;
import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.environment.EnvironmentResolver;
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers;
import com.squareup.logdriver.featureflags.RealLogdriverFeatureFlagsProvider;
import com.squareup.logdriver.filtering.RealCdpLogFilterPolicy;
import com.squareup.logobserver.RealCdpLogObserver;
import com.squareup.settings.server.Features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;
import java.util.Optional;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import okhttp3.OkHttpClient;

import shadow.com.f2prateek.rx.preferences2.Preference;

/**
 * Several inputs share a type (three String, two CoroutineContext), and nothing in this class
 * tells them apart. Each one is matched to a module parameter only by its position in the
 * constructor and in get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CdpHelperModule_ProvideCdpAnalyticsFactoryFactory implements Factory<CdpAnalyticsFactory> {
  private final Provider<Application> applicationProvider;

  // Its value becomes the anonymous id of every message the factory produces.
  private final Provider<String> installationIdProvider;

  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  private final Provider<MobilePaymentsSdkAppIdentifiers> appIdentifiersProvider;

  private final Provider<String> productVersionNameProvider;

  // Boxed here but unboxed to int in get(), so this provider must not yield null.
  private final Provider<Integer> productVersionCodeProvider;

  // The same value serves twice: as the application_id common property, and as the key handed to
  // the batch uploader.
  private final Provider<String> applicationIdProvider;

  private final Provider<RealPosBuild> posBuildProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  // Sent as a language tag, e.g. a US English locale becomes "en-US".
  private final Provider<Locale> localeProvider;

  private final Provider<Preference<String>> onboardRedirectPathProvider;

  // The module reads CDP_USE_SQLITE once per build, so a flag change only affects factories built
  // afterwards.
  private final Provider<Features> featuresProvider;

  // The module divides inMemoryStorageSizeBytes by 1024 to get the queue cap. For example, 524288
  // bytes gives 512 messages, and integer division drops any remainder, so 2047 bytes gives 1.
  private final Provider<RealLogdriverFeatureFlagsProvider> logdriverFlagsProvider;

  // isProduction picks the production CDP host, otherwise the staging host.
  private final Provider<EnvironmentResolver> environmentResolverProvider;

  private final Provider<RealCdpLogFilterPolicy> filterPolicyProvider;

  // Both drivers are resolved on every get(). The feature flag then decides which one
  // CdpMessageStore opens.
  private final Provider<RealSqliteFileDriver> fileDriverProvider;

  private final Provider<RealSqliteInMemoryDriver> inMemoryDriverProvider;

  // Shares its type with computationContextProvider, so swapping the two constructor arguments
  // would silently change which context the factory receives as ioContext.
  private final Provider<CoroutineContext> ioContextProvider;

  private final Provider<CoroutineContext> computationContextProvider;

  private final Provider<RealCdpLogObserver> observerProvider;

  private final Provider<Optional<Boolean>> isSuperPosProvider;

  // Arguments must follow the module method's parameter order, because the same-typed ones have
  // nothing else to separate them.
  public CdpHelperModule_ProvideCdpAnalyticsFactoryFactory(Provider<Application> applicationProvider, Provider<String> installationIdProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<MobilePaymentsSdkAppIdentifiers> appIdentifiersProvider, Provider<String> productVersionNameProvider, Provider<Integer> productVersionCodeProvider, Provider<String> applicationIdProvider, Provider<RealPosBuild> posBuildProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Locale> localeProvider, Provider<Preference<String>> onboardRedirectPathProvider, Provider<Features> featuresProvider, Provider<RealLogdriverFeatureFlagsProvider> logdriverFlagsProvider, Provider<EnvironmentResolver> environmentResolverProvider, Provider<RealCdpLogFilterPolicy> filterPolicyProvider, Provider<RealSqliteFileDriver> fileDriverProvider, Provider<RealSqliteInMemoryDriver> inMemoryDriverProvider, Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> computationContextProvider, Provider<RealCdpLogObserver> observerProvider, Provider<Optional<Boolean>> isSuperPosProvider) {
    this.applicationProvider = applicationProvider;
    this.installationIdProvider = installationIdProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.appIdentifiersProvider = appIdentifiersProvider;
    this.productVersionNameProvider = productVersionNameProvider;
    this.productVersionCodeProvider = productVersionCodeProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.posBuildProvider = posBuildProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.localeProvider = localeProvider;
    this.onboardRedirectPathProvider = onboardRedirectPathProvider;
    this.featuresProvider = featuresProvider;
    this.logdriverFlagsProvider = logdriverFlagsProvider;
    this.environmentResolverProvider = environmentResolverProvider;
    this.filterPolicyProvider = filterPolicyProvider;
    this.fileDriverProvider = fileDriverProvider;
    this.inMemoryDriverProvider = inMemoryDriverProvider;
    this.ioContextProvider = ioContextProvider;
    this.computationContextProvider = computationContextProvider;
    this.observerProvider = observerProvider;
    this.isSuperPosProvider = isSuperPosProvider;
  }

  // Calls all 21 providers in parameter order on every call and returns a new CdpAnalyticsFactory;
  // this class itself caches nothing between calls.
  @Override
  public CdpAnalyticsFactory get() {
    // productVersionCodeProvider.get() is unboxed here, so a null version code throws
    // NullPointerException before the module runs.
    return provideCdpAnalyticsFactory(applicationProvider.get(), installationIdProvider.get(), deviceIdProviderProvider.get(), appIdentifiersProvider.get(), productVersionNameProvider.get(), productVersionCodeProvider.get(), applicationIdProvider.get(), posBuildProvider.get(), okHttpClientProvider.get(), localeProvider.get(), onboardRedirectPathProvider.get(), featuresProvider.get(), logdriverFlagsProvider.get(), environmentResolverProvider.get(), filterPolicyProvider.get(), fileDriverProvider.get(), inMemoryDriverProvider.get(), ioContextProvider.get(), computationContextProvider.get(), observerProvider.get(), isSuperPosProvider.get());
  }

  // Static equivalent of the constructor, with the same argument order.
  public static CdpHelperModule_ProvideCdpAnalyticsFactoryFactory create(Provider<Application> applicationProvider, Provider<String> installationIdProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<MobilePaymentsSdkAppIdentifiers> appIdentifiersProvider, Provider<String> productVersionNameProvider, Provider<Integer> productVersionCodeProvider, Provider<String> applicationIdProvider, Provider<RealPosBuild> posBuildProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Locale> localeProvider, Provider<Preference<String>> onboardRedirectPathProvider, Provider<Features> featuresProvider, Provider<RealLogdriverFeatureFlagsProvider> logdriverFlagsProvider, Provider<EnvironmentResolver> environmentResolverProvider, Provider<RealCdpLogFilterPolicy> filterPolicyProvider, Provider<RealSqliteFileDriver> fileDriverProvider, Provider<RealSqliteInMemoryDriver> inMemoryDriverProvider, Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> computationContextProvider, Provider<RealCdpLogObserver> observerProvider, Provider<Optional<Boolean>> isSuperPosProvider) {
    return new CdpHelperModule_ProvideCdpAnalyticsFactoryFactory(applicationProvider, installationIdProvider, deviceIdProviderProvider, appIdentifiersProvider, productVersionNameProvider, productVersionCodeProvider, applicationIdProvider, posBuildProvider, okHttpClientProvider, localeProvider, onboardRedirectPathProvider, featuresProvider, logdriverFlagsProvider, environmentResolverProvider, filterPolicyProvider, fileDriverProvider, inMemoryDriverProvider, ioContextProvider, computationContextProvider, observerProvider, isSuperPosProvider);
  }

  // Lets the module method run with plain values instead of providers, while keeping the null
  // check.
  public static CdpAnalyticsFactory provideCdpAnalyticsFactory(Application application, String installationId, DeviceIdProvider deviceIdProvider, MobilePaymentsSdkAppIdentifiers appIdentifiers, String productVersionName, int productVersionCode, String applicationId, RealPosBuild posBuild, OkHttpClient okHttpClient, Locale locale, Preference<String> onboardRedirectPath, Features features, RealLogdriverFeatureFlagsProvider logdriverFlags, EnvironmentResolver environmentResolver, RealCdpLogFilterPolicy filterPolicy, RealSqliteFileDriver fileDriver, RealSqliteInMemoryDriver inMemoryDriver, CoroutineContext ioContext, CoroutineContext computationContext, RealCdpLogObserver observer, Optional<Boolean> isSuperPos) {
    // CdpHelperModule is a Kotlin object, so its method is reached through INSTANCE.
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(CdpHelperModule.INSTANCE.provideCdpAnalyticsFactory(application, installationId, deviceIdProvider, appIdentifiers, productVersionName, productVersionCode, applicationId, posBuild, okHttpClient, locale, onboardRedirectPath, features, logdriverFlags, environmentResolver, filterPolicy, fileDriver, inMemoryDriver, ioContext, computationContext, observer, isSuperPos));
  }
}
