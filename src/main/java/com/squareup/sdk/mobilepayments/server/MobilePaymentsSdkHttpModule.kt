/*
 * Wires the SDK's networking for Dagger. Server addresses come from the Environment's apiUrl and
 * connectUrl. The Server, the app-scoped OkHttpClient, Gson, two schedulers and the
 * session-expired handler feed RetrofitModule.retrofit, and RetrofitModule.creator turns a
 * Retrofit into a ServiceCreator. The client adds the OAuth interceptor before the one that sets
 * the Square-Version header, so OAuth handling runs first on each request, and header() replaces
 * any Square-Version value already present.
 */
package com.squareup.sdk.mobilepayments.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.http.Server
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkOAuthInterceptor
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkSessionExpiredHandler
import com.squareup.sdk.mobilepayments.environment.Environment
import com.squareup.server.RetrofitModule
import com.squareup.settings.InstallationIdGenerator
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/** The SDK's HTTP stack: the environment's servers, the authorized client and the services. */
@Module
abstract class MobilePaymentsSdkHttpModule {
  companion object {
    /**
     * The preference key under which the installation id is stored; changing it would make
     * existing installs generate a new id.
     */
    private const val INSTALLATION_ID = "installation-id"

    /** Made once per installation and kept in the device preferences. */
    @Provides
    @SingleIn(AppScope::class)
    fun provideInstallationId(preferences: RxSharedPreferences, generator: InstallationIdGenerator): String {
      val pref = preferences.getString(INSTALLATION_ID)
      // A stored non-empty value wins; if the stored value is null or empty, the generator makes a
      // new id and also writes it back, so the next read finds it. Example: on first launch
      // nothing is stored, so an id is generated and saved, and later launches return that saved
      // id.
      return pref.get()?.takeIf { it.isNotEmpty() } ?: generator.generate().also { pref.set(it) }
    }

    @Provides
    fun provideServer(environment: Environment): Server = Server(environment.apiUrl)

    @Provides
    fun provideConnectApiServer(environment: Environment): Server = Server(environment.connectUrl)

    @Provides
    @SingleIn(AppScope::class)
    fun provideRegisterGson(): Gson = GsonBuilder().create()

    /** Every call carries the seller's authorization and the Connect API version. */
    @Provides
    @SingleIn(AppScope::class)
    fun provideOkHttpClient(
      builder: OkHttpClient.Builder,
      oAuthInterceptor: MobilePaymentsSdkOAuthInterceptor,
      connectVersion: String,
    ): OkHttpClient = builder
      .addInterceptor(oAuthInterceptor)
      .addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Square-Version", connectVersion).build())
      }
      .build()

    /**
     * Both Retrofit providers make the same RetrofitModule.retrofit call over the app-scoped
     * client, so each sends the OAuth and version headers.
     */
    @Provides
    @SingleIn(AppScope::class)
    fun provideConnectOAuthenticatedRetrofit(
      server: Server,
      client: OkHttpClient,
      ioScheduler: Scheduler,
      mainScheduler: Scheduler,
      mainContext: CoroutineContext,
      wireGson: Gson,
      sessionExpiredHandler: MobilePaymentsSdkSessionExpiredHandler,
    ): Retrofit = RetrofitModule.retrofit(server, client, ioScheduler, mainScheduler, wireGson, sessionExpiredHandler)

    @Provides
    @SingleIn(AppScope::class)
    fun provideApiOAuthenticatedRetrofit(
      server: Server,
      client: OkHttpClient,
      ioScheduler: Scheduler,
      mainScheduler: Scheduler,
      mainContext: CoroutineContext,
      wireGson: Gson,
      sessionExpiredHandler: MobilePaymentsSdkSessionExpiredHandler,
    ): Retrofit = RetrofitModule.retrofit(server, client, ioScheduler, mainScheduler, wireGson, sessionExpiredHandler)

    @Provides
    fun provideRetrofitConnectOAuthServiceCreator(retrofit: Retrofit): ServiceCreator = RetrofitModule.creator(retrofit)

    @Provides
    fun provideApiOAuthenticatedServiceCreator(retrofit: Retrofit): ServiceCreator = RetrofitModule.creator(retrofit)
  }
}
