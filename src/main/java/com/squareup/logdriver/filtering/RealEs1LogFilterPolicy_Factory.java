/*
 * Builds RealEs1LogFilterPolicy from providers of the consent status and the log feature flags.
 * get resolves both providers and builds a new policy on each call. create only stores the
 * providers, and newInstance builds from ready values. The policy allows an event only with
 * consent, and allows "View"-prefixed names only while the view-event flag is on.
 */
package com.squareup.logdriver.filtering;

import com.squareup.consent.status.StatefulConsentStatus;
import com.squareup.logdriver.featureflags.LogdriverFeatureFlagsProvider;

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
public final class RealEs1LogFilterPolicy_Factory implements Factory<RealEs1LogFilterPolicy> {
  private final Provider<StatefulConsentStatus> consentStatusProvider;

  private final Provider<LogdriverFeatureFlagsProvider> flagsProvider;

  public RealEs1LogFilterPolicy_Factory(Provider<StatefulConsentStatus> consentStatusProvider, Provider<LogdriverFeatureFlagsProvider> flagsProvider) {
    this.consentStatusProvider = consentStatusProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public RealEs1LogFilterPolicy get() {
    // Both providers are resolved on every call, consent first, then flags, and the results go to
    // the constructor in that order.
    return newInstance(consentStatusProvider.get(), flagsProvider.get());
  }

  // Nothing is resolved here; a missing binding only shows up at the first get.
  public static RealEs1LogFilterPolicy_Factory create(Provider<StatefulConsentStatus> consentStatusProvider, Provider<LogdriverFeatureFlagsProvider> flagsProvider) {
    return new RealEs1LogFilterPolicy_Factory(consentStatusProvider, flagsProvider);
  }

  public static RealEs1LogFilterPolicy newInstance(StatefulConsentStatus consentStatus, LogdriverFeatureFlagsProvider flags) {
    return new RealEs1LogFilterPolicy(consentStatus, flags);
  }
}
