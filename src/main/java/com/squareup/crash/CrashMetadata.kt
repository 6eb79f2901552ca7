package com.squareup.crash

import javax.inject.Qualifier

/** Details attached to crash reports, by key. */
interface CrashMetadata {
  operator fun set(key: String, value: String?)

  /** Adds its details to a crash report as the report is made. */
  fun interface Client {
    fun addCrashMetadata(metadata: CrashMetadata)
  }
}

/** A description of the Mortar scopes alive when a report is made. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class MortarScopeHierarchy

/** A description of the views on screen when a report is made. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class ViewHierarchy

/** SystemClock.uptimeMillis() when the app process started. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class StartUptime
