/*
 * Wraps the crash-reporting person token provider from LoggingModule.Companion in a Dagger Factory
 * whose get() delegates to the static provide method, which rejects a null result. The factory
 * holds no state, so create() returns one shared instance.
 */
package com.squareup.sdk.mobilepayments.logging;

import com.squareup.log.CrashReportingPersonTokenProvider;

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
public final class LoggingModule_Companion_ProvideCrashReportingPersonTokenProviderFactory implements Factory<CrashReportingPersonTokenProvider> {
  @Override
  public CrashReportingPersonTokenProvider get() {
    return provideCrashReportingPersonTokenProvider();
  }

  public static LoggingModule_Companion_ProvideCrashReportingPersonTokenProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashReportingPersonTokenProvider provideCrashReportingPersonTokenProvider() {
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.provideCrashReportingPersonTokenProvider());
  }

  // The holder class defers building the shared instance until create() first touches it. JVM
  // class initialization makes that construction happen once, even across threads.
  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvideCrashReportingPersonTokenProviderFactory INSTANCE = new LoggingModule_Companion_ProvideCrashReportingPersonTokenProviderFactory();
  }
}
