package com.squareup.thread

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject

/** Holds the one background thread on which files are read and written, in order. */
class FileThreadHolder @Inject constructor() {
  /** Runs file work one task at a time on the "Sq-file-thread" daemon thread. */
  val executor: Executor = Executors.newSingleThreadExecutor { runnable ->
    Thread(runnable, "Sq-file-thread").apply { isDaemon = true }
  }
}
