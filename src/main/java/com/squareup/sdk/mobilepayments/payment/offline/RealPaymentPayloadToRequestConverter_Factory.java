/*
 * Dagger factory for RealPaymentPayloadToRequestConverter from three providers: an access token
 * String, the store-and-forward user credential and the headers source. create wraps them, and
 * get() reads each provider once per call before calling the constructor through newInstance.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.http.interceptor.RealSquareHeaders;
import com.squareup.settings.QueuebertStoreAndForwardUserCredential;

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
public final class RealPaymentPayloadToRequestConverter_Factory implements Factory<RealPaymentPayloadToRequestConverter> {
  // An unqualified String, as the empty @QualifierMetadata shows; the converter checks it for
  // blank text before building any request.
  private final Provider<String> oAuthTokenProvider;

  private final Provider<QueuebertStoreAndForwardUserCredential> userCredentialProvider;

  private final Provider<RealSquareHeaders> squareHeadersProvider;

  public RealPaymentPayloadToRequestConverter_Factory(Provider<String> oAuthTokenProvider, Provider<QueuebertStoreAndForwardUserCredential> userCredentialProvider, Provider<RealSquareHeaders> squareHeadersProvider) {
    this.oAuthTokenProvider = oAuthTokenProvider;
    this.userCredentialProvider = userCredentialProvider;
    this.squareHeadersProvider = squareHeadersProvider;
  }

  @Override
  public RealPaymentPayloadToRequestConverter get() {
    // A new converter on each call, so a new token from its provider reaches only converters built
    // after it, since the converter keeps the String it was given.
    return newInstance(oAuthTokenProvider.get(), userCredentialProvider.get(), squareHeadersProvider.get());
  }

  public static RealPaymentPayloadToRequestConverter_Factory create(Provider<String> oAuthTokenProvider, Provider<QueuebertStoreAndForwardUserCredential> userCredentialProvider, Provider<RealSquareHeaders> squareHeadersProvider) {
    return new RealPaymentPayloadToRequestConverter_Factory(oAuthTokenProvider, userCredentialProvider, squareHeadersProvider);
  }

  public static RealPaymentPayloadToRequestConverter newInstance(String oAuthToken, QueuebertStoreAndForwardUserCredential userCredential, RealSquareHeaders squareHeaders) {
    return new RealPaymentPayloadToRequestConverter(oAuthToken, userCredential, squareHeaders);
  }
}
