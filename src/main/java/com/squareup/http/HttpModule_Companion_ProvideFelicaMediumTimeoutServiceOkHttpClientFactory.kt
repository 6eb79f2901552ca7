/*
 * Dagger factory for the medium-timeout client. Each get passes the OkHttpClient its provider
 * returns to HttpModule.provideFelicaMediumTimeoutServiceOkHttpClient and returns what comes back,
 * throwing on null.
 */
package com.squareup.http

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

class HttpModule_Companion_ProvideFelicaMediumTimeoutServiceOkHttpClientFactory(
  private val okHttpClient: Provider<OkHttpClient>,
) : Factory<OkHttpClient> {
  /**
   * The provider is read anew on each call, with no caching in this factory.
   */
  override fun get(): OkHttpClient = provideFelicaMediumTimeoutServiceOkHttpClient(okHttpClient.get())

  companion object {
    @JvmStatic
    fun create(okHttpClient: Provider<OkHttpClient>): HttpModule_Companion_ProvideFelicaMediumTimeoutServiceOkHttpClientFactory = HttpModule_Companion_ProvideFelicaMediumTimeoutServiceOkHttpClientFactory(okHttpClient)

    @JvmStatic
    fun provideFelicaMediumTimeoutServiceOkHttpClient(okHttpClient: OkHttpClient): OkHttpClient = Preconditions.checkNotNull(
      HttpModule.provideFelicaMediumTimeoutServiceOkHttpClient(okHttpClient), "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
