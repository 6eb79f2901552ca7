/*
 * Provides the OkHttpClient.Builder that the other client factories start from, together with its
 * Dagger factory. The module adds each bound Interceptor as an application interceptor and each
 * NetworkInterceptor as a network interceptor. The factory reads all three providers on every get
 * and checks the builder for null.
 */
package com.squareup.http

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** The release build's client builder: every app interceptor, then every network interceptor. */
@Module
object HttpReleaseModule {
  /** A new builder each time, so each client adds its own interceptors and timeouts to it. */
  @Provides
  @JvmStatic
  fun provideOkHttpClientBuilder(
    @Suppress("UNUSED_PARAMETER") application: Application,
    interceptors: Set<@JvmSuppressWildcards Interceptor>,
    networkInterceptors: Set<@JvmSuppressWildcards NetworkInterceptor>
  ): OkHttpClient.Builder {
    val builder = OkHttpClient.Builder()
    // OkHttp calls application interceptors once per call, even across redirects and retries. They
    // run in the order the multibound set iterates, and an empty set adds none.
    interceptors.forEach { builder.addInterceptor(it) }
    // OkHttp calls network interceptors for each request that reaches the network, redirects
    // included, and skips them for responses served from cache.
    networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
    return builder
  }
}

/**
 * Keeps the Set parameters as Set<Interceptor> and Set<NetworkInterceptor> in Java signatures,
 * without wildcard types, so they match the types Dagger binds the multibound sets under.
 */
@JvmSuppressWildcards
class HttpReleaseModule_ProvideOkHttpClientBuilderFactory(
  private val application: Provider<Application>,
  private val interceptors: Provider<Set<Interceptor>>,
  private val networkInterceptors: Provider<Set<NetworkInterceptor>>
) : Factory<OkHttpClient.Builder> {
  override fun get(): OkHttpClient.Builder =
    provideOkHttpClientBuilder(application.get(), interceptors.get(), networkInterceptors.get())

  companion object {
    @JvmStatic
    @JvmSuppressWildcards
    fun create(
      application: Provider<Application>,
      interceptors: Provider<Set<Interceptor>>,
      networkInterceptors: Provider<Set<NetworkInterceptor>>
    ) = HttpReleaseModule_ProvideOkHttpClientBuilderFactory(application, interceptors, networkInterceptors)

    @JvmStatic
    fun provideOkHttpClientBuilder(
      application: Application,
      interceptors: Set<Interceptor>,
      networkInterceptors: Set<NetworkInterceptor>
    ): OkHttpClient.Builder = Preconditions.checkNotNull(
      HttpReleaseModule.provideOkHttpClientBuilder(application, interceptors, networkInterceptors),
      "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
