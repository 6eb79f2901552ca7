/*
 * Dagger factory for the nullable session token. Each get() reads the authenticator and the holder
 * from their providers and passes them to the module's oAuthToken, which returns
 * holder.sessionToken only while the authenticator is authorized or authorizing.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.authorization.RealMobilePaymentsSdkAuthenticator;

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
public final class MobilePaymentsSdkAuthorizationModule_OAuthTokenFactory implements Factory<String> {
  private final Provider<RealMobilePaymentsSdkAuthenticator> authenticatorProvider;

  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkAuthorizationModule_OAuthTokenFactory(Provider<RealMobilePaymentsSdkAuthenticator> authenticatorProvider, Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public String get() {
    // The result reflects the authenticator's state at the moment of the call. For example, with
    // isAuthorized false and isAuthorizing false, the result is null even when the holder still
    // has a token.
    return oAuthToken(authenticatorProvider.get(), holderProvider.get());
  }

  public static MobilePaymentsSdkAuthorizationModule_OAuthTokenFactory create(Provider<RealMobilePaymentsSdkAuthenticator> authenticatorProvider, Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkAuthorizationModule_OAuthTokenFactory(authenticatorProvider, holderProvider);
  }

  // The return is @Nullable and skips checkNotNullFromProvides, so the null for a signed-out SDK
  // reaches the caller of Factory<String>.get().
  @Nullable
  public static String oAuthToken(RealMobilePaymentsSdkAuthenticator authenticator, MobilePaymentsSdkAuthenticationHolder holder) {
    return MobilePaymentsSdkAuthorizationModule.INSTANCE.oAuthToken(authenticator, holder);
  }
}
