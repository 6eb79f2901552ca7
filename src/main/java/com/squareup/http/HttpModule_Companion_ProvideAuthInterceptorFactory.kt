/*
 * Dagger factory for the default AuthInterceptor built by HttpModule. It passes on the
 * session-token Provider itself rather than a token read now, so the interceptor can fetch the
 * token later. A null result from the module makes get throw.
 */
package com.squareup.http

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic


class HttpModule_Companion_ProvideAuthInterceptorFactory(
  private val sessionTokenProvider: Provider<String>,
) : Factory<AuthInterceptor> {
  override fun get(): AuthInterceptor = provideAuthInterceptor(sessionTokenProvider)

  companion object {
    @JvmStatic
    fun create(sessionTokenProvider: Provider<String>): HttpModule_Companion_ProvideAuthInterceptorFactory = HttpModule_Companion_ProvideAuthInterceptorFactory(sessionTokenProvider)

    @JvmStatic
    fun provideAuthInterceptor(sessionTokenProvider: Provider<String>): AuthInterceptor = Preconditions.checkNotNull(
      HttpModule.provideAuthInterceptor(sessionTokenProvider), "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
