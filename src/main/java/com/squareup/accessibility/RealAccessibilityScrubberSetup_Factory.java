/*
 * Dagger factory for RealAccessibilityScrubberSetup. get() pulls a CrmPiiAccessibilitySettings
 * from its provider and passes it to newInstance, which calls the @Inject constructor directly.
 */
package com.squareup.accessibility;

import com.squareup.crm.settings.accessibilityapi.CrmPiiAccessibilitySettings;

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
public final class RealAccessibilityScrubberSetup_Factory implements Factory<RealAccessibilityScrubberSetup> {
  // Resolution of the settings is deferred until get() is called.
  private final Provider<CrmPiiAccessibilitySettings> settingsProvider;

  public RealAccessibilityScrubberSetup_Factory(Provider<CrmPiiAccessibilitySettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RealAccessibilityScrubberSetup get() {
    // Each get() builds a new RealAccessibilityScrubberSetup, and the settings provider is asked
    // again every time.
    return newInstance(settingsProvider.get());
  }

  public static RealAccessibilityScrubberSetup_Factory create(Provider<CrmPiiAccessibilitySettings> settingsProvider) {
    return new RealAccessibilityScrubberSetup_Factory(settingsProvider);
  }

  // Usable without a factory instance, for example when the caller already holds the settings
  // object.
  public static RealAccessibilityScrubberSetup newInstance(CrmPiiAccessibilitySettings settings) {
    return new RealAccessibilityScrubberSetup(settings);
  }
}
