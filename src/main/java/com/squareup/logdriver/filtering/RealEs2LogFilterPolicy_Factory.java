/*
 * Builds RealEs2LogFilterPolicy, which allows an event only while consent is granted, from a
 * provided StatefulConsentStatus. get resolves the provider and builds a new policy on each call.
 * create wraps the provider without resolving it, and newInstance takes the consent status
 * directly.
 */
package com.squareup.logdriver.filtering;

import com.squareup.consent.status.StatefulConsentStatus;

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
public final class RealEs2LogFilterPolicy_Factory implements Factory<RealEs2LogFilterPolicy> {
  private final Provider<StatefulConsentStatus> consentStatusProvider;

  public RealEs2LogFilterPolicy_Factory(Provider<StatefulConsentStatus> consentStatusProvider) {
    this.consentStatusProvider = consentStatusProvider;
  }

  @Override
  public RealEs2LogFilterPolicy get() {
    // A new policy on every call; each one still reads the consent state at the time of each
    // isAllowed.
    return newInstance(consentStatusProvider.get());
  }

  public static RealEs2LogFilterPolicy_Factory create(Provider<StatefulConsentStatus> consentStatusProvider) {
    return new RealEs2LogFilterPolicy_Factory(consentStatusProvider);
  }

  public static RealEs2LogFilterPolicy newInstance(StatefulConsentStatus consentStatus) {
    return new RealEs2LogFilterPolicy(consentStatus);
  }
}
