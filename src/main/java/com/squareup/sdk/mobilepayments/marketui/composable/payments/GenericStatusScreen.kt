/*
 * Renders the generic and e-money payment status screens in Compose. Each workflow factory wraps
 * rendering in StatusThemes, then goes through the shared lambda in StatusScreenComposables to the
 * matching composable here. Both composables end in GenericStatusScreenContent. That content reads
 * GenericStyleSheet from MarketContext, which is why every render must sit inside StatusThemes:
 * genericMarketTheme is what supplies that stylesheet. Optional parts of a screen (amount,
 * breakdown, retry, cancel) are drawn only when non-null.
 */
package com.squareup.sdk.mobilepayments.marketui.composable.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.squareup.market.workflow.marketScreenComposableFactory
import com.squareup.sdk.mobilepayments.marketui.composable.PoweredBySquareLogo
import com.squareup.sdk.mobilepayments.marketui.style.GenericStyleSheet
import com.squareup.sdk.mobilepayments.marketui.style.genericMarketTheme
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import com.squareup.ui.market.components.MarketButton
import com.squareup.ui.market.components.MarketImage
import com.squareup.ui.market.components.MarketLabel
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.environment.MarketTraits
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.core.theme.stylesheet
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcon
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.model.resources.TextModel
import com.squareup.ui.market.theme.MarketThemes
import com.squareup.workflow1.ui.ViewEnvironment

/**
 * Rendering goes from this factory to StatusThemes, then to the shared genericStatusScreen lambda,
 * then to the GenericStatusScreen composable below.
 */
internal val genericPaymentStatusMarketScreenFactory =
  marketScreenComposableFactory(GenericStatusScreen::class) { screen, environment ->
    StatusThemes { StatusScreenComposables.genericStatusScreen(screen, environment) }
  }

internal val emoneyPaymentStatusMarketScreenFactory =
  marketScreenComposableFactory(EmoneyStatusScreen::class) { screen, environment ->
    StatusThemes { StatusScreenComposables.emoneyStatusScreen(screen, environment) }
  }

/**
 * Stacks the standard theme with genericMarketTheme, so GenericStatusScreenContent's default
 * stylesheet lookup finds a GenericStyleSheet.
 */
@Composable
private fun StatusThemes(content: @Composable () -> Unit) =
  MarketThemes(MarketTraits(), standardMarketTheme, genericMarketTheme, content = content)

/**
 * The ViewEnvironment is not read. Only the screen's own fields reach the content, and the e-money
 * variant below does the same.
 */
@Composable
internal fun GenericStatusScreen(screen: GenericStatusScreen, environment: ViewEnvironment) =
  GenericStatusScreenContent(statusScreen = screen)

@Composable
internal fun EmoneyStatusScreen(screen: EmoneyStatusScreen, environment: ViewEnvironment) =
  GenericStatusScreenContent(statusScreen = screen)

/** Glyph, title, subtitle, amount and breakdown, then the retry and cancel buttons the screen offers. */
@Composable
internal fun GenericStatusScreenContent(
  statusScreen: StatusScreen,
  genericStyleSheet: GenericStyleSheet = MarketContext.stylesheet(),
) {
  // Fills the screen with the stylesheet's surface colour and header padding. With
  // genericMarketTheme that padding is 16 horizontal and 8 vertical. Children are spaced 8 dp
  // apart and centred.
  Column(
    Modifier.fillMaxSize().background(genericStyleSheet.backgroundSurfaceColor)
      .padding(genericStyleSheet.headerPadding.toComposePaddingValues()),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The glyph's enum name is the image description. icon() picks the MarketIcon, and invoking it
    // yields what MarketImage draws.
    MarketImage(statusScreen.glyph.name) { statusScreen.glyph.icon()() }
    MarketLabel(statusScreen.title.text())
    MarketLabel(statusScreen.subtitle.text())
    // amount is already a String, so it is shown as is. breakdown is a TextModel and must first be
    // resolved through text().
    statusScreen.amount?.let { MarketLabel(it) }
    statusScreen.breakdown?.let { MarketLabel(it.text()) }
    // Caps button width without forcing it. With genericMarketTheme the cap is 480, so a narrower
    // screen keeps narrower buttons.
    val buttonModifier = Modifier.widthIn(max = genericStyleSheet.maxButtonWidth.toComposeDp())
    // A null retry or cancel draws no button. The authorizing sample, for example, has cancel =
    // null and shows only labels and the logo.
    statusScreen.retry?.let { MarketButton(it.retryLabel.text(), it.onRetry, buttonModifier) }
    statusScreen.cancel?.let { MarketButton(it.cancelLabel.text(), it.onCancel, buttonModifier) }
    PoweredBySquareLogo()
  }
}

/**
 * The when has no else branch, so every Glyph value must map to an icon. The four card glyphs
 * share one icon.
 */
private fun Glyph.icon(): MarketIcon = when (this) {
  Glyph.ERROR -> MarketIcons.exclamationCircle
  Glyph.APPROVED -> MarketIcons.info
  Glyph.LOADING -> MarketIcons.ellipsis
  Glyph.CHIP_CARD, Glyph.SWIPE_CARD, Glyph.SWIPE_CARD_SWIPING, Glyph.TAP_CARD -> MarketIcons.CardOff
}

/**
 * Resolves the model against the current Android context so resource-backed text works. toString
 * drops any spans.
 */
@Composable
private fun TextModel<CharSequence>.text(): String = evaluate(LocalContext.current).toString()
