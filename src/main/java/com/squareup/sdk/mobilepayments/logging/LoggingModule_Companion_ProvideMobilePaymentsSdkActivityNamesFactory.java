/*
 * Supplies Dagger with the set of the SDK's activity class names, through one shared factory
 * instance.
 */
package com.squareup.sdk.mobilepayments.logging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggingModule_Companion_ProvideMobilePaymentsSdkActivityNamesFactory implements Factory<Set<String>> {
  @Override
  public Set<String> get() {
    // A new set of three names is built on every call.
    return provideMobilePaymentsSdkActivityNames();
  }

  public static LoggingModule_Companion_ProvideMobilePaymentsSdkActivityNamesFactory create() {
    // Every create() returns the same instance, held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static Set<String> provideMobilePaymentsSdkActivityNames() {
    // checkNotNullFromProvides throws if the companion returns null instead of a set.
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.provideMobilePaymentsSdkActivityNames());
  }

  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvideMobilePaymentsSdkActivityNamesFactory INSTANCE = new LoggingModule_Companion_ProvideMobilePaymentsSdkActivityNamesFactory();
  }
}
