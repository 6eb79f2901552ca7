/*
 * Renders the SDK's settings screens (devices, about, device details) and the reader-pairing
 * sheet. Each workflow factory wraps its composable in SettingsThemes, which stacks four themes.
 * Every page is built by SettingsPage: a header with a close icon, then a padded column of
 * content. SettingsPage reads both GenericStyleSheet and SettingScreenStyleSheet from
 * MarketContext, so it relies on SettingsThemes supplying both. The Content lambdas repeat the
 * same calls without theming, for SettingsScreenComposables to keep as shared instances.
 */
package com.squareup.sdk.mobilepayments.marketui.composable.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.squareup.market.workflow.marketScreenComposableFactory
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.marketui.style.GenericStyleSheet
import com.squareup.sdk.mobilepayments.marketui.style.genericMarketTheme
import com.squareup.sdk.mobilepayments.marketui.style.settings.SettingScreenStyleSheet
import com.squareup.sdk.mobilepayments.marketui.style.settings.settingScreenMarketTheme
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkScreen.DeviceDetailsScreen
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkScreen.SettingsScreen.AboutScreen
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkScreen.SettingsScreen.DevicesScreen
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkSheet.PairingReaderSheet
import com.squareup.ui.market.components.MarketButton
import com.squareup.ui.market.components.MarketHeader
import com.squareup.ui.market.components.MarketLabel
import com.squareup.ui.market.components.MarketRow
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.environment.MarketTraits
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.core.theme.stylesheet
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.theme.MarketThemes
import com.squareup.workflow1.ui.ViewEnvironment

/** The pairing sheet's states, as PairReaderSheet shows them. */
const val PAIRING_DEFAULT = 0
const val PAIRING_SUCCESS = 1
const val PAIRING_FAILED = 2

/**
 * The ViewEnvironment is ignored. Only the screen's fields and callbacks drive the page.
 */
val settingsDevicesScreenFactoryScreen = marketScreenComposableFactory(DevicesScreen::class) { screen, _ ->
  SettingsThemes { DevicesScreen(screen) }
}

val settingsAboutScreenFactoryScreen = marketScreenComposableFactory(AboutScreen::class) { screen, _ ->
  SettingsThemes { AboutScreen(screen) }
}

val deviceDetailsMarketScreenFactory = marketScreenComposableFactory(DeviceDetailsScreen::class) { screen, _ ->
  SettingsThemes { DeviceDetailsScreen(screen) }
}

/**
 * The sheet is unpacked into its pairing state, failure description and close callback before
 * reaching PairReaderSheet.
 */
val settingsPairingReaderSheetFactory = marketScreenComposableFactory(PairingReaderSheet::class) { sheet, _ ->
  SettingsThemes { PairReaderSheet(sheet.pairingState, sheet.pairingFailedDescription, sheet.onClose) }
}

/** The lambdas SettingsScreenComposables keeps as shared singletons. */
internal val DevicesScreenContent = @Composable { screen: DevicesScreen, _: ViewEnvironment -> DevicesScreen(screen) }
/**
 * Unlike the factories above, these lambdas add no theme wrapper. Whoever calls them must already
 * provide the stylesheets that SettingsPage reads.
 */
internal val AboutScreenContent = @Composable { screen: AboutScreen, _: ViewEnvironment -> AboutScreen(screen) }
internal val PairingReaderSheetContent = @Composable { sheet: PairingReaderSheet, _: ViewEnvironment ->
  PairReaderSheet(sheet.pairingState, sheet.pairingFailedDescription, sheet.onClose)
}
/**
 * These take no screen at all and only call the preview composables.
 */
internal val PairReaderSheetPreviewContent = @Composable { PairReaderSheetPreview() }
internal val PairReaderSheetSuccessPreviewContent = @Composable { PairReaderSheetSuccessPreview() }
internal val PairReaderSheetFailurePreviewContent = @Composable { PairReaderSheetFailurePreview() }

/**
 * Adds settingScreenMarketTheme after genericMarketTheme, so both stylesheets that SettingsPage
 * looks up are available.
 */
@Composable
private fun SettingsThemes(content: @Composable () -> Unit) =
  MarketThemes(MarketTraits(), standardMarketTheme, genericMarketTheme, settingScreenMarketTheme, content = content)

/**
 * onClose backs the header's close icon, not a separate button. DeviceDetailsScreen passes its
 * onBack here, so that page's close icon goes back.
 */
@Composable
private fun SettingsPage(title: String, onClose: () -> Unit, content: @Composable () -> Unit) {
  val generic = MarketContext.stylesheet<GenericStyleSheet>()
  // The outer column fills the screen with the surface colour, and only the header gets header
  // padding.
  Column(Modifier.fillMaxSize().background(generic.backgroundSurfaceColor)) {
    MarketHeader(
      title = title,
      modifier = Modifier.fillMaxWidth().padding(generic.headerPadding.toComposePaddingValues()),
      leadingAccessory = MarketHeader.LeadingAccessory.IconButton(
        MarketIcons.close(), onClose, stringResource(R.string.market_header_navigation_close_content_description),
      ),
    )
    // Content gets the settings stylesheet's screen padding, 16 on all sides, with rows 8 dp
    // apart.
    Column(
      Modifier.padding(MarketContext.stylesheet<SettingScreenStyleSheet>().screenPadding.toComposePaddingValues()),
      verticalArrangement = Arrangement.spacedBy(MarketContext.stylesheet<SettingScreenStyleSheet>().rowSpacing),
    ) { content() }
  }
}

@Composable
fun DevicesScreen(screen: DevicesScreen) = SettingsPage(stringResource(R.string.mpsdk_settings_devices_title), screen.onClose) {
  // The empty-list label and the reader rows exclude each other. With no readers the loop below
  // draws nothing. The pair and about buttons always follow either way.
  if (screen.readers.isEmpty()) MarketLabel(stringResource(R.string.mpsdk_settings_no_readers))
  // Each row's click passes its own reader, so selecting the second of three readers reports
  // exactly that reader.
  screen.readers.forEach { reader -> MarketRow(reader.name, onClick = { screen.onReaderSelected(reader) }) }
  MarketButton(stringResource(R.string.mpsdk_settings_pair_reader), screen.onPairReader)
  MarketButton(stringResource(R.string.mpsdk_settings_about_title), screen.onAboutSelected)
}

@Composable
fun AboutScreen(screen: AboutScreen) = SettingsPage(stringResource(R.string.mpsdk_settings_about_title), screen.onClose) {
  // The version and environment name are formatted into string resources. Environment is an enum,
  // so its name shows as declared.
  MarketLabel(stringResource(R.string.mpsdk_settings_sdk_version, screen.sdkVersion))
  MarketLabel(stringResource(R.string.mpsdk_settings_environment, screen.environment.name))
  // With a null locationId the location line is left out entirely.
  screen.locationId?.let { MarketLabel(stringResource(R.string.mpsdk_settings_location, it)) }
  MarketButton(stringResource(R.string.mpsdk_settings_devices_title), screen.onDevicesSelected)
}

/**
 * The header title is the reader's name, and the first label shows the reader state's enum name.
 */
@Composable
fun DeviceDetailsScreen(screen: DeviceDetailsScreen) = SettingsPage(screen.reader.name, screen.onBack) {
  MarketLabel(screen.reader.state.name)
  MarketButton(stringResource(R.string.mpsdk_settings_blink_reader), screen.onBlink)
  MarketButton(stringResource(R.string.mpsdk_settings_forget_reader), screen.onForget)
}
