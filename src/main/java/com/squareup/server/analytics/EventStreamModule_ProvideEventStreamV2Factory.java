/*
 * Dagger factory for the HideEs2 binding from EventStreamModule. It holds twenty providers, one
 * for each parameter of provideEventStreamV2. get resolves every provider and passes the values to
 * the static provideEventStreamV2, which calls the module object and rejects a null result.
 * Because the providers are resolved before the module method runs, the Es2BatchUploader and the
 * other inputs are built whenever this binding is. Unlike the v1 factory, there is no
 * WindowManager input, and applicationId sits before versionName.
 */
package com.squareup.server.analytics;

import android.app.Application;

import com.google.gson.Gson;
import com.squareup.analytics.HideEs2;
import com.squareup.analytics.HoldLogEventsStatus;
import com.squareup.android.util.RealPosBuild;
import com.squareup.common.persistence.RealSqliteFileDriver;
import com.squareup.common.persistence.RealSqliteInMemoryDriver;
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers;
import com.squareup.logdriver.featureflags.RealLogdriverFeatureFlagsProvider;
import com.squareup.logdriver.filtering.RealEs2LogFilterPolicy;
import com.squareup.logobserver.RealEs2LogObserver;
import com.squareup.utilities.ui.RealDevice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Optional;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventStreamModule_ProvideEventStreamV2Factory implements Factory<HideEs2> {
  // Each field holds the provider for the module parameter of the same name and is called only
  // from get.
  private final Provider<Application> applicationProvider;

  // Source of an Es2BatchUploader, which posts its batches through the v2 call of
  // EventStreamService.
  private final Provider<Es2BatchUploader> uploaderProvider;

  // Four inputs share Provider<String>: userAgent, installationId, applicationId and versionName.
  // Only their position tells them apart, and that order differs from the v1 factory, where
  // versionName comes before applicationId.
  private final Provider<String> userAgentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> installationIdProvider;

  private final Provider<RealDevice> deviceProvider;

  private final Provider<MobilePaymentsSdkAppIdentifiers> appIdentifiersProvider;

  private final Provider<String> applicationIdProvider;

  private final Provider<String> versionNameProvider;

  // Unboxed to the int versionCode in get. A null from this provider throws NullPointerException
  // there.
  private final Provider<Integer> versionCodeProvider;

  private final Provider<RealPosBuild> posBuildProvider;

  // The v2 filter policy, in the slot where the v1 factory takes RealEs1LogFilterPolicy.
  private final Provider<RealEs2LogFilterPolicy> filterPolicyProvider;

  private final Provider<HoldLogEventsStatus> holdLogEventsStatusProvider;

  private final Provider<RealLogdriverFeatureFlagsProvider> flagsProvider;

  private final Provider<RealSqliteFileDriver> fileDriverProvider;

  private final Provider<RealSqliteInMemoryDriver> inMemoryDriverProvider;

  // ioContext and computationContext share one type and are told apart only by their position in
  // create and the constructor.
  private final Provider<CoroutineContext> ioContextProvider;

  private final Provider<CoroutineContext> computationContextProvider;

  // The v2 observer, in the same slot as the v1 factory's RealEs1LogObserver.
  private final Provider<RealEs2LogObserver> observerProvider;

  private final Provider<Optional<Boolean>> isSuperPosBinaryProvider;

  // Stores the providers and calls none of them.
  public EventStreamModule_ProvideEventStreamV2Factory(Provider<Application> applicationProvider, Provider<Es2BatchUploader> uploaderProvider, Provider<String> userAgentProvider, Provider<Gson> gsonProvider, Provider<String> installationIdProvider, Provider<RealDevice> deviceProvider, Provider<MobilePaymentsSdkAppIdentifiers> appIdentifiersProvider, Provider<String> applicationIdProvider, Provider<String> versionNameProvider, Provider<Integer> versionCodeProvider, Provider<RealPosBuild> posBuildProvider, Provider<RealEs2LogFilterPolicy> filterPolicyProvider, Provider<HoldLogEventsStatus> holdLogEventsStatusProvider, Provider<RealLogdriverFeatureFlagsProvider> flagsProvider, Provider<RealSqliteFileDriver> fileDriverProvider, Provider<RealSqliteInMemoryDriver> inMemoryDriverProvider, Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> computationContextProvider, Provider<RealEs2LogObserver> observerProvider, Provider<Optional<Boolean>> isSuperPosBinaryProvider) {
    this.applicationProvider = applicationProvider;
    this.uploaderProvider = uploaderProvider;
    this.userAgentProvider = userAgentProvider;
    this.gsonProvider = gsonProvider;
    this.installationIdProvider = installationIdProvider;
    this.deviceProvider = deviceProvider;
    this.appIdentifiersProvider = appIdentifiersProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.posBuildProvider = posBuildProvider;
    this.filterPolicyProvider = filterPolicyProvider;
    this.holdLogEventsStatusProvider = holdLogEventsStatusProvider;
    this.flagsProvider = flagsProvider;
    this.fileDriverProvider = fileDriverProvider;
    this.inMemoryDriverProvider = inMemoryDriverProvider;
    this.ioContextProvider = ioContextProvider;
    this.computationContextProvider = computationContextProvider;
    this.observerProvider = observerProvider;
    this.isSuperPosBinaryProvider = isSuperPosBinaryProvider;
  }

  // Each call resolves all twenty providers and returns a new HideEs2. Only the SingleIn scope on
  // the module method keeps it to one per AppScope.
  @Override
  public HideEs2 get() {
    return provideEventStreamV2(applicationProvider.get(), uploaderProvider.get(), userAgentProvider.get(), gsonProvider.get(), installationIdProvider.get(), deviceProvider.get(), appIdentifiersProvider.get(), applicationIdProvider.get(), versionNameProvider.get(), versionCodeProvider.get(), posBuildProvider.get(), filterPolicyProvider.get(), holdLogEventsStatusProvider.get(), flagsProvider.get(), fileDriverProvider.get(), inMemoryDriverProvider.get(), ioContextProvider.get(), computationContextProvider.get(), observerProvider.get(), isSuperPosBinaryProvider.get());
  }

  // The argument order must match the constructor's. Both orders differ from the v1 factory's,
  // because this binding takes no WindowManager and swaps applicationId with versionName.
  public static EventStreamModule_ProvideEventStreamV2Factory create(Provider<Application> applicationProvider, Provider<Es2BatchUploader> uploaderProvider, Provider<String> userAgentProvider, Provider<Gson> gsonProvider, Provider<String> installationIdProvider, Provider<RealDevice> deviceProvider, Provider<MobilePaymentsSdkAppIdentifiers> appIdentifiersProvider, Provider<String> applicationIdProvider, Provider<String> versionNameProvider, Provider<Integer> versionCodeProvider, Provider<RealPosBuild> posBuildProvider, Provider<RealEs2LogFilterPolicy> filterPolicyProvider, Provider<HoldLogEventsStatus> holdLogEventsStatusProvider, Provider<RealLogdriverFeatureFlagsProvider> flagsProvider, Provider<RealSqliteFileDriver> fileDriverProvider, Provider<RealSqliteInMemoryDriver> inMemoryDriverProvider, Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> computationContextProvider, Provider<RealEs2LogObserver> observerProvider, Provider<Optional<Boolean>> isSuperPosBinaryProvider) {
    return new EventStreamModule_ProvideEventStreamV2Factory(applicationProvider, uploaderProvider, userAgentProvider, gsonProvider, installationIdProvider, deviceProvider, appIdentifiersProvider, applicationIdProvider, versionNameProvider, versionCodeProvider, posBuildProvider, filterPolicyProvider, holdLogEventsStatusProvider, flagsProvider, fileDriverProvider, inMemoryDriverProvider, ioContextProvider, computationContextProvider, observerProvider, isSuperPosBinaryProvider);
  }

  // Static entry for callers that already hold the values. It skips the providers entirely.
  public static HideEs2 provideEventStreamV2(Application application, Es2BatchUploader uploader, String userAgent, Gson gson, String installationId, RealDevice device, MobilePaymentsSdkAppIdentifiers appIdentifiers, String applicationId, String versionName, int versionCode, RealPosBuild posBuild, RealEs2LogFilterPolicy filterPolicy, HoldLogEventsStatus holdLogEventsStatus, RealLogdriverFeatureFlagsProvider flags, RealSqliteFileDriver fileDriver, RealSqliteInMemoryDriver inMemoryDriver, CoroutineContext ioContext, CoroutineContext computationContext, RealEs2LogObserver observer, Optional<Boolean> isSuperPosBinary) {
    // Reaches the Kotlin object through INSTANCE. checkNotNullFromProvides throws
    // NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(EventStreamModule.INSTANCE.provideEventStreamV2(application, uploader, userAgent, gson, installationId, device, appIdentifiers, applicationId, versionName, versionCode, posBuild, filterPolicy, holdLogEventsStatus, flags, fileDriver, inMemoryDriver, ioContext, computationContext, observer, isSuperPosBinary));
  }
}
