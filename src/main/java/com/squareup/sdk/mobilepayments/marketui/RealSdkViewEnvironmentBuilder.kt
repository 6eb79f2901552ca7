/*
 * Assembles a new view environment on each build() call by adding entries, one after another, to
 * the Pos base environment.
 */
package com.squareup.sdk.mobilepayments.marketui

import com.squareup.container.inversion.PosDialogHelpers
import com.squareup.container.inversion.ScreenSizeKey
import com.squareup.container.inversion.posViewEnvironment
import com.squareup.sdk.mobilepayments.settings.SettingsViewRegistry
import com.squareup.util.Device
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.plus
import javax.inject.Inject

/** The Pos environment plus the settings screens, the device's screen size and the dialog helpers. */
class RealSdkViewEnvironmentBuilder @Inject constructor(
  private val settingsViewRegistry: SettingsViewRegistry,
  private val device: Device,
  private val posDialogHelpers: PosDialogHelpers,
) {
  /**
   * The screen size is read once per build(), so an environment already built keeps the size that
   * was current when it was built.
   */
  fun build(): ViewEnvironment =
    posViewEnvironment + settingsViewRegistry + (ScreenSizeKey to device.screenSize.value) +
      (PosDialogHelpers to posDialogHelpers)
}
