package com.squareup.thread

import dagger.Module
import dagger.Provides
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** The coroutine contexts the app's work runs in. */
@Module
object CoroutineContextModule {
  @Provides
  @Main
  fun provideMainContext(): CoroutineContext = Dispatchers.Main

  @Provides
  @IO
  fun provideIoContext(): CoroutineContext = Dispatchers.IO

  @Provides
  @Computation
  fun provideComputationContext(): CoroutineContext = Dispatchers.Default

  @OptIn(ExperimentalCoroutinesApi::class)
  private val serialComputationContext: CoroutineContext = Dispatchers.Default.limitedParallelism(1)

  /** Computation work that must not run concurrently with itself: one worker at a time. */
  @OptIn(ExperimentalCoroutinesApi::class)
  @Provides
  fun provideSerialComputationContext(): CoroutineContext = serialComputationContext

  @Provides
  fun provideUnconfinedContext(): CoroutineContext = Dispatchers.Unconfined
}
