/*
 * Dagger factory for the HideEs1 binding from EventStreamModule. The constructor only stores
 * twenty-one providers, one for each parameter of the module's provideEventStream. get asks each
 * provider for its value, in parameter order, and passes the values to the static
 * provideEventStream, which calls the module object and rejects a null result. create is how other
 * wiring builds the factory. The static provideEventStream lets callers that already hold the
 * values skip the providers.
 */
package com.squareup.server.analytics;

import android.app.Application;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.squareup.analytics.HideEs1;
import com.squareup.analytics.HoldLogEventsStatus;
import com.squareup.android.util.RealPosBuild;
import com.squareup.common.persistence.RealSqliteFileDriver;
import com.squareup.common.persistence.RealSqliteInMemoryDriver;
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers;
import com.squareup.logdriver.featureflags.RealLogdriverFeatureFlagsProvider;
import com.squareup.logdriver.filtering.RealEs1LogFilterPolicy;
import com.squareup.logobserver.RealEs1LogObserver;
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
public final class EventStreamModule_ProvideEventStreamFactory implements Factory<HideEs1> {
  // Each field below holds the provider for the module parameter of the same name. None of them is
  // called until get runs.
  private final Provider<Application> applicationProvider;

  // Source of the Es1BatchUploader that the module hands to Es1EventUploader for sending v1
  // batches.
  private final Provider<Es1BatchUploader> uploaderProvider;

  // userAgent, installationId, versionName and applicationId all have the type Provider<String>,
  // so only their position in create and the constructor tells them apart. Swapping two of them
  // would still compile.
  private final Provider<String> userAgentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> installationIdProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<RealDevice> deviceProvider;

  private final Provider<MobilePaymentsSdkAppIdentifiers> appIdentifiersProvider;

  private final Provider<String> versionNameProvider;

  // Boxed Integer. get unboxes it into the int versionCode parameter, so a provider that returns
  // null throws NullPointerException there.
  private final Provider<Integer> versionCodeProvider;

  private final Provider<String> applicationIdProvider;

  private final Provider<RealPosBuild> posBuildProvider;

  // The v1 filter policy, which the module passes to Es1EventUploader along with the feature flags
  // and the observer.
  private final Provider<RealEs1LogFilterPolicy> filterPolicyProvider;

  private final Provider<HoldLogEventsStatus> holdLogEventsStatusProvider;

  private final Provider<RealLogdriverFeatureFlagsProvider> flagsProvider;

  private final Provider<RealSqliteFileDriver> fileDriverProvider;

  private final Provider<RealSqliteInMemoryDriver> inMemoryDriverProvider;

  // ioContext and computationContext are both Provider<CoroutineContext> and are told apart only
  // by position. The module starts the v1 uploader on ioContext.
  private final Provider<CoroutineContext> ioContextProvider;

  private final Provider<CoroutineContext> computationContextProvider;

  private final Provider<RealEs1LogObserver> observerProvider;

  private final Provider<Optional<Boolean>> isSuperPosBinaryProvider;

