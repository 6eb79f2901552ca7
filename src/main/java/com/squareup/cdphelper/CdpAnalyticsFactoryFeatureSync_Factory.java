/*
 * Dagger factory for CdpAnalyticsFactoryFeatureSync, which needs the Features settings and the
 * device RxSharedPreferences. get() asks both providers on every call and builds a new instance
 * through newInstance, which passes them to the constructor in that order. The sync starts
 * collecting only when it enters a Mortar scope, so an instance made here does nothing until it is
 * registered with one.
 */
package com.squareup.cdphelper;

import com.squareup.settings.server.Features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CdpAnalyticsFactoryFeatureSync_Factory implements Factory<CdpAnalyticsFactoryFeatureSync> {
  private final Provider<Features> featuresProvider;

  private final Provider<RxSharedPreferences> rxPreferencesProvider;

  public CdpAnalyticsFactoryFeatureSync_Factory(Provider<Features> featuresProvider, Provider<RxSharedPreferences> rxPreferencesProvider) {
    this.featuresProvider = featuresProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
  }

  @Override
  public CdpAnalyticsFactoryFeatureSync get() {
    return newInstance(featuresProvider.get(), rxPreferencesProvider.get());
  }

  public static CdpAnalyticsFactoryFeatureSync_Factory create(Provider<Features> featuresProvider, Provider<RxSharedPreferences> rxPreferencesProvider) {
    return new CdpAnalyticsFactoryFeatureSync_Factory(featuresProvider, rxPreferencesProvider);
  }

  public static CdpAnalyticsFactoryFeatureSync newInstance(Features features, RxSharedPreferences rxPreferences) {
    return new CdpAnalyticsFactoryFeatureSync(features, rxPreferences);
  }
}
