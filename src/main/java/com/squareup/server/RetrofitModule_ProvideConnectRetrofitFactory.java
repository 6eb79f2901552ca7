/*
 * Supplies a Retrofit to the dependency graph: get pulls seven values from the stored providers
 * and passes them to RetrofitModule.INSTANCE.provideConnectRetrofit through the static
 * provideConnectRetrofit, which refuses a null result. The factory caches nothing, so every get
 * asks each provider again and calls the module method anew.
 */
package com.squareup.server;

import com.google.gson.Gson;
import com.squareup.http.Server;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkSessionExpiredHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitModule_ProvideConnectRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Server> serverProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<CoroutineContext> mainContextProvider;

  private final Provider<Gson> wireGsonProvider;

  private final Provider<MobilePaymentsSdkSessionExpiredHandler> sessionExpiredHandlerProvider;

  // Keeps the providers without calling them; a null provider is not caught here and only fails
  // once get dereferences it.
  public RetrofitModule_ProvideConnectRetrofitFactory(Provider<Server> serverProvider, Provider<OkHttpClient> clientProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<CoroutineContext> mainContextProvider, Provider<Gson> wireGsonProvider, Provider<MobilePaymentsSdkSessionExpiredHandler> sessionExpiredHandlerProvider) {
    this.serverProvider = serverProvider;
    this.clientProvider = clientProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.mainContextProvider = mainContextProvider;
    this.wireGsonProvider = wireGsonProvider;
    this.sessionExpiredHandlerProvider = sessionExpiredHandlerProvider;
  }

  // Arguments are evaluated left to right, so providers are asked in parameter order, server first
  // and session-expired handler last; if one throws, the later ones are never called and no
  // Retrofit is built.
  @Override
  public Retrofit get() {
    return provideConnectRetrofit(serverProvider.get(), clientProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get(), mainContextProvider.get(), wireGsonProvider.get(), sessionExpiredHandlerProvider.get());
  }

  public static RetrofitModule_ProvideConnectRetrofitFactory create(Provider<Server> serverProvider, Provider<OkHttpClient> clientProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<CoroutineContext> mainContextProvider, Provider<Gson> wireGsonProvider, Provider<MobilePaymentsSdkSessionExpiredHandler> sessionExpiredHandlerProvider) {
    return new RetrofitModule_ProvideConnectRetrofitFactory(serverProvider, clientProvider, ioSchedulerProvider, mainSchedulerProvider, mainContextProvider, wireGsonProvider, sessionExpiredHandlerProvider);
  }

  // Callable directly with resolved values, bypassing the providers. checkNotNullFromProvides
  // throws a NullPointerException when the module returns null, so neither this method nor get
  // ever returns null.
  public static Retrofit provideConnectRetrofit(Server server, OkHttpClient client, Scheduler ioScheduler, Scheduler mainScheduler, CoroutineContext mainContext, Gson wireGson, MobilePaymentsSdkSessionExpiredHandler sessionExpiredHandler) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideConnectRetrofit(server, client, ioScheduler, mainScheduler, mainContext, wireGson, sessionExpiredHandler));
  }
}