  // Stores the providers without calling any of them, so building the factory never builds the
  // event stream or starts uploading.
  public EventStreamModule_ProvideEventStreamFactory(Provider<Application> applicationProvider, Provider<Es1BatchUploader> uploaderProvider, Provider<String> userAgentProvider, Provider<Gson> gsonProvider, Provider<String> installationIdProvider, Provider<WindowManager> windowManagerProvider, Provider<RealDevice> deviceProvider, Provider<MobilePaymentsSdkAppIdentifiers> appIdentifiersProvider, Provider<String> versionNameProvider, Provider<Integer> versionCodeProvider, Provider<String> applicationIdProvider, Provider<RealPosBuild> posBuildProvider, Provider<RealEs1LogFilterPolicy> filterPolicyProvider, Provider<HoldLogEventsStatus> holdLogEventsStatusProvider, Provider<RealLogdriverFeatureFlagsProvider> flagsProvider, Provider<RealSqliteFileDriver> fileDriverProvider, Provider<RealSqliteInMemoryDriver> inMemoryDriverProvider, Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> computationContextProvider, Provider<RealEs1LogObserver> observerProvider, Provider<Optional<Boolean>> isSuperPosBinaryProvider) {
    this.applicationProvider = applicationProvider;
    this.uploaderProvider = uploaderProvider;
    this.userAgentProvider = userAgentProvider;
    this.gsonProvider = gsonProvider;
    this.installationIdProvider = installationIdProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.deviceProvider = deviceProvider;
    this.appIdentifiersProvider = appIdentifiersProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.applicationIdProvider = applicationIdProvider;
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

  // Nothing is cached here. Each call to get resolves all twenty-one providers and runs the module
  // method again, which builds a new EventStream and starts another uploader. The SingleIn scope
  // is what keeps it to one per AppScope.
  @Override
  public HideEs1 get() {
    // The providers are read left to right, so any work they do happens in that order, before the
    // module method runs.
    return provideEventStream(applicationProvider.get(), uploaderProvider.get(), userAgentProvider.get(), gsonProvider.get(), installationIdProvider.get(), windowManagerProvider.get(), deviceProvider.get(), appIdentifiersProvider.get(), versionNameProvider.get(), versionCodeProvider.get(), applicationIdProvider.get(), posBuildProvider.get(), filterPolicyProvider.get(), holdLogEventsStatusProvider.get(), flagsProvider.get(), fileDriverProvider.get(), inMemoryDriverProvider.get(), ioContextProvider.get(), computationContextProvider.get(), observerProvider.get(), isSuperPosBinaryProvider.get());
  }

  // Builds the factory from the same twenty-one providers, in the same order as the constructor.
  public static EventStreamModule_ProvideEventStreamFactory create(Provider<Application> applicationProvider, Provider<Es1BatchUploader> uploaderProvider, Provider<String> userAgentProvider, Provider<Gson> gsonProvider, Provider<String> installationIdProvider, Provider<WindowManager> windowManagerProvider, Provider<RealDevice> deviceProvider, Provider<MobilePaymentsSdkAppIdentifiers> appIdentifiersProvider, Provider<String> versionNameProvider, Provider<Integer> versionCodeProvider, Provider<String> applicationIdProvider, Provider<RealPosBuild> posBuildProvider, Provider<RealEs1LogFilterPolicy> filterPolicyProvider, Provider<HoldLogEventsStatus> holdLogEventsStatusProvider, Provider<RealLogdriverFeatureFlagsProvider> flagsProvider, Provider<RealSqliteFileDriver> fileDriverProvider, Provider<RealSqliteInMemoryDriver> inMemoryDriverProvider, Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> computationContextProvider, Provider<RealEs1LogObserver> observerProvider, Provider<Optional<Boolean>> isSuperPosBinaryProvider) {
    return new EventStreamModule_ProvideEventStreamFactory(applicationProvider, uploaderProvider, userAgentProvider, gsonProvider, installationIdProvider, windowManagerProvider, deviceProvider, appIdentifiersProvider, versionNameProvider, versionCodeProvider, applicationIdProvider, posBuildProvider, filterPolicyProvider, holdLogEventsStatusProvider, flagsProvider, fileDriverProvider, inMemoryDriverProvider, ioContextProvider, computationContextProvider, observerProvider, isSuperPosBinaryProvider);
  }

  // Static, so wiring that already holds the values can run the provider method without a factory.
  // versionCode arrives here already unboxed to int.
  public static HideEs1 provideEventStream(Application application, Es1BatchUploader uploader, String userAgent, Gson gson, String installationId, WindowManager windowManager, RealDevice device, MobilePaymentsSdkAppIdentifiers appIdentifiers, String versionName, int versionCode, String applicationId, RealPosBuild posBuild, RealEs1LogFilterPolicy filterPolicy, HoldLogEventsStatus holdLogEventsStatus, RealLogdriverFeatureFlagsProvider flags, RealSqliteFileDriver fileDriver, RealSqliteInMemoryDriver inMemoryDriver, CoroutineContext ioContext, CoroutineContext computationContext, RealEs1LogObserver observer, Optional<Boolean> isSuperPosBinary) {
    // EventStreamModule is a Kotlin object and is reached through INSTANCE.
    // checkNotNullFromProvides throws NullPointerException if the method returns null.
    return Preconditions.checkNotNullFromProvides(EventStreamModule.INSTANCE.provideEventStream(application, uploader, userAgent, gson, installationId, windowManager, device, appIdentifiers, versionName, versionCode, applicationId, posBuild, filterPolicy, holdLogEventsStatus, flags, fileDriver, inMemoryDriver, ioContext, computationContext, observer, isSuperPosBinary));
  }
}
