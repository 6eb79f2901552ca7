/*
 * Dagger factory for the long-timeout client. get reads one base OkHttpClient from its provider,
 * passes it to HttpModule.provideFelicaLongTimeoutServiceOkHttpClient and returns the result,
 * throwing if that result is null.
 */
package com.squareup.http

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

class HttpModule_Companion_ProvideFelicaLongTimeoutServiceOkHttpClientFactory(
  private val okHttpClient: Provider<OkHttpClient>,
) : Factory<OkHttpClient> {
  /**
   * The base client is taken from the provider each time get runs.
   */
  override fun get(): OkHttpClient = provideFelicaLongTimeoutServiceOkHttpClient(okHttpClient.get())

  companion object {
    @JvmStatic
    fun create(okHttpClient: Provider<OkHttpClient>): HttpModule_Companion_ProvideFelicaLongTimeoutServiceOkHttpClientFactory = HttpModule_Companion_ProvideFelicaLongTimeoutServiceOkHttpClientFactory(okHttpClient)

    @JvmStatic
    fun provideFelicaLongTimeoutServiceOkHttpClient(okHttpClient: OkHttpClient): OkHttpClient = Preconditions.checkNotNull(
      HttpModule.provideFelicaLongTimeoutServiceOkHttpClient(okHttpClient), "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
