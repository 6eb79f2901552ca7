package com.squareup.logobserver

import com.squareup.thread.executor.MainThread
import java.util.concurrent.Executor
import javax.inject.Inject

/** Told of each analytics log written, with the stream it went to (e.g. a debug log viewer). */
fun interface LogListener {
  fun onLog(stream: String, eventName: String, log: String)
}

/**
 * Hands each log written to the listeners: the log leaves the writer's thread on [executor], and
 * the listeners hear of it on the main thread, in order.
 */
class LogRelay @Inject constructor(
  private val listeners: Set<@JvmSuppressWildcards LogListener>,
  private val mainThread: MainThread,
  private val executor: Executor,
) {
  fun relay(stream: String, eventName: String, log: String) {
    if (listeners.isEmpty()) return
    executor.execute {
      mainThread.post { listeners.forEach { it.onLog(stream, eventName, log) } }
    }
  }
}

/** Watches the logs one analytics stream writes. */
fun interface LogObserver {
  fun onLogWritten(eventName: String, log: String)
}

class RealEs1LogObserver @Inject constructor(private val logRelay: LogRelay) : LogObserver {
  override fun onLogWritten(eventName: String, log: String) = logRelay.relay("es1", eventName, log)
}

class RealEs2LogObserver @Inject constructor(private val logRelay: LogRelay) : LogObserver {
  override fun onLogWritten(eventName: String, log: String) = logRelay.relay("es2", eventName, log)
}

class RealCdpLogObserver @Inject constructor(private val logRelay: LogRelay) : LogObserver {
  override fun onLogWritten(eventName: String, log: String) = logRelay.relay("cdp", eventName, log)
}
