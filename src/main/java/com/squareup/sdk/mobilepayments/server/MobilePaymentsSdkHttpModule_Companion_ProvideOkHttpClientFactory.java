/*
 * A Dagger factory for the app's OkHttpClient. get() resolves a builder, the OAuth interceptor and
 * the Connect version string, then calls the module companion's provideOkHttpClient, which adds
 * both interceptors and builds the client. The component applies the module's app scope, so in the
 * running graph the result of get() is cached and reused.
 */
package com.squareup.sdk.mobilepayments.server;

import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkOAuthInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkHttpModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<MobilePaymentsSdkOAuthInterceptor> oAuthInterceptorProvider;

  // The resolved string is sent as the Square-Version header on every request made through the
  // client.
  private final Provider<String> connectVersionProvider;

  public MobilePaymentsSdkHttpModule_Companion_ProvideOkHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<MobilePaymentsSdkOAuthInterceptor> oAuthInterceptorProvider, Provider<String> connectVersionProvider) {
    this.builderProvider = builderProvider;
    this.oAuthInterceptorProvider = oAuthInterceptorProvider;
    this.connectVersionProvider = connectVersionProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(builderProvider.get(), oAuthInterceptorProvider.get(), connectVersionProvider.get());
  }

  public static MobilePaymentsSdkHttpModule_Companion_ProvideOkHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<MobilePaymentsSdkOAuthInterceptor> oAuthInterceptorProvider, Provider<String> connectVersionProvider) {
    return new MobilePaymentsSdkHttpModule_Companion_ProvideOkHttpClientFactory(builderProvider, oAuthInterceptorProvider, connectVersionProvider);
  }

  // Each call mutates the given builder by adding interceptors; checkNotNullFromProvides turns a
  // null return into a NullPointerException.
  public static OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder, MobilePaymentsSdkOAuthInterceptor oAuthInterceptor, String connectVersion) {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkHttpModule.Companion.provideOkHttpClient(builder, oAuthInterceptor, connectVersion));
  }
}
