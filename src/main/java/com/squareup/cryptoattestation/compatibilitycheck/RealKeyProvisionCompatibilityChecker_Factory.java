/*
 * Builds RealKeyProvisionCompatibilityChecker from four providers: the blocked-devices provider,
 * the cached-report feature flag, the Application and Gson. The constructor and create only store
 * them. get() reads each provider once per call, in that order, and passes the values to
 * newInstance. newInstance calls the checker's constructor with the same argument order, so a
 * caller holding the four values can use it directly.
 */
package com.squareup.cryptoattestation.compatibilitycheck;

import android.app.Application;

import com.google.gson.Gson;
import com.squareup.cryptoattestation.compatibilitycheck.featureflags.UseCachedCompatibilityReportFeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealKeyProvisionCompatibilityChecker_Factory implements Factory<RealKeyProvisionCompatibilityChecker> {
  private final Provider<BlockedDevicesProvider> blockedDevicesProviderProvider;

  // This provider supplies the flag object itself rather than a resolved true or false value.
  private final Provider<UseCachedCompatibilityReportFeatureFlag> useCachedReportProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public RealKeyProvisionCompatibilityChecker_Factory(Provider<BlockedDevicesProvider> blockedDevicesProviderProvider, Provider<UseCachedCompatibilityReportFeatureFlag> useCachedReportProvider, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    this.blockedDevicesProviderProvider = blockedDevicesProviderProvider;
    this.useCachedReportProvider = useCachedReportProvider;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RealKeyProvisionCompatibilityChecker get() {
    // Arguments are evaluated left to right, so the four providers are read in field order. A
    // provider that throws stops the call before the checker is built.
    return newInstance(blockedDevicesProviderProvider.get(), useCachedReportProvider.get(), applicationProvider.get(), gsonProvider.get());
  }

  public static RealKeyProvisionCompatibilityChecker_Factory create(Provider<BlockedDevicesProvider> blockedDevicesProviderProvider, Provider<UseCachedCompatibilityReportFeatureFlag> useCachedReportProvider, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new RealKeyProvisionCompatibilityChecker_Factory(blockedDevicesProviderProvider, useCachedReportProvider, applicationProvider, gsonProvider);
  }

  public static RealKeyProvisionCompatibilityChecker newInstance(BlockedDevicesProvider blockedDevicesProvider, UseCachedCompatibilityReportFeatureFlag useCachedReport, Application application, Gson gson) {
    return new RealKeyProvisionCompatibilityChecker(blockedDevicesProvider, useCachedReport, application, gson);
  }
}
