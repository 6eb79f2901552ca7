/*
 * Supplies RealHieroglyphKeyProviderRequirementChecker to Dagger from two injected dependencies,
 * an EventStreamAnalytics and a RealKeyProvisionCompatibilityChecker. The constructor keeps the
 * two Providers. Each get() asks both for a value and hands them to newInstance, which calls the
 * checker's constructor. The static create() is how component code builds this factory, and
 * newInstance() serves callers that already hold resolved dependencies.
 */
package com.squareup.posencryption;

import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.cryptoattestation.compatibilitycheck.RealKeyProvisionCompatibilityChecker;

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
public final class RealHieroglyphKeyProviderRequirementChecker_Factory implements Factory<RealHieroglyphKeyProviderRequirementChecker> {
  private final Provider<EventStreamAnalytics> analyticsProvider;

  private final Provider<RealKeyProvisionCompatibilityChecker> compatibilityCheckerProvider;

  public RealHieroglyphKeyProviderRequirementChecker_Factory(Provider<EventStreamAnalytics> analyticsProvider, Provider<RealKeyProvisionCompatibilityChecker> compatibilityCheckerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.compatibilityCheckerProvider = compatibilityCheckerProvider;
  }

  @Override
  public RealHieroglyphKeyProviderRequirementChecker get() {
    // Each call fetches fresh values from both providers, analytics first. This factory keeps no
    // instance, so whether callers share one checker depends on how the providers are bound.
    return newInstance(analyticsProvider.get(), compatibilityCheckerProvider.get());
  }

  public static RealHieroglyphKeyProviderRequirementChecker_Factory create(Provider<EventStreamAnalytics> analyticsProvider, Provider<RealKeyProvisionCompatibilityChecker> compatibilityCheckerProvider) {
    return new RealHieroglyphKeyProviderRequirementChecker_Factory(analyticsProvider, compatibilityCheckerProvider);
  }

  // Both parameters pass straight through, so their order must stay in step with the checker's
  // constructor.
  public static RealHieroglyphKeyProviderRequirementChecker newInstance(EventStreamAnalytics analytics, RealKeyProvisionCompatibilityChecker compatibilityChecker) {
    return new RealHieroglyphKeyProviderRequirementChecker(analytics, compatibilityChecker);
  }
}
