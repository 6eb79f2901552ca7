/*
 * Builds the settings screens' stylesheet: page padding and row spacing for SettingsPage, plus the
 * pairing sheet's width, corners, padding, section header style and three drawables. The theme
 * takes only the inline section header style from the standard theme, for the same traits and
 * dark-mode flag. Every other value is fixed.
 */
package com.squareup.sdk.mobilepayments.marketui.style.settings

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.core.theme.MarketTheme
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.core.theme.styles.MarketInlineSectionHeaderStyle
import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.model.resources.FourDimenModel
import com.squareup.ui.model.resources.mdp

/**
 * rowSpacing is a plain Dp because SettingsPage passes it straight to Arrangement.spacedBy.
 */
class SettingScreenStyleSheet(
  val devicePairingSheetStyles: DevicePairingSheetStyles,
  val screenPadding: FourDimenModel,
  val rowSpacing: Dp,
) {
  /**
   * The drawables are resource IDs, not loaded images, so whoever draws the sheet resolves them.
   * maxWidth is a Dp, while corners and padding are DimenModels.
   */
  class DevicePairingSheetStyles(
    val maxWidth: Dp,
    val cornersRoundness: DimenModel,
    val devicePairingSheetPadding: FourDimenModel,
    val inlineSectionHeaderStyle: MarketInlineSectionHeaderStyle,
    @DrawableRes val successDrawable: Int,
    @DrawableRes val failureDrawable: Int,
    @DrawableRes val readerDrawable: Int,
  )
}

/**
 * The pairing sheet is capped at 480 dp with 12 corner radius and 24 padding. Pages use 16 padding
 * and 8 dp row spacing.
 */
val settingScreenMarketTheme: MarketTheme<SettingScreenStyleSheet> =
  MarketTheme(SettingScreenStyleSheet::class) { traits, systemDark ->
    SettingScreenStyleSheet(
      SettingScreenStyleSheet.DevicePairingSheetStyles(
        maxWidth = 480.dp,
        cornersRoundness = 12.mdp,
        devicePairingSheetPadding = FourDimenModel(24.mdp),
        inlineSectionHeaderStyle = standardMarketTheme.create(traits, systemDark).inlineSectionHeaderStyle,
        successDrawable = R.drawable.mpsdk_settings_pairing_success,
        failureDrawable = R.drawable.mpsdk_settings_pairing_failure,
        readerDrawable = R.drawable.mpsdk_settings_pairing_reader,
      ),
      screenPadding = FourDimenModel(16.mdp),
      rowSpacing = 8.dp,
    )
  }
