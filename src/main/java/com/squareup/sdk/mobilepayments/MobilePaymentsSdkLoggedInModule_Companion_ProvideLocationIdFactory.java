/*
 * Supplies the non-null location id for the logged-in graph by passing a possibly-null id to the
 * logged-in module's provideLocationId. That Kotlin method calls checkNotNull. When the input
 * provider yields null, get() therefore throws IllegalStateException with a message saying the SDK
 * is not authorized.
 */
package com.squareup.sdk.mobilepayments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class MobilePaymentsSdkLoggedInModule_Companion_ProvideLocationIdFactory implements Factory<String> {
  // Yields the nullable location id; a null is allowed through to the module, which rejects it.
  private final Provider<String> maybeLocationIdProvider;

  public MobilePaymentsSdkLoggedInModule_Companion_ProvideLocationIdFactory(Provider<String> maybeLocationIdProvider) {
    this.maybeLocationIdProvider = maybeLocationIdProvider;
  }

  @Override
  public String get() {
    return provideLocationId(maybeLocationIdProvider.get());
  }

  public static MobilePaymentsSdkLoggedInModule_Companion_ProvideLocationIdFactory create(Provider<String> maybeLocationIdProvider) {
    return new MobilePaymentsSdkLoggedInModule_Companion_ProvideLocationIdFactory(maybeLocationIdProvider);
  }

  public static String provideLocationId(String maybeLocationId) {
    // The module's checkNotNull runs first, so a missing id fails with IllegalStateException
    // before this null check is reached.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkLoggedInModule.Companion.provideLocationId(maybeLocationId));
  }
}
