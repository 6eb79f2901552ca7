/*
 * Dagger factory for the Connect client that carries session authentication. Each get takes a
 * builder and an AuthHttpInterceptor from their providers and hands both to HttpModule. It throws
 * if HttpModule returns null.
 */
package com.squareup.http

import com.squareup.http.interceptor.AuthHttpInterceptor
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

class HttpModule_Companion_ProvideAuthenticatedConnectOkHttpClientFactory(
  private val builder: Provider<OkHttpClient.Builder>,
  private val authInterceptor: Provider<AuthHttpInterceptor>,
) : Factory<OkHttpClient> {
  /**
   * Both providers are read on every call. If the builder is bound from HttpReleaseModule, each
   * call gets a new builder, so what HttpModule adds to it stays out of other clients.
   */
  override fun get(): OkHttpClient = provideAuthenticatedConnectOkHttpClient(builder.get(), authInterceptor.get())

  companion object {
    @JvmStatic
    fun create(
      builder: Provider<OkHttpClient.Builder>,
      authInterceptor: Provider<AuthHttpInterceptor>,
    ) = HttpModule_Companion_ProvideAuthenticatedConnectOkHttpClientFactory(builder, authInterceptor)

    @JvmStatic
    fun provideAuthenticatedConnectOkHttpClient(
      builder: OkHttpClient.Builder,
      authInterceptor: AuthHttpInterceptor
    ): OkHttpClient = Preconditions.checkNotNull(
      HttpModule.provideAuthenticatedConnectOkHttpClient(builder, authInterceptor),
      "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
