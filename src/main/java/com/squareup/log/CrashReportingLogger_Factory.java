/*
 * Builds CrashReportingLogger instances for Dagger from sixteen injected providers. The
 * constructor and create only store the providers, so nothing is resolved until get(). get() pulls
 * a current value from fourteen of them and passes the remaining two, the mortar scope hierarchy
 * and view hierarchy string providers, through unresolved to newInstance. newInstance is the
 * single place that calls the logger's constructor, so get() and any caller that already holds
 * resolved values share one construction path. All three entry points take the same arguments in
 * the same order.
 */
package com.squareup.log;

import android.app.Application;
import android.content.res.Resources;

import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.firebase.versions.PlayServicesVersions;
import com.squareup.identifiers.AppIdentifiers;
import com.squareup.log.touch.ActivityTouchEventsInterceptor;
import com.squareup.thread.enforcer.ThreadEnforcer;
import com.squareup.util.Device;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the SingleIn scope for Dagger's tooling, but this class keeps no instance of its own.
 * Each get() call constructs a fresh logger, so sharing one logger depends on whoever calls get()
 * reusing the result.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
  "com.squareup.crash.MortarScopeHierarchy",
  "com.squareup.crash.ViewHierarchy",
  "com.squareup.settings.InstallationId",
  "com.squareup.http.useragent.UserAgent",
  "com.squareup.crash.StartUptime",
  "com.squareup.thread.Main"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrashReportingLogger_Factory implements Factory<CrashReportingLogger> {
    private final Provider<Resources> resourcesProvider;

    // Kept as a Provider and handed to the logger itself rather than resolved in get(), so the
    // logger receives the provider and not a string fixed when get() ran; the same holds for the
    // view hierarchy provider below.
    private final Provider<String> mortarScopeHierarchyProvider;

    private final Provider<String> viewHierarchyProvider;

    private final Provider<Device> deviceProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<String> installationIdProvider;

    private final Provider<String> userAgentProvider;

    // Boxed Long that newInstance takes as a primitive long, so get() unboxes it and a null from
    // this provider would throw NullPointerException before the logger is built.
    private final Provider<Long> startUptimeMsProvider;

    private final Provider<DeviceIdProvider> deviceIdProvider;

    private final Provider<PlayServicesVersions> playServicesVersionsProvider;

    private final Provider<CrashReportingCountryCodeProvider> countryCodeProvider;

    private final Provider<CrashReportingMerchantTokenProvider> merchantTokenProvider;

    private final Provider<CrashReportingPersonTokenProvider> personTokenProvider;

    private final Provider<ActivityTouchEventsInterceptor> activityTouchEventsInterceptorProvider;

    private final Provider<ThreadEnforcer> threadEnforcerProvider;

    private final Provider<AppIdentifiers> appIdentifiersProvider;

    // Four parameters share the type Provider<String>, and several bindings of one type can only
    // be told apart by qualifiers at the injection site. Swapping two of them still compiles but
    // wires the wrong value, so the order here must match create and newInstance exactly.
    public CrashReportingLogger_Factory(Provider<Resources> resourcesProvider,
            Provider<String> mortarScopeHierarchyProvider,
            Provider<String> viewHierarchyProvider, Provider<Device> deviceProvider,
            Provider<Application> applicationProvider, Provider<String> installationIdProvider,
            Provider<String> userAgentProvider, Provider<Long> startUptimeMsProvider,
            Provider<DeviceIdProvider> deviceIdProvider,
            Provider<PlayServicesVersions> playServicesVersionsProvider,
            Provider<CrashReportingCountryCodeProvider> countryCodeProvider,
            Provider<CrashReportingMerchantTokenProvider> merchantTokenProvider,
            Provider<CrashReportingPersonTokenProvider> personTokenProvider,
            Provider<ActivityTouchEventsInterceptor> activityTouchEventsInterceptorProvider,
            Provider<ThreadEnforcer> threadEnforcerProvider,
            Provider<AppIdentifiers> appIdentifiersProvider) {
        this.resourcesProvider = resourcesProvider;

            this.mortarScopeHierarchyProvider = mortarScopeHierarchyProvider;

                        this.viewHierarchyProvider = viewHierarchyProvider;

                        this.deviceProvider = deviceProvider;

        this.applicationProvider = applicationProvider;

        this.installationIdProvider = installationIdProvider;

        this.userAgentProvider = userAgentProvider;

        this.startUptimeMsProvider = startUptimeMsProvider;

            this.deviceIdProvider = deviceIdProvider;

            this.playServicesVersionsProvider = playServicesVersionsProvider;

                        this.countryCodeProvider = countryCodeProvider;

                        this.merchantTokenProvider = merchantTokenProvider;

                        this.personTokenProvider = personTokenProvider;

                        this.activityTouchEventsInterceptorProvider = activityTouchEventsInterceptorProvider;

        this.threadEnforcerProvider = threadEnforcerProvider;

            this.appIdentifiersProvider = appIdentifiersProvider;

    }

    @Override
  public CrashReportingLogger get() {
    // Resolves each dependency once per call, in parameter order, then builds a new logger. For
    // example, two get() calls yield two separate loggers, and each holds whatever installation id
    // and user agent its providers returned at that moment.
    return newInstance(resourcesProvider.get(), mortarScopeHierarchyProvider, viewHierarchyProvider, deviceProvider.get(), applicationProvider.get(), installationIdProvider.get(), userAgentProvider.get(), startUptimeMsProvider.get(), deviceIdProvider.get(), playServicesVersionsProvider.get(), countryCodeProvider.get(), merchantTokenProvider.get(), personTokenProvider.get(), activityTouchEventsInterceptorProvider.get(), threadEnforcerProvider.get(), appIdentifiersProvider.get());
  }

  // Static entry point used in place of the constructor; it only forwards the providers in the
  // same order and resolves none of them.
  public static CrashReportingLogger_Factory create(Provider<Resources> resourcesProvider,
      Provider<String> mortarScopeHierarchyProvider,
      Provider<String> viewHierarchyProvider, Provider<Device> deviceProvider,
      Provider<Application> applicationProvider, Provider<String> installationIdProvider,
      Provider<String> userAgentProvider, Provider<Long> startUptimeMsProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<PlayServicesVersions> playServicesVersionsProvider,
      Provider<CrashReportingCountryCodeProvider> countryCodeProvider,
      Provider<CrashReportingMerchantTokenProvider> merchantTokenProvider,
      Provider<CrashReportingPersonTokenProvider> personTokenProvider,
      Provider<ActivityTouchEventsInterceptor> activityTouchEventsInterceptorProvider,
      Provider<ThreadEnforcer> threadEnforcerProvider,
      Provider<AppIdentifiers> appIdentifiersProvider) {
    return new CrashReportingLogger_Factory(resourcesProvider, mortarScopeHierarchyProvider, viewHierarchyProvider, deviceProvider, applicationProvider, installationIdProvider, userAgentProvider, startUptimeMsProvider, deviceIdProvider, playServicesVersionsProvider, countryCodeProvider, merchantTokenProvider, personTokenProvider, activityTouchEventsInterceptorProvider, threadEnforcerProvider, appIdentifiersProvider);
  }

  // Takes already resolved values, except for the two hierarchy providers, so a caller can build a
  // logger without Provider wrappers. Because startUptimeMs is a primitive long here, it can never
  // be null at this point.
  public static CrashReportingLogger newInstance(Resources resources,
      Provider<String> mortarScopeHierarchyProvider, Provider<String> viewHierarchyProvider,
      Device device, Application application, String installationId, String userAgent,
      long startUptimeMs, DeviceIdProvider deviceIdProvider,
      PlayServicesVersions playServicesVersions,
      CrashReportingCountryCodeProvider countryCodeProvider,
      CrashReportingMerchantTokenProvider merchantTokenProvider,
      CrashReportingPersonTokenProvider personTokenProvider,
      ActivityTouchEventsInterceptor activityTouchEventsInterceptor,
      ThreadEnforcer threadEnforcer, AppIdentifiers appIdentifiers) {
    return new CrashReportingLogger(resources, mortarScopeHierarchyProvider, viewHierarchyProvider, device, application, installationId, userAgent, startUptimeMs, deviceIdProvider, playServicesVersions, countryCodeProvider, merchantTokenProvider, personTokenProvider, activityTouchEventsInterceptor, threadEnforcer, appIdentifiers);
  }
}
