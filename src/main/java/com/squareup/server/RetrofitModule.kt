/*
 * Provides app-scoped Retrofit instances and ServiceCreator wrappers over them. Each Retrofit
 * comes from retrofit(), which sets the server base URL, the OkHttp client, the Gson converter and
 * two call adapters. The standard-response adapter is added first, and Retrofit asks adapter
 * factories in order, so it gets the first chance at each service method; expired sessions go to
 * onSessionExpired. The Felica providers differ only in the client, a copy with a longer read
 * timeout. The ServiceCreator providers are unscoped and wrap whichever Retrofit they receive.
 */
package com.squareup.server

import com.google.gson.Gson
import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.http.Server
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkSessionExpiredHandler
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit instances of the shared services (unauthenticated, authenticated, connect, and the
 * authenticated ones with the longer Felica timeouts) and a [ServiceCreator] over each.
 */
@Module
object RetrofitModule {
  /** Read timeouts of the Felica (e-money) calls, whose server waits on the card's own network. */
  private const val FELICA_SHORT_TIMEOUT_SECONDS = 20L
  /**
   * Medium and long read timeouts in seconds: 40 and 90, against 20 for the short one.
   */
  private const val FELICA_MEDIUM_TIMEOUT_SECONDS = 40L
  private const val FELICA_LONG_TIMEOUT_SECONDS = 90L

  /**
   * SingleIn(AppScope) makes the component keep one Retrofit from this method per app scope.
   */
  @Provides @SingleIn(AppScope::class)
  fun provideUnauthenticatedRetrofit(
    server: Server, client: OkHttpClient, ioScheduler: Scheduler, mainScheduler: Scheduler,
    mainContext: CoroutineContext, wireGson: Gson, sessionExpiredHandler: MobilePaymentsSdkSessionExpiredHandler,
  ): Retrofit = retrofit(server, client, ioScheduler, mainScheduler, wireGson, sessionExpiredHandler)

  @Provides @SingleIn(AppScope::class)
  fun provideAuthenticatedRetrofit(
    server: Server, client: OkHttpClient, ioScheduler: Scheduler, mainScheduler: Scheduler,
    mainContext: CoroutineContext, wireGson: Gson, sessionExpiredHandler: MobilePaymentsSdkSessionExpiredHandler,
  ): Retrofit = retrofit(server, client, ioScheduler, mainScheduler, wireGson, sessionExpiredHandler)

  @Provides @SingleIn(AppScope::class)
  fun provideConnectRetrofit(
    server: Server, client: OkHttpClient, ioScheduler: Scheduler, mainScheduler: Scheduler,
    mainContext: CoroutineContext, wireGson: Gson, sessionExpiredHandler: MobilePaymentsSdkSessionExpiredHandler,
  ): Retrofit = retrofit(server, client, ioScheduler, mainScheduler, wireGson, sessionExpiredHandler)

  /**
   * Built the same way as the other providers, except that reads wait up to 20 seconds instead of
   * the client's own read timeout.
   */
  @Provides @SingleIn(AppScope::class)
  fun provideFelicaShortTimeoutAuthenticatedRetrofit(
    server: Server, client: OkHttpClient, ioScheduler: Scheduler, mainScheduler: Scheduler,
    mainContext: CoroutineContext, wireGson: Gson, sessionExpiredHandler: MobilePaymentsSdkSessionExpiredHandler,
  ): Retrofit = retrofit(server, client.withReadTimeout(FELICA_SHORT_TIMEOUT_SECONDS), ioScheduler, mainScheduler, wireGson, sessionExpiredHandler)

  @Provides @SingleIn(AppScope::class)
  fun provideFelicaMediumTimeoutAuthenticatedRetrofit(
    server: Server, client: OkHttpClient, ioScheduler: Scheduler, mainScheduler: Scheduler,
    mainContext: CoroutineContext, wireGson: Gson, sessionExpiredHandler: MobilePaymentsSdkSessionExpiredHandler,
  ): Retrofit = retrofit(server, client.withReadTimeout(FELICA_MEDIUM_TIMEOUT_SECONDS), ioScheduler, mainScheduler, wireGson, sessionExpiredHandler)

  @Provides @SingleIn(AppScope::class)
  fun provideFelicaLongTimeoutAuthenticatedRetrofit(
    server: Server, client: OkHttpClient, ioScheduler: Scheduler, mainScheduler: Scheduler,
    mainContext: CoroutineContext, wireGson: Gson, sessionExpiredHandler: MobilePaymentsSdkSessionExpiredHandler,
  ): Retrofit = retrofit(server, client.withReadTimeout(FELICA_LONG_TIMEOUT_SECONDS), ioScheduler, mainScheduler, wireGson, sessionExpiredHandler)

  /**
   * Unscoped: each injection gets a new, stateless wrapper over the Retrofit it is given.
   */
  @Provides fun provideUnauthenticatedProtoServiceCreator(retrofit: Retrofit): ServiceCreator = creator(retrofit)

  @Provides fun provideAuthenticatedServiceCreator(retrofit: Retrofit): ServiceCreator = creator(retrofit)

  @Provides fun provideConnectServiceCreator(retrofit: Retrofit): ServiceCreator = creator(retrofit)

  @Provides fun provideFelicaShortTimeoutAuthenticatedServiceCreator(retrofit: Retrofit): ServiceCreator = creator(retrofit)

  @Provides fun provideFelicaMediumTimeoutAuthenticatedServiceCreator(retrofit: Retrofit): ServiceCreator = creator(retrofit)

  @Provides fun provideFelicaLongTimeoutAuthenticatedServiceCreator(retrofit: Retrofit): ServiceCreator = creator(retrofit)

  /**
   * newBuilder copies the client's settings and shares its connection pool and dispatcher, so the
   * Felica clients reuse connections. The receiver itself is left unchanged.
   */
  private fun OkHttpClient.withReadTimeout(seconds: Long): OkHttpClient =
    newBuilder().readTimeout(seconds, TimeUnit.SECONDS).build()

  /** Calls run on the io scheduler; an expired session signs the seller out. */
  internal fun retrofit(
    server: Server,
    client: OkHttpClient,
    ioScheduler: Scheduler,
    mainScheduler: Scheduler,
    gson: Gson,
    sessionExpiredHandler: MobilePaymentsSdkSessionExpiredHandler,
  ): Retrofit = Retrofit.Builder()
    .baseUrl(server.url)
    .client(client)
    .addCallAdapterFactory(
      StandardResponseCallAdapterFactory(ioScheduler, mainScheduler) { sessionExpiredHandler.onSessionExpired() }
    )
    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(ioScheduler))
    .addConverterFactory(GsonConverterFactory.create(gson))
    .build()

  /**
   * Adapts Retrofit to ServiceCreator, so callers depend only on the ServiceCreator interface.
   */
  internal fun creator(retrofit: Retrofit): ServiceCreator =
    object : ServiceCreator {
      // retrofit.create returns a proxy of the interface. For example, DamagedReaderService.send
      // becomes a POST of the request body to the interface's annotated path on server.url,
      // handled by the call adapters set in retrofit().
      override fun <T> create(service: Class<T>): T = retrofit.create(service)
    }
}
