/*
 * Exposes the crash-reporting merchant token provider from LoggingModule.Companion as a Dagger
 * Factory. get() and the static provide method both call the module method and reject a null
 * result. create() hands out one shared, stateless instance that a nested class holds.
 */
package com.squareup.sdk.mobilepayments.logging;

import com.squareup.log.CrashReportingMerchantTokenProvider;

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
public final class LoggingModule_Companion_ProvideCrashReportingMerchantTokenProviderFactory implements Factory<CrashReportingMerchantTokenProvider> {
  @Override
  public CrashReportingMerchantTokenProvider get() {
    return provideCrashReportingMerchantTokenProvider();
  }

  public static LoggingModule_Companion_ProvideCrashReportingMerchantTokenProviderFactory create()
  {
    return InstanceHolder.INSTANCE;
  }

  public static CrashReportingMerchantTokenProvider provideCrashReportingMerchantTokenProvider() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.provideCrashReportingMerchantTokenProvider());
  }

  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvideCrashReportingMerchantTokenProviderFactory INSTANCE = new LoggingModule_Companion_ProvideCrashReportingMerchantTokenProviderFactory();
  }
}
