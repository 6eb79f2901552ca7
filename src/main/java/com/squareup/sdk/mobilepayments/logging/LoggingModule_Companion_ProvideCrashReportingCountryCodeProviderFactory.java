/*
 * Hands Dagger the crash-reporting country code provider from LoggingModule's companion, through
 * one shared factory instance.
 */
package com.squareup.sdk.mobilepayments.logging;

import com.squareup.log.CrashReportingCountryCodeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggingModule_Companion_ProvideCrashReportingCountryCodeProviderFactory implements Factory<CrashReportingCountryCodeProvider> {
  @Override
  public CrashReportingCountryCodeProvider get() {
    // Each call builds a new provider object whose countryCode() returns null.
    return provideCrashReportingCountryCodeProvider();
  }

  public static LoggingModule_Companion_ProvideCrashReportingCountryCodeProviderFactory create() {
    // The holder class is loaded on the first create(), so the single instance is made lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static CrashReportingCountryCodeProvider provideCrashReportingCountryCodeProvider() {
    // checkNotNullFromProvides throws if the companion returns null; the provider object is never
    // null here, only the code it reports.
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.provideCrashReportingCountryCodeProvider());
  }

  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvideCrashReportingCountryCodeProviderFactory INSTANCE = new LoggingModule_Companion_ProvideCrashReportingCountryCodeProviderFactory();
  }
}
