package com.squareup.emoney.miryo

import com.google.gson.Gson
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.persistent.AtomicSyncedValue
import dagger.Module
import dagger.Provides
import java.io.File

/**
 * The state of an e-money payment left dangling by a Miryo (an interrupted card write): kept in
 * the seller's data directory so that it survives the process.
 */
@Module
object EmoneyMiryoModule {
  @Provides
  @SingleIn(LoggedInScope::class)
  fun provideAtomicBoolean(gson: Gson, userDataDirectory: File): AtomicSyncedValue<Boolean> =
    AtomicSyncedValue(File(userDataDirectory, "miryo-dangling"), gson, Boolean::class.javaObjectType)

  @Provides
  @SingleIn(LoggedInScope::class)
  fun provideMiryoConnectionId(gson: Gson, userDataDirectory: File): AtomicSyncedValue<String> =
    AtomicSyncedValue(File(userDataDirectory, "miryo-connection-id"), gson, String::class.java)

  @Provides
  @SingleIn(LoggedInScope::class)
  fun provideMiryoTransactionId(gson: Gson, userDataDirectory: File): AtomicSyncedValue<String> =
    AtomicSyncedValue(File(userDataDirectory, "miryo-transaction-id"), gson, String::class.java)
}
