package com.squareup.thread.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs its tasks one at a time, in order, on [looper]'s thread (e.g. a HandlerThread). */
class SerialExecutor(looper: Looper) : Executor {
  private val handler = Handler(looper)

  override fun execute(command: Runnable) {
    handler.post(command)
  }
}
