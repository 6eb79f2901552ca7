/*
 * Draws a card for pairing a card reader, whose title, image and message change with an integer
 * pairing state. PairReaderSheet caps the card's width, paints a rounded themed surface and stacks
 * the header above the content, passing the same pairingState to both so they stay in step. The
 * header turns the state into a title and shows a close button that calls the caller's callback.
 * The content chooses an image and a message, and any non-empty failure description takes
 * priority. Style defaults come from MarketContext, so a Market theme must be provided, as the
 * previews do.
 */
package com.squareup.sdk.mobilepayments.marketui.composable.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.marketui.style.GenericStyleSheet
import com.squareup.sdk.mobilepayments.marketui.style.genericMarketTheme
import com.squareup.sdk.mobilepayments.marketui.style.settings.SettingScreenStyleSheet
import com.squareup.sdk.mobilepayments.marketui.style.settings.settingScreenMarketTheme
import com.squareup.ui.market.components.MarketImage
import com.squareup.ui.market.components.MarketInlineSectionHeader
import com.squareup.ui.market.components.MarketLabel
import com.squareup.ui.market.components.TrailingAccessory
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.core.theme.stylesheet
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.text.TextValue

@Composable
fun PairReaderSheet(
  pairingState: Int,
  pairingFailedDescription: String,
  onCloseClick: () -> Unit,
  pairReaderSheetStyle: SettingScreenStyleSheet.DevicePairingSheetStyles =
    MarketContext.stylesheet<SettingScreenStyleSheet>().devicePairingSheetStyles,
  genericStyleSheet: GenericStyleSheet = MarketContext.stylesheet<GenericStyleSheet>()
) {
  // Modifier order matters here: widthIn before fillMaxWidth makes the card fill the available
  // width up to maxWidth, and background before padding keeps the padding inside the coloured
  // rounded shape.
  Column(
    modifier = Modifier
      .widthIn(max = pairReaderSheetStyle.maxWidth)
      .fillMaxWidth()
      .background(
        color = genericStyleSheet.backgroundSurfaceColor,
        shape = RoundedCornerShape(pairReaderSheetStyle.cornersRoundness.toComposeDp())
      )
      .padding(pairReaderSheetStyle.devicePairingSheetPadding.toComposePaddingValues()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The header and content each receive pairingState, so a change of state updates the title,
    // image and message together.
    PairReaderHeader(pairingState, onCloseClick)
    PairReaderContent(pairingState, pairingFailedDescription)
  }
}

@Composable
fun PairReaderHeader(
  pairingState: Int,
  onCloseClick: () -> Unit,
  devicePairingSheetStyles: SettingScreenStyleSheet.DevicePairingSheetStyles =
    MarketContext.stylesheet<SettingScreenStyleSheet>().devicePairingSheetStyles
) {
  // Pairing state 1 is a successful pairing, 2 a failed one.
  val titleRes =
    when (pairingState) {
      // A value that matches neither constant falls through to the default title, so unknown
      // states look like the initial pairing prompt.
      PAIRING_SUCCESS -> R.string.mpsdk_settings_pair_a_reader_sheet_success_title
      PAIRING_FAILED -> R.string.mpsdk_settings_pair_a_reader_sheet_failed_title
      else -> R.string.mpsdk_settings_pair_a_reader_sheet_default_title
    }
  val pairReaderTitle = TextValue(stringResource(id = titleRes))
  val trailingAccessoryDescription =
    stringResource(id = R.string.market_header_navigation_close_content_description)

  // The close icon has no visible text, so its accessibilityLabel gives screen readers the close
  // description.
  MarketInlineSectionHeader(
    title = pairReaderTitle,
    trailingAccessory = TrailingAccessory.ButtonGroup {
      icon(
        iconContent = { MarketIcons.close() },
        onClick = { onCloseClick() },
        accessibilityLabel = trailingAccessoryDescription
      )
    },
    inlineSectionHeaderStyle = devicePairingSheetStyles.inlineSectionHeaderStyle
  )
}

@Composable
fun PairReaderContent(
  pairingState: Int,
  pairingFailedDescription: String,
  devicePairingSheetStyles: SettingScreenStyleSheet.DevicePairingSheetStyles =
    MarketContext.stylesheet<SettingScreenStyleSheet>().devicePairingSheetStyles
) {
  val readerImageDescription =
    stringResource(id = R.string.mpsdk_settings_pair_a_reader_sheet_image_description)

  // The order of these branches decides the message. A non-empty pairingFailedDescription is shown
  // even when the state is PAIRING_SUCCESS. With an empty description, a failed state falls to the
  // else branch and shows the general instructions. For example, the failure preview passes "" and
  // therefore shows the instructions text.
  val readerPairingInstructions =
    TextValue(
      content = when {
        pairingFailedDescription.isNotEmpty() -> pairingFailedDescription
        pairingState == PAIRING_SUCCESS -> stringResource(
          R.string.mpsdk_settings_pair_a_reader_sheet_success_description
        )
        else -> stringResource(id = R.string.mpsdk_settings_pair_a_reader_sheet_instructions)
      }
    )

  // The image depends only on pairingState, so a failure description by itself never swaps in the
  // failure drawable.
  val imageRes = when (pairingState) {
    PAIRING_SUCCESS -> devicePairingSheetStyles.successDrawable
    PAIRING_FAILED -> devicePairingSheetStyles.failureDrawable
    else -> devicePairingSheetStyles.readerDrawable
  }

  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // All three drawables share one content description.
    MarketImage(
      contentDescription = readerImageDescription,
      painter = { painterResource(id = imageRes) }
    )

    MarketLabel(text = readerPairingInstructions)
  }
}

@Preview
@Composable
fun PairReaderSheetPreview() {
  PreviewMarketThemes(
    genericMarketTheme, settingScreenMarketTheme, standardMarketTheme
  ) {
    // Each preview passes an empty description, so its message comes from the pairing state alone.
    PairReaderSheet(PAIRING_DEFAULT, "", { })
  }
}

@Preview
@Composable
fun PairReaderSheetSuccessPreview() {
  PreviewMarketThemes(
    genericMarketTheme, settingScreenMarketTheme, standardMarketTheme
  ) {
    PairReaderSheet(PAIRING_SUCCESS, "", { })
  }
}

@Preview
@Composable
fun PairReaderSheetFailurePreview() {
  PreviewMarketThemes(
    genericMarketTheme, settingScreenMarketTheme, standardMarketTheme
  ) {
    PairReaderSheet(PAIRING_FAILED, "", { })
  }
}
