package com.squareup.sdk.mobilepayments.shared.android

import com.squareup.sdk.mobilepayments.settings.SettingsWorkflowRunner
import mortar.MortarScope

/** The SDK's running state as activities and workflows reach it. */
interface AppDelegate {
  /** The scope of the authorized seller, holding the logged-in component. */
  val loggedInScope: MortarScope

  /** Runs the settings screen; the settings manager starts it through here. */
  val settingsWorkflowRunner: SettingsWorkflowRunner

  /** Holds the delegate the SDK set up at initialization. */
  object Locator {
    lateinit var appDelegate: AppDelegate
  }

  /** An injectable way to reach [Locator.appDelegate], read at each use. */
  class AppDelegateLocator {
    val appDelegate: AppDelegate get() = Locator.appDelegate
  }
}
