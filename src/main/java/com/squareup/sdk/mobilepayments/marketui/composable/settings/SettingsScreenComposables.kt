/*
 * Holds one shared composable lambda for each settings screen, the pairing sheet and three sheet
 * previews, all built once when the object is first accessed. Each one wraps its content block
 * under a fixed key with tracking turned off. It is then cast to a plain function type, so callers
 * invoke it directly with a Composer and an Int of change flags.
 */
package com.squareup.sdk.mobilepayments.marketui.composable.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkScreen
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkSheet
import com.squareup.workflow1.ui.ViewEnvironment

// Composable lambdas that capture nothing, kept as shared singletons for the settings screens.
@Suppress("UNCHECKED_CAST")
internal object SettingsScreenComposables {

  /**
   * The four parameters are the devices screen rendering, its ViewEnvironment, the Composer and
   * the Int change flags.
   */
  internal var devicesScreen: Function4<MobileSettingsSdkScreen.SettingsScreen.DevicesScreen, ViewEnvironment, Composer, Int, Unit> =
    composableLambdaInstance(
      479403212,
      false,
      DevicesScreenContent,
    ) as Function4<MobileSettingsSdkScreen.SettingsScreen.DevicesScreen, ViewEnvironment, Composer, Int, Unit>

  /**
   * Same shape as devicesScreen but typed for the about screen; the object-level Suppress
   * annotation silences this unchecked generic cast.
   */
  internal var aboutScreen: Function4<MobileSettingsSdkScreen.SettingsScreen.AboutScreen, ViewEnvironment, Composer, Int, Unit> =
    composableLambdaInstance(
      1196989036,
      false,
      AboutScreenContent,
    ) as Function4<MobileSettingsSdkScreen.SettingsScreen.AboutScreen, ViewEnvironment, Composer, Int, Unit>

  /**
   * Typed for a sheet rather than a screen, but it takes the same ViewEnvironment, Composer and
   * Int arguments.
   */
  internal var pairingReaderSheet: Function4<MobileSettingsSdkSheet.PairingReaderSheet, ViewEnvironment, Composer, Int, Unit> =
    composableLambdaInstance(
      1298385844,
      false,
      PairingReaderSheetContent,
    ) as Function4<MobileSettingsSdkSheet.PairingReaderSheet, ViewEnvironment, Composer, Int, Unit>

  /**
   * Preview lambdas take no rendering, only the Composer and change-flags Int, hence Function2.
   */
  internal var pairReaderSheetPreview: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
      -1160627537,
      false,
      PairReaderSheetPreviewContent,
    ) as Function2<Composer, Int, Unit>

  /**
   * Success variant of the pair reader sheet preview, under its own key.
   */
  internal var pairReaderSheetSuccessPreview: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
      2113368084,
      false,
      PairReaderSheetSuccessPreviewContent,
    ) as Function2<Composer, Int, Unit>

  /**
   * Failure variant, also under a separate key.
   */
  internal var pairReaderSheetFailurePreview: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
      51986694,
      false,
      PairReaderSheetFailurePreviewContent,
    ) as Function2<Composer, Int, Unit>
}
