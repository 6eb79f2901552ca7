package com.squareup.container.inversion

import com.squareup.accessibility.AccessibilityScrubberSetup
import com.squareup.development.drawer.DialogContentViewInitializer
import com.squareup.fullscreen.FullScreenManager
import com.squareup.workflow1.ui.ViewEnvironmentKey
import javax.inject.Inject

/** What dialogs of the legacy container need to set up their windows; carried in the view environment. */
class PosDialogHelpers @Inject constructor(
  val dialogContentViewInitializer: DialogContentViewInitializer,
  val fullScreenManager: FullScreenManager,
  val accessibilityScrubberSetup: AccessibilityScrubberSetup
) {
  companion object : ViewEnvironmentKey<PosDialogHelpers>() {
    override val default: PosDialogHelpers
      get() = error("PosDialogHelpers should have been provided by the container")
  }
}
