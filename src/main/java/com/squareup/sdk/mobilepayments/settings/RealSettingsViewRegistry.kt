/*
 * Bundles the view factories for the settings screens into one registry and binds it as
 * SettingsViewRegistry in the app scope.
 */
package com.squareup.sdk.mobilepayments.settings

import com.squareup.dagger.AppScope
import com.squareup.sdk.mobilepayments.marketui.composable.settings.deviceDetailsMarketScreenFactory
import com.squareup.sdk.mobilepayments.marketui.composable.settings.settingsAboutScreenFactoryScreen
import com.squareup.sdk.mobilepayments.marketui.composable.settings.settingsDevicesScreenFactoryScreen
import com.squareup.sdk.mobilepayments.marketui.composable.settings.settingsPairingReaderSheetFactory
import com.squareup.workflow1.ui.ViewRegistry
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Every ViewRegistry member is delegated to a registry built from these four factories, so this
 * class adds no behavior of its own. A new settings screen is only renderable once its factory is
 * added to this list.
 */
@ContributesBinding(AppScope::class, boundType = SettingsViewRegistry::class)
internal class RealSettingsViewRegistry @Inject constructor() : SettingsViewRegistry, ViewRegistry by ViewRegistry(
  deviceDetailsMarketScreenFactory,
  settingsDevicesScreenFactoryScreen,
  settingsAboutScreenFactoryScreen,
  settingsPairingReaderSheetFactory
)
