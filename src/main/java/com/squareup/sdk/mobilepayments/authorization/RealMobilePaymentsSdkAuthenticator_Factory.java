/*
 * Assembles RealMobilePaymentsSdkAuthenticator from sixteen dependencies: resources, an id source,
 * a clock, the client id string, four auth and account services, the authentication holder,
 * analytics, feature flags, a main coroutine context, a computation scheduler and a clock skew
 * detector. create only stores the providers. get resolves fifteen of them and passes
 * minesweeperProvider through unresolved. newInstance then forwards every argument by position to
 * the authenticator's constructor. The holder is injected rather than created here, so whether its
 * state is shared with other consumers depends on the scope of its binding.
 */
package com.squareup.sdk.mobilepayments.authorization;

import android.content.res.Resources;

import com.squareup.analytics.common.AnalyticsEnvironment;
import com.squareup.featureflags.FeatureFlagsLoginFlowIntegration;
import com.squareup.ms.Minesweeper;
import com.squareup.sdk.mobilepayments.account.status.AccountStatusInfoService;
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService;
import com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationService;
import com.squareup.sdk.mobilepayments.services.auth.MultipassAppService;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.util.Clock;
import com.squareup.util.Unique;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * The qualifier names record which dependencies come from qualified bindings rather than from the
 * plain binding of their type. Changing a qualifier on the authenticator's constructor changes
 * which binding each provider receives.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.ReaderSdkApplicationId",
    "com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment",
    "com.squareup.thread.Main",
    "com.squareup.thread.Computation"
})
@DaggerGenerated
public final class RealMobilePaymentsSdkAuthenticator_Factory implements Factory<RealMobilePaymentsSdkAuthenticator> {
  private final Provider<Resources> resProvider;

  private final Provider<Unique> uniqueProvider;

  private final Provider<Clock> clockProvider;

  // A plain String provider. Which binding fills it is decided by the qualifier metadata above,
  // not by this field.
  private final Provider<String> clientIdProvider;

  private final Provider<MobileAuthorizationCodeService> mobileAuthorizationCodeServiceProvider;

  private final Provider<MobilePaymentsSdkAuthorizationService> mobilePaymentsSdkAuthorizationServiceProvider;

  private final Provider<AccountStatusInfoService> accountStatusInfoServiceProvider;

  private final Provider<MultipassAppService> multipassAppServiceProvider;

  // Supplies the holder built from preferences, Gson and the device.
  private final Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  // Named analyticsUpdater after the constructor parameter it feeds, although its type is
  // AnalyticsEnvironment.
  private final Provider<AnalyticsEnvironment> analyticsUpdaterProvider;

  // The only dependency that get never resolves.
  private final Provider<Minesweeper> minesweeperProvider;

  private final Provider<FeatureFlagsLoginFlowIntegration> featureFlagsLoginFlowIntegrationProvider;

  // Resolved once per get call, like the scheduler below.
  private final Provider<CoroutineContext> mainContextProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  // Resolved alongside clockProvider and passed as a separate argument.
  private final Provider<ClockSkewDetector> clockSkewDetectorProvider;

  public RealMobilePaymentsSdkAuthenticator_Factory(Provider<Resources> resProvider,
      Provider<Unique> uniqueProvider, Provider<Clock> clockProvider,
      Provider<String> clientIdProvider,
      Provider<MobileAuthorizationCodeService> mobileAuthorizationCodeServiceProvider,
      Provider<MobilePaymentsSdkAuthorizationService> mobilePaymentsSdkAuthorizationServiceProvider,
      Provider<AccountStatusInfoService> accountStatusInfoServiceProvider,
      Provider<MultipassAppService> multipassAppServiceProvider,
      Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<AnalyticsEnvironment> analyticsUpdaterProvider,
      Provider<Minesweeper> minesweeperProvider,
      Provider<FeatureFlagsLoginFlowIntegration> featureFlagsLoginFlowIntegrationProvider,
      Provider<CoroutineContext> mainContextProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<ClockSkewDetector> clockSkewDetectorProvider) {
    // Stores the providers without resolving or checking them. Any failure shows up only when get
    // runs.
    this.resProvider = resProvider;
    this.uniqueProvider = uniqueProvider;
    this.clockProvider = clockProvider;
    this.clientIdProvider = clientIdProvider;
    this.mobileAuthorizationCodeServiceProvider = mobileAuthorizationCodeServiceProvider;
    this.mobilePaymentsSdkAuthorizationServiceProvider = mobilePaymentsSdkAuthorizationServiceProvider;
    this.accountStatusInfoServiceProvider = accountStatusInfoServiceProvider;
    this.multipassAppServiceProvider = multipassAppServiceProvider;
    this.authHolderProvider = authHolderProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsUpdaterProvider = analyticsUpdaterProvider;
    this.minesweeperProvider = minesweeperProvider;
    this.featureFlagsLoginFlowIntegrationProvider = featureFlagsLoginFlowIntegrationProvider;
    this.mainContextProvider = mainContextProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.clockSkewDetectorProvider = clockSkewDetectorProvider;
  }

