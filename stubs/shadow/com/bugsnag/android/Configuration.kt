// Stand-in for the shaded crash-reporting client's configuration (a host service, not served):
// written from this project's callers (BugsnagConfigurationBuilder). It only holds the settings and
// runs the on-error callbacks over an Event made from a Throwable.
package shadow.com.bugsnag.android

import java.io.File

class Configuration(val apiKey: String) {
  var releaseStage: String? = null
  var maxBreadcrumbs: Int = 100
  val enabledErrorTypes = ErrorTypes()
  var appVersion: String? = null
  var versionCode: Int? = null
  var persistenceDirectory: File? = null
  var logger: Logger? = null
  var projectPackages: Set<String> = emptySet()
  private val onErrorCallbacks = mutableListOf<OnErrorCallback>()

  fun addOnError(onError: OnErrorCallback) { onErrorCallbacks += onError }

  /** Runs the callbacks in order; false when one of them drops the event. */
  fun runOnErrorCallbacks(event: Event): Boolean = onErrorCallbacks.all { it.onError(event) }
}

class ErrorTypes {
  var anrs = true
  var ndkCrashes = true
  var unhandledExceptions = true
}

fun interface OnErrorCallback {
  /** Returns false to drop the event. */
  fun onError(event: Event): Boolean
}

fun interface Logger {
  fun log(message: String)
}

/** A report of [originalError]: one [Error] per throwable in its cause chain. */
class Event(val originalError: Throwable) {
  val errors: MutableList<Error> = generateSequence(originalError) { it.cause }.take(32).map(::Error).toMutableList()
  var groupingHash: String? = null
}

class Error(throwable: Throwable) {
  var errorClass: String = throwable.javaClass.name
  var errorMessage: String? = throwable.message
  /** Innermost frame first. */
  val stacktrace: List<Stackframe> = throwable.stackTrace.map { Stackframe(it.methodName, it.fileName, it.lineNumber) }
}

class Stackframe(var method: String?, var file: String?, var lineNumber: Number?)
