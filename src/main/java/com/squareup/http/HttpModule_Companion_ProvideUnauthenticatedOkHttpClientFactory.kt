/*
 * Dagger factory for the client without session authentication. get takes a builder from its
 * provider and lets HttpModule build the client from it, throwing a NullPointerException with the
 * given message if the module returns null.
 */
package com.squareup.http

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

class HttpModule_Companion_ProvideUnauthenticatedOkHttpClientFactory(
  private val builder: Provider<OkHttpClient.Builder>,
) : Factory<OkHttpClient> {
  /**
   * The builder provider is read on every call, so each client starts from whatever builder the
   * provider gives at that time.
   */
  override fun get(): OkHttpClient = provideUnauthenticatedOkHttpClient(builder.get())

  companion object {
    @JvmStatic
    fun create(builder: Provider<OkHttpClient.Builder>): HttpModule_Companion_ProvideUnauthenticatedOkHttpClientFactory = HttpModule_Companion_ProvideUnauthenticatedOkHttpClientFactory(builder)

    @JvmStatic
    fun provideUnauthenticatedOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient = Preconditions.checkNotNull(
      HttpModule.provideUnauthenticatedOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
