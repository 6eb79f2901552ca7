/*
 * Dagger factory for MobilePaymentsSdkOAuthInterceptor. Unlike factories that resolve their
 * inputs, get() hands the two providers themselves to newInstance. The interceptor therefore calls
 * them per request rather than fixing a token when it is created. Each get() still builds a new
 * interceptor, and create is a static form of the constructor.
 */
package com.squareup.sdk.mobilepayments.authorization;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class MobilePaymentsSdkOAuthInterceptor_Factory implements Factory<MobilePaymentsSdkOAuthInterceptor> {
  private final Provider<String> oAuthTokenProvider;

  private final Provider<String> sessionIdProvider;

  public MobilePaymentsSdkOAuthInterceptor_Factory(Provider<String> oAuthTokenProvider, Provider<String> sessionIdProvider) {
    this.oAuthTokenProvider = oAuthTokenProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public MobilePaymentsSdkOAuthInterceptor get() {
    return newInstance(oAuthTokenProvider, sessionIdProvider);
  }

  public static MobilePaymentsSdkOAuthInterceptor_Factory create(Provider<String> oAuthTokenProvider, Provider<String> sessionIdProvider) {
    return new MobilePaymentsSdkOAuthInterceptor_Factory(oAuthTokenProvider, sessionIdProvider);
  }

  public static MobilePaymentsSdkOAuthInterceptor newInstance(Provider<String> oAuthToken, Provider<String> sessionId) {
    return new MobilePaymentsSdkOAuthInterceptor(oAuthToken, sessionId);
  }
}
