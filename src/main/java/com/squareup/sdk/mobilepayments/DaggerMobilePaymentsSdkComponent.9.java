package com.squareup.sdk.mobilepayments;

import android.app.Application;
import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.consent.status.AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory;
import com.squareup.consent.status.StatefulConsentStatus;
import com.squareup.crash.CrashMetadata;
import com.squareup.enabledflags.BugsnagFlagsObserver;
import com.squareup.enabledflags.NoopBugsnagFlagsObserver_BugsnagFlagsObserver_AppScope_BindingModule_2e853425_ProvideBugsnagFlagsObserverFactory;
import com.squareup.log.CrashReportingLogger;
import com.squareup.log.FeaturesMetadataCrashLogger;
import com.squareup.log.LastScreenLogger;
import com.squareup.logging.WarningRemoteLogger;
import com.squareup.mortar.AppServiceProvider;
import com.squareup.mortar.MortarCoroutineGlue;
import com.squareup.pinpad.dialog.StarGroupMessagePresenter;
import com.squareup.pinpad.dialog.StarGroupMessageView;
import com.squareup.pinpad.dialog.StarGroupMessageView_MembersInjector;
import com.squareup.sdk.mobilepayments.authorization.AuthorizationManager;
import com.squareup.sdk.mobilepayments.authorization.FeaturesCrashLogger;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.authorization.RealAuthorizationManager;
import com.squareup.sdk.mobilepayments.cardreader.ReaderManager;
import com.squareup.sdk.mobilepayments.cardreader.RealReaderManager;
import com.squareup.sdk.mobilepayments.environment.Environment;
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkAdditionalCrashLogger;
import com.squareup.sdk.mobilepayments.marketui.RealSdkViewEnvironmentBuilder;
import com.squareup.sdk.mobilepayments.payment.PaymentManager;
import com.squareup.sdk.mobilepayments.payment.manager.RealPaymentManager;
import com.squareup.sdk.mobilepayments.settings.MobilePaymentsSdkSettingsActivity;
import com.squareup.sdk.mobilepayments.settings.MobilePaymentsSdkSettingsActivity_MembersInjector;
import com.squareup.sdk.mobilepayments.settings.RealSettingsManager;
import com.squareup.sdk.mobilepayments.settings.RealSettingsWorkflowRunner;
import com.squareup.sdk.mobilepayments.settings.SettingsActivityController;
import com.squareup.sdk.mobilepayments.settings.SettingsManager;
import com.squareup.sdk.mobilepayments.settings.SettingsWorkflowRunner;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.android.MobilePaymentsSdkBaseActivity_MembersInjector;
import com.squareup.thread.CoroutineContextModule_ProvideMainContextFactory;
import com.squareup.thread.CoroutineContextModule_ProvideSerialComputationContextFactory;
import com.squareup.thread.MainThreadModule_ProvideMainThreadEnforcerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;

@DaggerGenerated
public final class DaggerMobilePaymentsSdkComponent {
  /**
   * The component implementation holds app-wide providers and inject methods for the activity,
   * view and bootstrap helper.
   */
  private static final class MobilePaymentsSdkComponentImpl implements MobilePaymentsSdkComponent {
    private final AppServiceProvider appServiceProvider;

    private final Application application;

    private final String applicationId;

    /**
     * The logged-in subcomponent gets this reference so that its bindings resolve parent
     * dependencies from the same component instance and share its providers.
     */
    private final MobilePaymentsSdkComponentImpl mobilePaymentsSdkComponentImpl = this;

    /**
     * The provider fields are not final. They must be assigned before any accessor or inject
     * method runs, because each one is dereferenced without a null check.
     */
    private Provider<Environment> provideEnvironmentProvider;

    private Provider<MobilePaymentsSdkAuthenticationHolder> mobilePaymentsSdkAuthenticationHolderProvider;

    private Provider<EventStreamAnalytics> eventStreamAnalyticsProvider;

    private Provider<RealAuthorizationManager> realAuthorizationManagerProvider;

    private Provider<RealReaderManager> realReaderManagerProvider;

    private Provider<RealPaymentManager> realPaymentManagerProvider;

    private Provider<RealSettingsManager> realSettingsManagerProvider;

    private Provider<RealSdkViewEnvironmentBuilder> realSdkViewEnvironmentBuilderProvider;

    private Provider<SettingsActivityController> settingsActivityControllerProvider;

    private Provider<RealSettingsWorkflowRunner> realSettingsWorkflowRunnerProvider;

    private Provider<StarGroupMessagePresenter> starGroupMessagePresenterProvider;

    private Provider<LastScreenLogger> lastScreenLoggerProvider;

    private Provider<WarningRemoteLogger> warningRemoteLoggerProvider;

    private Provider<FeaturesCrashLogger> featuresCrashLoggerProvider;

    private Provider<MobilePaymentsSdkAdditionalCrashLogger> mobilePaymentsSdkAdditionalCrashLoggerProvider;

    private Provider<CrashReportingLogger> crashReportingLoggerProvider;

    private Provider<FeaturesMetadataCrashLogger> featuresMetadataCrashLoggerProvider;

    /**
     * The inject methods return the injected instance, but the callers here discard it.
     */
    @Override
    public void inject(MobilePaymentsSdkSettingsActivity activity) {
      injectMobilePaymentsSdkSettingsActivity(activity);
    }

