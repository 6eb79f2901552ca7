// Stand-in for the logcat logging library (not served): written from this project's callers.
// Nothing is logged until a logger is installed; AndroidLogcatLogger hands on to android.util.Log.
package logcat

import android.util.Log

enum class LogPriority(val priorityInt: Int) {
  VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR), ASSERT(Log.ASSERT),
}

interface LogcatLogger {
  fun isLoggable(priority: LogPriority): Boolean = true
  fun log(priority: LogPriority, tag: String, message: String)

  companion object {
    @Volatile var logger: LogcatLogger = NoLog
      private set

    fun install(logger: LogcatLogger) { this.logger = logger }
  }

  private object NoLog : LogcatLogger {
    override fun isLoggable(priority: LogPriority) = false
    override fun log(priority: LogPriority, tag: String, message: String) = Unit
  }
}

/** Logs to android.util.Log at or above [minPriority]. */
class AndroidLogcatLogger(private val minPriority: LogPriority = LogPriority.DEBUG) : LogcatLogger {
  override fun isLoggable(priority: LogPriority) = priority.priorityInt >= minPriority.priorityInt
  override fun log(priority: LogPriority, tag: String, message: String) {
    Log.println(priority.priorityInt, tag, message)
  }
}

/** Logs [message] with the tag of the receiver's (outermost) class unless [tag] is given. */
inline fun Any.logcat(priority: LogPriority = LogPriority.DEBUG, tag: String? = null, message: () -> String) {
  val logger = LogcatLogger.logger
  if (logger.isLoggable(priority)) logger.log(priority, tag ?: outerClassSimpleName(), message())
}

inline fun logcat(tag: String, priority: LogPriority = LogPriority.DEBUG, message: () -> String) {
  val logger = LogcatLogger.logger
  if (logger.isLoggable(priority)) logger.log(priority, tag, message())
}

@PublishedApi internal fun Any.outerClassSimpleName(): String =
  javaClass.name.substringAfterLast('.').substringBefore('$').ifEmpty { javaClass.name }
