package com.squareup.http

import com.squareup.protos.common.Header
import javax.inject.Inject
import javax.inject.Qualifier
import okhttp3.Interceptor

/** Builds the device headers sent with every request; each call returns a new list. */
interface SquareHeaders {
  fun createMutableHeaderList(): MutableList<Header>
}

/** An interceptor that authenticates requests of the default authenticated client. */
interface AuthInterceptor : Interceptor

/** An interceptor that runs after the application interceptors, next to the network. */
interface NetworkInterceptor : Interceptor

/** Downloads files from the server on the seller's behalf. */
interface SquareDownloadManager

/** The [SquareDownloadManager] whose requests carry the session's authentication. */
class AuthenticatedSquareDownloadManager @Inject constructor() : SquareDownloadManager

/** Values of the Authorization header. */
object AuthorizationHeaders {
  /** For a session token: "Session <token>". */
  @JvmStatic fun authorizationHeaderValueFrom(sessionToken: String): String = "Session $sessionToken"

  /** For an OAuth access token: "Bearer <token>". */
  @JvmStatic fun bearerAuthorizationHeaderValue(accessToken: String): String = "Bearer $accessToken"
}

/** The API version sent to the Connect API in the Square-Version header. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class ConnectVersion

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class UnauthenticatedClient
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class AuthenticatedConnectClient
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class UnauthenticatedConnectClient
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class Cogs
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class TransactionLedger
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class FelicaShortTimeoutAuthenticated
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class FelicaMediumTimeoutAuthenticated
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class FelicaLongTimeoutAuthenticated
