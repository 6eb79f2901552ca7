/*
 * Dagger factory for the key that keyed card numbers are encrypted with. It takes the
 * authentication holder from its provider and returns the merchant key text from the holder's
 * account status.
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
public final class MobilePaymentsSdkAuthorizationModule_ProvideManualEntryEncryptionKeyFactory implements Factory<String> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkAuthorizationModule_ProvideManualEntryEncryptionKeyFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public String get() {
    // The holder's account status is read on each call, so the key reflects the latest status.
    return provideManualEntryEncryptionKey(holderProvider.get());
  }

  public static MobilePaymentsSdkAuthorizationModule_ProvideManualEntryEncryptionKeyFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkAuthorizationModule_ProvideManualEntryEncryptionKeyFactory(holderProvider);
  }

  // The return is @Nullable and has no not-null check: when the account status has no merchant
  // key, the null goes straight to the caller.
  @Nullable
  public static String provideManualEntryEncryptionKey(MobilePaymentsSdkAuthenticationHolder holder) {
    return MobilePaymentsSdkAuthorizationModule.INSTANCE.provideManualEntryEncryptionKey(holder);
  }
}
