package com.squareup.utilities.ui

import android.app.Application
import android.content.res.Configuration
import com.squareup.android.activity.RealAndroidConfigurationChangeMonitor
import com.squareup.util.Device
import com.squareup.util.ScreenSize
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mortar.MortarScope
import mortar.Scoped

/**
 * The device's layout size from the application's configuration, kept current while its scope lives
 * (it registers the configuration monitor with the application for that time).
 */
class RealDevice @Inject constructor(
  private val application: Application,
  private val configurationChangeMonitor: RealAndroidConfigurationChangeMonitor,
) : Device, Scoped {
  private val size = MutableStateFlow(screenSizeOf(application.resources.configuration))
  private var changes: Disposable? = null

  override val screenSize: StateFlow<ScreenSize> = size

  override fun onEnterScope(scope: MortarScope) {
    application.registerComponentCallbacks(configurationChangeMonitor)
    changes = configurationChangeMonitor.configurationChanges().subscribe { size.value = screenSizeOf(it) }
  }

  override fun onExitScope() {
    application.unregisterComponentCallbacks(configurationChangeMonitor)
    changes?.dispose()
    changes = null
  }

  private companion object {
    /** The smallest width at which screens are laid out for a tablet. */
    const val TABLET_MIN_WIDTH_DP = 600

    fun screenSizeOf(configuration: Configuration): ScreenSize =
      if (configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) ScreenSize.TABLET else ScreenSize.PHONE
  }
}
