package com.squareup.thread.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs work on the main (UI) thread. */
interface MainThread : Executor {
  fun post(runnable: Runnable)

  fun postDelayed(runnable: Runnable, delayMillis: Long)

  /** Drops [runnable] if it is still waiting to run. */
  fun cancel(runnable: Runnable)

  override fun execute(command: Runnable) = post(command)
}

/** [MainThread] over the main looper's [Handler]. */
class AndroidMainThread(private val handler: Handler = Handler(Looper.getMainLooper())) : MainThread {
  override fun post(runnable: Runnable) {
    handler.post(runnable)
  }

  override fun postDelayed(runnable: Runnable, delayMillis: Long) {
    handler.postDelayed(runnable, delayMillis)
  }

  override fun cancel(runnable: Runnable) = handler.removeCallbacks(runnable)
}
