/*
 * A Dagger factory for the QueuebertStoreAndForwardUserCredential binding, derived from the
 * authentication holder. On each get() it fetches the holder from its provider and passes it to
 * the module's provideStoreAndForwardUserCredential, keeping no instance between calls.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.settings.QueuebertStoreAndForwardUserCredential;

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
public final class MobilePaymentsSdkAuthorizationModule_ProvideStoreAndForwardUserCredentialFactory implements Factory<QueuebertStoreAndForwardUserCredential> {
  // Kept as a Provider, so every get() reads the holder in its current state instead of a copy
  // taken at construction.
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkAuthorizationModule_ProvideStoreAndForwardUserCredentialFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public QueuebertStoreAndForwardUserCredential get() {
    return provideStoreAndForwardUserCredential(holderProvider.get());
  }

  public static MobilePaymentsSdkAuthorizationModule_ProvideStoreAndForwardUserCredentialFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkAuthorizationModule_ProvideStoreAndForwardUserCredentialFactory(holderProvider);
  }

  // Marked @Nullable, so there is no checkNotNullFromProvides here. A null credential reaches
  // whatever injects it, so injection sites must accept null.
  @Nullable
  public static QueuebertStoreAndForwardUserCredential provideStoreAndForwardUserCredential(MobilePaymentsSdkAuthenticationHolder holder) {
    return MobilePaymentsSdkAuthorizationModule.INSTANCE.provideStoreAndForwardUserCredential(holder);
  }
}
