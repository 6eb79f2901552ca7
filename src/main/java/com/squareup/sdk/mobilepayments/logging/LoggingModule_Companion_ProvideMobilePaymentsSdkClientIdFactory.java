/*
 * Supplies Dagger with the client id string used in crash reports, through one shared factory
 * instance.
 */
package com.squareup.sdk.mobilepayments.logging;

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
public final class LoggingModule_Companion_ProvideMobilePaymentsSdkClientIdFactory implements Factory<String> {
  @Override
  public String get() {
    // Always yields "mobile-payments-sdk", because the companion returns that constant.
    return provideMobilePaymentsSdkClientId();
  }

  public static LoggingModule_Companion_ProvideMobilePaymentsSdkClientIdFactory create() {
    // Every create() returns the same shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provideMobilePaymentsSdkClientId() {
    // The null check throws only if the companion returns null, which the constant rules out.
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.provideMobilePaymentsSdkClientId());
  }

  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvideMobilePaymentsSdkClientIdFactory INSTANCE = new LoggingModule_Companion_ProvideMobilePaymentsSdkClientIdFactory();
  }
}
