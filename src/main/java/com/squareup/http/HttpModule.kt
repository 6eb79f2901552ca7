/*
 * Wires up the app's OkHttp clients and the interceptors they share. An auth interceptor built
 * from the session token provider goes into a set, and the unqualified authenticated client adds
 * every member of that set to the builder it receives. The Cogs, transaction ledger and FeliCa
 * clients each come from that authenticated client through newBuilder, so they keep its
 * interceptors and change only the timeouts set in their own method. The Connect and
 * unauthenticated clients are built straight from an injected builder instead.
 */
package com.squareup.http

import com.squareup.api.SessionToken
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.http.interceptor.AuthHttpInterceptor
import com.squareup.http.interceptor.ConnectVersionHeaderInterceptor
import com.squareup.http.interceptor.RealSquareHeaders
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.multibindings.Multibinds
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient

@Module
abstract class HttpModule {
  /**
   * Any request for SquareHeaders receives RealSquareHeaders.
   */
  @Binds
  abstract fun bindSquareHeaders(headers: RealSquareHeaders): SquareHeaders

  /**
   * Declares the set so it can be injected even when nothing contributes to it; in that case it is
   * empty.
   */
  @Multibinds
  abstract fun provideNetworkInterceptors(): Set<NetworkInterceptor>

  @Binds
  abstract fun bindSquareDownloadManager(
    downloadManager: AuthenticatedSquareDownloadManager
  ): SquareDownloadManager

  companion object {
    /**
     * These values are applied on top of the authenticated client's settings, and every timeout
     * not named in a method keeps that client's value.
     */
    private const val COGS_READ_TIMEOUT_SECONDS = 60L

    // Call timeouts for the FeliCa service clients.
    private const val FELICA_SHORT_TIMEOUT_SERVICE_CALL_SECONDS = 5L
    private const val FELICA_MEDIUM_TIMEOUT_SERVICE_CALL_SECONDS = 20L
    private const val FELICA_LONG_TIMEOUT_SERVICE_CALL_SECONDS = 60L

    private const val TRANSACTION_LEDGER_WRITE_TIMEOUT_SECONDS = 60L
    private const val TRANSACTION_LEDGER_CONNECT_TIMEOUT_SECONDS = 30L

    /**
     * Contributes to the set that provideAuthenticatedOkHttpClient reads, and one scoped instance
     * is shared; the interceptor receives the Provider, not a resolved token String.
     */
    @Provides
    @SingleIn(AppScope::class)
    @IntoSet
    fun provideAuthInterceptor(
      @SessionToken sessionTokenProvider: Provider<String>
    ): AuthInterceptor = AuthHttpInterceptor(sessionTokenProvider)

    @Provides
    @SingleIn(AppScope::class)
    fun provideAuthenticatedOkHttpClient(
      builder: OkHttpClient.Builder,
      authInterceptors: Set<AuthInterceptor>
    ): OkHttpClient {
      // Interceptors are added in the set's iteration order, and an empty set yields a plain
      // client from the builder.
      authInterceptors.forEach { builder.addInterceptor(it) }
      return builder.build()
    }

    /**
     * Adds no interceptors of its own to the builder.
     */
    @SingleIn(AppScope::class)
    @Provides
    @UnauthenticatedClient
    fun provideUnauthenticatedOkHttpClient(
      builder: OkHttpClient.Builder
    ): OkHttpClient = builder.build()

    /**
     * Adds only the single AuthHttpInterceptor injected here, not the contributed AuthInterceptor
     * set.
     */
    @Provides
    @SingleIn(AppScope::class)
    @AuthenticatedConnectClient
    fun provideAuthenticatedConnectOkHttpClient(
      builder: OkHttpClient.Builder,
      authInterceptor: AuthHttpInterceptor
    ): OkHttpClient {
      return builder.addInterceptor(authInterceptor)
        .build()
    }

    /**
     * Adds the Connect version header interceptor in place of any auth interceptor.
     */
    @Provides
    @SingleIn(AppScope::class)
    @UnauthenticatedConnectClient
    fun provideUnauthenticatedConnectOkHttpClient(
      builder: OkHttpClient.Builder,
      connectVersionHeaderInterceptor: ConnectVersionHeaderInterceptor
    ): OkHttpClient {
      return builder.addInterceptor(connectVersionHeaderInterceptor)
        .build()
    }

    @Provides
    @SingleIn(AppScope::class)
    @Cogs
    fun provideCogsOkHttpClient(
      okHttpClient: OkHttpClient
    ): OkHttpClient {
      // newBuilder keeps the base client's interceptors and connection pool, so Cogs requests
      // still pass through the auth interceptors; only the read timeout rises to 60 seconds.
      return okHttpClient.newBuilder()
        .readTimeout(COGS_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()
    }

    @Provides
    @SingleIn(AppScope::class)
    @TransactionLedger
    fun provideTransactionLedgerOkHttpClient(
      okHttpClient: OkHttpClient
    ): OkHttpClient {
      // Raises the connect timeout to 30 s and the write timeout to 60 s, while the read timeout
      // stays at the base client's value.
      return okHttpClient.newBuilder()
        .connectTimeout(TRANSACTION_LEDGER_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TRANSACTION_LEDGER_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()
    }

    /**
     * callTimeout bounds the whole call, including connect, write, read and redirects; for
     * example, a request still in flight 5 seconds after it starts fails even if each single step
     * stayed within its own timeout.
     */
    @Provides
    @SingleIn(AppScope::class)
    @FelicaShortTimeoutAuthenticated
    fun provideFelicaShortTimeoutServiceOkHttpClient(
      okHttpClient: OkHttpClient
    ): OkHttpClient {
      return okHttpClient.newBuilder()
        .callTimeout(FELICA_SHORT_TIMEOUT_SERVICE_CALL_SECONDS, TimeUnit.SECONDS)
        .build()
    }

    @Provides
    @SingleIn(AppScope::class)
    @FelicaMediumTimeoutAuthenticated
    fun provideFelicaMediumTimeoutServiceOkHttpClient(
      okHttpClient: OkHttpClient
    ): OkHttpClient {
      return okHttpClient.newBuilder()
        .callTimeout(FELICA_MEDIUM_TIMEOUT_SERVICE_CALL_SECONDS, TimeUnit.SECONDS)
        .build()
    }

    @Provides
    @SingleIn(AppScope::class)
    @FelicaLongTimeoutAuthenticated
    fun provideFelicaLongTimeoutServiceOkHttpClient(
      okHttpClient: OkHttpClient
    ): OkHttpClient {
      // Uses the same base client and interceptors as the short and medium variants; only the call
      // limit differs, 60 seconds here.
      return okHttpClient.newBuilder()
        .callTimeout(FELICA_LONG_TIMEOUT_SERVICE_CALL_SECONDS, TimeUnit.SECONDS)
        .build()
    }
  }
}