    @Override
    public void inject(StarGroupMessageView arg0) {
      injectStarGroupMessageView(arg0);
    }

    @Override
    public void inject(BootstrapHelper bootstrapHelper) {
      injectBootstrapHelper(bootstrapHelper);
    }

    @Override
    public Set<CrashMetadata.Client> getCrashMetadataClients() {
      // The set is rebuilt on every call. The expected size of 6 matches the six contributions
      // added. appStartCrashLogger() is called directly rather than through a cached provider.
      return SetBuilder.<CrashMetadata.Client>newSetBuilder(6).add(featuresCrashLoggerProvider.get()).add(mobilePaymentsSdkAdditionalCrashLoggerProvider.get()).add(crashReportingLoggerProvider.get()).add(lastScreenLoggerProvider.get()).add(appStartCrashLogger()).add(featuresMetadataCrashLoggerProvider.get()).build();
    }

    @Override
    public BugsnagFlagsObserver getFlagsObserver() {
      // No provider field backs this binding. Each call goes straight to the binding module's
      // factory method.
      return NoopBugsnagFlagsObserver_BugsnagFlagsObserver_AppScope_BindingModule_2e853425_ProvideBugsnagFlagsObserverFactory.provideBugsnagFlagsObserver();
    }

    @Override
    public StatefulConsentStatus getConsentStatus() {
      // Same as the flags observer: the consent status comes from the factory on every call, with
      // nothing cached here.
      return AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory.provideStatefulConsentStatus();
    }

    @Override
    public CoroutineContext getSerialComputationContext() {
      return CoroutineContextModule_ProvideSerialComputationContextFactory.provideSerialComputationContext();
    }

    @Override
    public MortarCoroutineGlue mortarCoroutineGlue() {
      // Every call builds a new glue object. Each one pairs the main coroutine context with the
      // main-thread enforcer.
      return new MortarCoroutineGlue(CoroutineContextModule_ProvideMainContextFactory.provideMainContext(), MainThreadModule_ProvideMainThreadEnforcerFactory.provideMainThreadEnforcer());
    }

    @Override
    public MobilePaymentsSdkAnalytics analytics() {
      // Each call wraps the shared event stream in a new analytics object, tagged with this
      // component's application and applicationId.
      return new MobilePaymentsSdkAnalytics(eventStreamAnalyticsProvider.get(), application, applicationId);
    }

    @Override
    public Environment environment() {
      return provideEnvironmentProvider.get();
    }

    @Override
    public MobilePaymentsSdkLoggedInComponent loggedInComponent() {
      // A new subcomponent is created on every call. Any bindings scoped to it are therefore not
      // shared between two calls.
      return new MobilePaymentsSdkLoggedInComponentImpl(mobilePaymentsSdkComponentImpl);
    }

    public AuthorizationManager authorizationManager() {
      return realAuthorizationManagerProvider.get();
    }

    public ReaderManager readerManager() {
      return realReaderManagerProvider.get();
    }

    public PaymentManager paymentManager() {
      return realPaymentManagerProvider.get();
    }

    public SettingsManager settingsManager() {
      return realSettingsManagerProvider.get();
    }

    @Override
    public SettingsWorkflowRunner settingsWorkflowRunner() {
      return realSettingsWorkflowRunnerProvider.get();
    }

    private MobilePaymentsSdkSettingsActivity injectMobilePaymentsSdkSettingsActivity(
        MobilePaymentsSdkSettingsActivity instance) {
      // The base activity's member is injected before the settings activity's own members, so
      // superclass fields are set first.
      MobilePaymentsSdkBaseActivity_MembersInjector.injectAppServiceProvider(instance, appServiceProvider);
      MobilePaymentsSdkSettingsActivity_MembersInjector.injectSdkViewEnvironmentBuilder(instance, realSdkViewEnvironmentBuilderProvider.get());
      MobilePaymentsSdkSettingsActivity_MembersInjector.injectSettingsRunner(instance, realSettingsWorkflowRunnerProvider.get());
      MobilePaymentsSdkSettingsActivity_MembersInjector.injectActivityController(instance, settingsActivityControllerProvider.get());
      return instance;
    }

    private StarGroupMessageView injectStarGroupMessageView(StarGroupMessageView instance) {
      StarGroupMessageView_MembersInjector.injectPresenter(instance, starGroupMessagePresenterProvider.get());
      return instance;
    }

    private BootstrapHelper injectBootstrapHelper(BootstrapHelper instance) {
      // Both scoped sets and the coroutine glue are built fresh for each helper injected. Only the
      // authentication holder and logger come from providers.
      BootstrapHelper_MembersInjector.injectScopedDependencies(instance, scopedManagerSetOfScoped());
      BootstrapHelper_MembersInjector.injectAppScopedDebugDependencies(instance, forScopeSetOfScoped());
      BootstrapHelper_MembersInjector.injectMortarCoroutineGlue(instance, mortarCoroutineGlue());
      BootstrapHelper_MembersInjector.injectMobilePaymentsSdkAuthenticationHolder(instance, mobilePaymentsSdkAuthenticationHolderProvider.get());
      BootstrapHelper_MembersInjector.injectRemoteLogger(instance, warningRemoteLoggerProvider.get());
      return instance;
    }
  }
}
