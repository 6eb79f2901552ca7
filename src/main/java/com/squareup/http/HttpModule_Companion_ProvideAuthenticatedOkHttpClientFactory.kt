/*
 * Adapts the companion's authenticated client method to Dagger's Factory interface. get() resolves
 * both providers on every call and passes them to the static method, which delegates to HttpModule
 * and rejects a null result.
 */
package com.squareup.http

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

class HttpModule_Companion_ProvideAuthenticatedOkHttpClientFactory(
    private val builder: Provider<OkHttpClient.Builder>,
    private val authInterceptors: Provider<Set<AuthInterceptor>>,
) : Factory<OkHttpClient> {
    /**
     * Nothing is cached here, so each call builds a new client from freshly resolved inputs.
     */
    override fun get(): OkHttpClient =
        provideAuthenticatedOkHttpClient(
            builder.get(),
            authInterceptors.get(),
        )

    companion object {
        @JvmStatic
        fun create(
            builder: Provider<OkHttpClient.Builder>,
            authInterceptors: Provider<Set<AuthInterceptor>>,
        ): HttpModule_Companion_ProvideAuthenticatedOkHttpClientFactory =
            HttpModule_Companion_ProvideAuthenticatedOkHttpClientFactory(
                builder,
                authInterceptors,
            )

        // checkNotNull throws NullPointerException with the given message if the module method
        // returns null.
        @JvmStatic
        fun provideAuthenticatedOkHttpClient(
            builder: OkHttpClient.Builder,
            authInterceptors: Set<AuthInterceptor>,
        ): OkHttpClient =
            Preconditions.checkNotNull(
                HttpModule.provideAuthenticatedOkHttpClient(builder, authInterceptors),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}