  @Override
  public RealMobilePaymentsSdkAuthenticator get() {
    // Trace of the sixteen arguments: positions 1 to 11 and 13 to 16 call get, and position 12
    // passes minesweeperProvider itself. If any provider throws, construction stops before an
    // authenticator exists.
    return newInstance(resProvider.get(), uniqueProvider.get(), clockProvider.get(), clientIdProvider.get(), mobileAuthorizationCodeServiceProvider.get(), mobilePaymentsSdkAuthorizationServiceProvider.get(), accountStatusInfoServiceProvider.get(), multipassAppServiceProvider.get(), authHolderProvider.get(), analyticsProvider.get(), analyticsUpdaterProvider.get(), minesweeperProvider, featureFlagsLoginFlowIntegrationProvider.get(), mainContextProvider.get(), computationSchedulerProvider.get(), clockSkewDetectorProvider.get());
  }

  // Lets the component build the factory from providers. It resolves nothing.
  public static RealMobilePaymentsSdkAuthenticator_Factory create(Provider<Resources> resProvider,
      Provider<Unique> uniqueProvider, Provider<Clock> clockProvider,
      Provider<String> clientIdProvider,
      Provider<MobileAuthorizationCodeService> mobileAuthorizationCodeServiceProvider,
      Provider<MobilePaymentsSdkAuthorizationService> mobilePaymentsSdkAuthorizationServiceProvider,
      Provider<AccountStatusInfoService> accountStatusInfoServiceProvider,
      Provider<MultipassAppService> multipassAppServiceProvider,
      Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<AnalyticsEnvironment> analyticsUpdaterProvider,
      Provider<Minesweeper> minesweeperProvider,
      Provider<FeatureFlagsLoginFlowIntegration> featureFlagsLoginFlowIntegrationProvider,
      Provider<CoroutineContext> mainContextProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<ClockSkewDetector> clockSkewDetectorProvider) {
    return new RealMobilePaymentsSdkAuthenticator_Factory(resProvider, uniqueProvider, clockProvider, clientIdProvider, mobileAuthorizationCodeServiceProvider, mobilePaymentsSdkAuthorizationServiceProvider, accountStatusInfoServiceProvider, multipassAppServiceProvider, authHolderProvider, analyticsProvider, analyticsUpdaterProvider, minesweeperProvider, featureFlagsLoginFlowIntegrationProvider, mainContextProvider, computationSchedulerProvider, clockSkewDetectorProvider);
  }

  // The parameter order is the contract with the call in get. Neighboring parameters mostly differ
  // in type, so reordering them usually fails to compile rather than silently mixing values.
  public static RealMobilePaymentsSdkAuthenticator newInstance(Resources res, Unique unique,
      Clock clock, String clientId,
      MobileAuthorizationCodeService mobileAuthorizationCodeService,
      MobilePaymentsSdkAuthorizationService mobilePaymentsSdkAuthorizationService,
      AccountStatusInfoService accountStatusInfoService,
      MultipassAppService multipassAppService,
      MobilePaymentsSdkAuthenticationHolder authHolder, MobilePaymentsSdkAnalytics analytics,
      AnalyticsEnvironment analyticsUpdater, Provider<Minesweeper> minesweeperProvider,
      FeatureFlagsLoginFlowIntegration featureFlagsLoginFlowIntegration,
      CoroutineContext mainContext, Scheduler computationScheduler,
      ClockSkewDetector clockSkewDetector) {
    // Passes arguments by position in the constructor's order. Minesweeper stays a Provider, so
    // the authenticator resolves it only when it asks.
    return new RealMobilePaymentsSdkAuthenticator(res, unique, clock, clientId, mobileAuthorizationCodeService, mobilePaymentsSdkAuthorizationService, accountStatusInfoService, multipassAppService, authHolder, analytics, analyticsUpdater, minesweeperProvider, featureFlagsLoginFlowIntegration, mainContext, computationScheduler, clockSkewDetector);
  }
}
