/*
 * Dagger factory for the short-timeout client. get hands the provider's OkHttpClient to
 * HttpModule.provideFelicaShortTimeoutServiceOkHttpClient and returns the client it gets back,
 * throwing if that is null.
 */
package com.squareup.http

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

class HttpModule_Companion_ProvideFelicaShortTimeoutServiceOkHttpClientFactory(
  private val okHttpClient: Provider<OkHttpClient>,
) : Factory<OkHttpClient> {
  /**
   * The base client is read from the provider on every call.
   */
  override fun get(): OkHttpClient = provideFelicaShortTimeoutServiceOkHttpClient(okHttpClient.get())

  companion object {
    @JvmStatic
    fun create(okHttpClient: Provider<OkHttpClient>): HttpModule_Companion_ProvideFelicaShortTimeoutServiceOkHttpClientFactory = HttpModule_Companion_ProvideFelicaShortTimeoutServiceOkHttpClientFactory(okHttpClient)

    @JvmStatic
    fun provideFelicaShortTimeoutServiceOkHttpClient(okHttpClient: OkHttpClient): OkHttpClient = Preconditions.checkNotNull(
      HttpModule.provideFelicaShortTimeoutServiceOkHttpClient(okHttpClient), "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
