package com.squareup.log

import com.squareup.crash.CrashMetadata
import javax.inject.Inject
import mortar.MortarScope
import mortar.Scoped

/**
 * Keeps the name of the last screen shown while the app scope lives, so that a crash report can
 * say where the user was.
 */
class LastScreenLogger @Inject constructor() : Scoped, CrashMetadata.Client {
  @Volatile private var lastScreen: String? = null

  /** Notes [screenName] as the screen on show now. */
  fun logScreen(screenName: String) {
    lastScreen = screenName
  }

  override fun onEnterScope(scope: MortarScope) {}

  override fun onExitScope() {
    lastScreen = null
  }

  override fun addCrashMetadata(metadata: CrashMetadata) {
    metadata[LAST_SCREEN] = lastScreen
  }

  private companion object {
    const val LAST_SCREEN = "last_screen"
  }
}
