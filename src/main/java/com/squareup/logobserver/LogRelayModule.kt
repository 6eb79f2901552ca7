package com.squareup.logobserver

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import dagger.Module
import dagger.Provides
import java.util.concurrent.Executor
import java.util.concurrent.Executors

@Module
abstract class LogRelayModule {
  companion object {
    /** One background thread takes the relayed logs off the writers' threads, in order. */
    @Provides
    @SingleIn(AppScope::class)
    fun provideLogRelayExecutor(): Executor = Executors.newSingleThreadExecutor { runnable ->
      Thread(runnable, "LogRelay").apply { isDaemon = true }
    }
  }
}
