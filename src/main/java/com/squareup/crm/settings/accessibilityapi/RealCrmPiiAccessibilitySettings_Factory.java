/*
 * Dagger factory that builds RealCrmPiiAccessibilitySettings from a Boolean preference and the
 * Features service. Each get call pulls current values from both providers and constructs a new
 * instance; nothing is cached here. The qualifier metadata records ReadPiiForAccessibilityPref,
 * which keeps this preference apart from other Boolean preference bindings.
 */
package com.squareup.crm.settings.accessibilityapi;

import com.squareup.settings.server.Features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.Preference;

@ScopeMetadata
@QualifierMetadata("com.squareup.crm.settings.accessibilityapi.ReadPiiForAccessibilityPref")
@DaggerGenerated
public final class RealCrmPiiAccessibilitySettings_Factory implements Factory<RealCrmPiiAccessibilitySettings> {
  private final Provider<Preference<Boolean>> readPiiForAccessibilityPrefProvider;

  private final Provider<Features> featuresProvider;

  public RealCrmPiiAccessibilitySettings_Factory(
      Provider<Preference<Boolean>> readPiiForAccessibilityPrefProvider,
      Provider<Features> featuresProvider) {
    this.readPiiForAccessibilityPrefProvider = readPiiForAccessibilityPrefProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public RealCrmPiiAccessibilitySettings get() {
    // The providers are resolved in constructor-argument order, preference first, to match the
    // parameters of newInstance.
    return newInstance(readPiiForAccessibilityPrefProvider.get(), featuresProvider.get());
  }

  public static RealCrmPiiAccessibilitySettings_Factory create(
      Provider<Preference<Boolean>> readPiiForAccessibilityPrefProvider,
      Provider<Features> featuresProvider) {
    return new RealCrmPiiAccessibilitySettings_Factory(readPiiForAccessibilityPrefProvider, featuresProvider);
  }

  /**
   * Static, so a component that already holds both dependencies can build the settings object
   * without going through providers.
   */
  public static RealCrmPiiAccessibilitySettings newInstance(
      Preference<Boolean> readPiiForAccessibilityPref, Features features) {
    return new RealCrmPiiAccessibilitySettings(readPiiForAccessibilityPref, features);
  }
}
