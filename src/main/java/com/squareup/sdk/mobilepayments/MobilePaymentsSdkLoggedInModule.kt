package com.squareup.sdk.mobilepayments

import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.payment.offline.RealDbTester
import dagger.Module
import dagger.Provides
import java.io.File
import mortar.Scoped

/** The authorized seller's identity and storage, for the logged-in graph. */
@Module
abstract class MobilePaymentsSdkLoggedInModule {
  companion object {
    /** The services entered with the logged-in scope. */
    @Provides
    fun provideLoggedInScopeForMortar(databaseTester: RealDbTester): Set<@JvmSuppressWildcards Scoped> =
      setOf(databaseTester)

    /** The logged-in graph exists only while a seller is authorized, so the token is there. */
    @Provides
    fun provideMerchantToken(maybeMerchantToken: String?): String =
      checkNotNull(maybeMerchantToken) { "No merchant token: the SDK is not authorized." }

    @Provides
    @SingleIn(LoggedInScope::class)
    fun provideLocationId(maybeLocationId: String?): String =
      checkNotNull(maybeLocationId) { "No location id: the SDK is not authorized." }

    /** Each merchant's files live in their own directory under the app's files directory. */
    @Provides
    @SingleIn(LoggedInScope::class)
    fun provideUserDataDirectory(filesDirectory: File, merchantToken: String): File =
      File(filesDirectory, merchantToken).apply { mkdirs() }
  }
}
