package com.squareup.android.activity

import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

/** Tells of each change of the app's configuration (orientation, screen size, locale, ...). */
interface AndroidConfigurationChangeMonitor {
  fun configurationChanges(): Observable<Configuration>
}

/**
 * Passes on the configurations it is told as [ComponentCallbacks]: whoever holds the application
 * registers it there (Application.registerComponentCallbacks).
 */
class RealAndroidConfigurationChangeMonitor @Inject constructor() : AndroidConfigurationChangeMonitor, ComponentCallbacks {
  private val changes = PublishRelay.create<Configuration>()

  override fun configurationChanges(): Observable<Configuration> = changes

  override fun onConfigurationChanged(newConfig: Configuration) = changes.accept(Configuration(newConfig))

  @Deprecated("Deprecated in Java")
  override fun onLowMemory() {}
}
