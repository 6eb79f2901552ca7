/*
 * Supplies the current location id, which may be null, by reading it from the
 * MobilePaymentsSdkAuthenticationHolder through the module companion. The holder is resolved and
 * the module method rerun on every get(), so nothing is cached here.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkCoreModule_Companion_ProvideMaybeLocationIdFactory implements Factory<String> {
  // Resolved fresh on each get() and passed straight to the module method.
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkCoreModule_Companion_ProvideMaybeLocationIdFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public String get() {
    return provideMaybeLocationId(holderProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideMaybeLocationIdFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvideMaybeLocationIdFactory(holderProvider);
  }

  // Unlike the non-null factories, no checkNotNullFromProvides wraps this call, so get() can
  // return null and every injection point must handle that.
  @Nullable
  public static String provideMaybeLocationId(MobilePaymentsSdkAuthenticationHolder holder) {
    return MobilePaymentsSdkCoreModule.Companion.provideMaybeLocationId(holder);
  }
}
