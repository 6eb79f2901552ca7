/*
 * Provides RxJava 2 schedulers for @Main, @IO and @Computation. The main scheduler is built once,
 * on first request, and then reused. The other two come from RxJava's shared Schedulers.
 */
package com.squareup.thread

import android.os.Handler
import android.os.Looper
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The RxJava schedulers: the main thread, io and computation. */
@Module
object Rx2SchedulerModule {
  private val mainScheduler: Scheduler by lazy {
    val handler = Handler(Looper.getMainLooper())
    // Each task is posted to the main looper's queue, so it runs later even when scheduled from
    // the main thread.
    Schedulers.from { runnable -> handler.post(runnable) }
  }

  @Provides
  @Main
  fun provideMainScheduler(): Scheduler = mainScheduler

  @Provides
  @IO
  fun provideIoScheduler(): Scheduler = Schedulers.io()

  @Provides
  @Computation
  fun provideComputationScheduler(): Scheduler = Schedulers.computation()
}
