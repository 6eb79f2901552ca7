/*
 * Builds WarningRemoteLogger from providers of the crash reporter and the server features. get
 * resolves both providers and builds a new logger on every call. create only stores the providers,
 * and newInstance builds from ready values. The logger checks the handled-errors feature on every
 * warning, so a new instance sees current settings.
 */
package com.squareup.logging;

import com.squareup.crash.CrashReporter;
import com.squareup.settings.server.Features;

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
public final class WarningRemoteLogger_Factory implements Factory<WarningRemoteLogger> {
  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<Features> featuresProvider;

  public WarningRemoteLogger_Factory(Provider<CrashReporter> crashReporterProvider, Provider<Features> featuresProvider) {
    this.crashReporterProvider = crashReporterProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public WarningRemoteLogger get() {
    // The crash reporter is resolved first, then the features, and they are passed to the
    // constructor in that order.
    return newInstance(crashReporterProvider.get(), featuresProvider.get());
  }

  public static WarningRemoteLogger_Factory create(Provider<CrashReporter> crashReporterProvider, Provider<Features> featuresProvider) {
    return new WarningRemoteLogger_Factory(crashReporterProvider, featuresProvider);
  }

  public static WarningRemoteLogger newInstance(CrashReporter crashReporter, Features features) {
    return new WarningRemoteLogger(crashReporter, features);
  }
}
