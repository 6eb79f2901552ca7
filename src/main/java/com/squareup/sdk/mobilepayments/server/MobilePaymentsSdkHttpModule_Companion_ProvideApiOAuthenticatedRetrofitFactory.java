/*
 * A Dagger factory that builds the API Retrofit by calling the module companion's
 * provideApiOAuthenticatedRetrofit with seven dependencies. It keeps one Provider per parameter.
 * get() resolves every provider each time, in parameter order, and passes the results to the
 * static method, which a component can also call directly with values it already holds. The
 * component applies the module method's app scope around this factory, not inside it, so calling
 * get() on this factory alone builds a new Retrofit each time.
 */
package com.squareup.sdk.mobilepayments.server;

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
public final class MobilePaymentsSdkHttpModule_Companion_ProvideApiOAuthenticatedRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Server> serverProvider;

  private final Provider<OkHttpClient> clientProvider;

  // ioScheduler and mainScheduler share the type Scheduler, so only their position tells them
  // apart; swapping the two providers would still compile.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<CoroutineContext> mainContextProvider;

  private final Provider<Gson> wireGsonProvider;

  private final Provider<MobilePaymentsSdkSessionExpiredHandler> sessionExpiredHandlerProvider;

  // Providers are stored, not resolved, so building this factory does not create the OkHttpClient
  // or Gson; those are obtained on the first get().
  public MobilePaymentsSdkHttpModule_Companion_ProvideApiOAuthenticatedRetrofitFactory(Provider<Server> serverProvider, Provider<OkHttpClient> clientProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<CoroutineContext> mainContextProvider, Provider<Gson> wireGsonProvider, Provider<MobilePaymentsSdkSessionExpiredHandler> sessionExpiredHandlerProvider) {
    this.serverProvider = serverProvider;
    this.clientProvider = clientProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.mainContextProvider = mainContextProvider;
    this.wireGsonProvider = wireGsonProvider;
    this.sessionExpiredHandlerProvider = sessionExpiredHandlerProvider;
  }

  @Override
  public Retrofit get() {
    return provideApiOAuthenticatedRetrofit(serverProvider.get(), clientProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get(), mainContextProvider.get(), wireGsonProvider.get(), sessionExpiredHandlerProvider.get());
  }

  public static MobilePaymentsSdkHttpModule_Companion_ProvideApiOAuthenticatedRetrofitFactory create(Provider<Server> serverProvider, Provider<OkHttpClient> clientProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<CoroutineContext> mainContextProvider, Provider<Gson> wireGsonProvider, Provider<MobilePaymentsSdkSessionExpiredHandler> sessionExpiredHandlerProvider) {
    return new MobilePaymentsSdkHttpModule_Companion_ProvideApiOAuthenticatedRetrofitFactory(serverProvider, clientProvider, ioSchedulerProvider, mainSchedulerProvider, mainContextProvider, wireGsonProvider, sessionExpiredHandlerProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
  // callers get an exception here rather than a null Retrofit.
  public static Retrofit provideApiOAuthenticatedRetrofit(Server server, OkHttpClient client, Scheduler ioScheduler, Scheduler mainScheduler, CoroutineContext mainContext, Gson wireGson, MobilePaymentsSdkSessionExpiredHandler sessionExpiredHandler) {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkHttpModule.Companion.provideApiOAuthenticatedRetrofit(server, client, ioScheduler, mainScheduler, mainContext, wireGson, sessionExpiredHandler));
  }
}
