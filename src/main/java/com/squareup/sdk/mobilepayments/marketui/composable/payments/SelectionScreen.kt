/*
 * Renders a list of text choices as stacked buttons, with a header that has a close icon above
 * them and a powered-by logo below. The factory wraps the content in Market themes so the
 * stylesheets that the composables below read from MarketContext can be resolved. The screen
 * model's title and options are evaluated to strings. A tapped option reports its list index to
 * the screen's onSelected callback, and the close icon calls the screen's cancel handler directly.
 * A preview draws the same layout with fixed sample text.
 */
package com.squareup.sdk.mobilepayments.marketui.composable.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.squareup.market.workflow.marketScreenComposableFactory
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.marketui.composable.PoweredBySquareLogo
import com.squareup.sdk.mobilepayments.marketui.style.GenericStyleSheet
import com.squareup.sdk.mobilepayments.marketui.style.genericMarketTheme
import com.squareup.sdk.mobilepayments.marketui.style.payments.SelectionStyleSheet
import com.squareup.sdk.mobilepayments.marketui.style.payments.selectionMarketTheme
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.ui.market.components.MarketButtonGroup
import com.squareup.ui.market.components.MarketHeader
import com.squareup.ui.market.core.components.properties.Header
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.environment.MarketTraits
import com.squareup.ui.market.core.theme.stylesheet
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.text.evaluate
import com.squareup.ui.market.theme.MarketThemes
import com.squareup.ui.model.resources.FourDimenModel
import com.squareup.workflow1.ui.compose.ScreenComposableFactory
import kotlinx.collections.immutable.toImmutableList

/**
 * A [Composable] factory that sets up/parses data from a [MobilePaymentsSdkScreen] and defers to
 * [SelectionScreen] for the fun part.
 */
internal val SelectionMarketScreenFactory: ScreenComposableFactory<MobilePaymentsSdkScreen.SelectionScreen> =
  marketScreenComposableFactory(MobilePaymentsSdkScreen.SelectionScreen::class) { screen, _ ->
    MarketThemes(MarketTraits(), standardMarketTheme, genericMarketTheme, selectionMarketTheme) {
      // Must run inside MarketThemes: the default stylesheet arguments of SelectionScreen and
      // SelectionScreenOptions are looked up from MarketContext, so they rely on the themes set up
      // here.
      SelectionScreenContent(screen)
    }
  }

@Composable
internal fun SelectionScreenContent(screen: MobilePaymentsSdkScreen.SelectionScreen) {
  // map keeps the options in order, so the index passed to onOptionClick is the option's position
  // in screen.options; for example, tapping the second button calls screen.onSelected(1).
  SelectionScreen(
    title = screen.title.evaluate(),
    options = screen.options.map { it.evaluate() },
    onOptionClick = { selection -> screen.onSelected(selection) },
    onCancel = screen.cancel.onCancel
  )
}

/**
 * Both stylesheets default to the current MarketContext; callers pass them only to override the
 * theme's values.
 */
@Composable
internal fun SelectionScreen(
  title: String,
  options: List<String>,
  onOptionClick: (Int) -> Unit,
  onCancel: () -> Unit,
  selectionStyleSheet: SelectionStyleSheet = MarketContext.stylesheet(),
  genericStyleSheet: GenericStyleSheet = MarketContext.stylesheet()
) {
  // SpaceBetween pins the header to the top and the logo to the bottom, and places the option
  // buttons between them.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = genericStyleSheet.backgroundSurfaceColor),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    SelectionScreenHeader(
      title = title,
      onCancel = onCancel,
      headerPadding = genericStyleSheet.headerPadding
    )

    SelectionScreenOptions(options, onOptionClick, selectionStyleSheet.optionsStyles)

    PoweredBySquareLogo()
  }
}

@Composable
internal fun SelectionScreenHeader(
  title: String,
  onCancel: () -> Unit,
  headerPadding: FourDimenModel
) {
  // The close icon is the only header accessory and calls onCancel with no confirmation step.
  MarketHeader(
    title = title,
    modifier = Modifier
      .fillMaxWidth()
      .padding(headerPadding.toComposePaddingValues()),
    titleLayoutMode = Header.TitleLayoutMode.COMPACT,
    leadingAccessory = MarketHeader.LeadingAccessory.IconButton(
      icon = MarketIcons.close(),
      onClick = onCancel,
      contentDescription = stringResource(R.string.market_header_navigation_close_content_description)
    )
  )
}

@Composable
internal fun SelectionScreenOptions(
  options: List<String>,
  onOptionClick: (selectedIndex: Int) -> Unit,
  optionsStyles: SelectionStyleSheet.OptionsStyles,
  genericStyleSheet: GenericStyleSheet = MarketContext.stylesheet()
) {
  // Each button's lambda captures its own optionIndex, so clicks report a position rather than a
  // label, and duplicate labels still give distinct indices; an empty list yields an empty button
  // group.
  val buttons = options.mapIndexed { optionIndex, option ->
    MarketButtonGroup.TextButtonData(
      title = option,
      style = optionsStyles.optionButtonStyle,
      onClick = { onOptionClick(optionIndex) }
    )
  }.toImmutableList()

  // widthIn comes before fillMaxWidth, so the group fills narrow screens but stops at
  // maxButtonWidth on wide ones; the padding is then applied inside that width.
  MarketButtonGroup(
    buttonDataList = buttons,
    modifier = Modifier
      .widthIn(max = genericStyleSheet.maxButtonWidth.toComposeDp())
      .fillMaxWidth()
      .padding(optionsStyles.optionsPadding.toComposePaddingValues()),
    arrangement = MarketButtonGroup.StackArrangement
  )
}

@Composable
@Preview
internal fun SelectionScreenPreview() {
  // Installs the same three themes as the factory, with callbacks that do nothing.
  PreviewMarketThemes(
    standardMarketTheme,
    genericMarketTheme,
    selectionMarketTheme
  ) {
    SelectionScreen(
      title = "Select a location",
      options = listOf(
        "Location 1",
        "Location 2",
      ),
      onOptionClick = {},
      onCancel = {}
    )
  }
}
