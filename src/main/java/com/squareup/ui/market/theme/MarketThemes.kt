/*
 * Resolves Market themes into stylesheets for Compose and offers several ways to read the Market
 * stylesheet from a MarketContext. MarketThemes resolves the themes again only when the traits,
 * the system dark mode or the themes change. It wraps the current context so that context-based
 * code sees the same stylesheets, and provides both the stylesheets and the wrapped context to
 * content. The readers below all delegate to one stylesheet lookup.
 */
package com.squareup.ui.market.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.squareup.ui.market.core.theme.LocalMarketStylesheets
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.MarketStylesheets
import com.squareup.ui.market.core.theme.MarketTheme
import com.squareup.ui.market.core.theme.MarketThemedContext
import com.squareup.ui.market.core.theme.environment.MarketTraits

/** Resolves [themes] for [traits] and provides their stylesheets to [content] and its context. */
@Composable
fun MarketThemes(traits: MarketTraits, vararg themes: MarketTheme<*>, content: @Composable () -> Unit) {
  val systemDark = isSystemInDarkTheme()
  val context = LocalContext.current
  // The keys include each theme and the system dark flag, so switching system dark mode resolves
  // again even when the traits stay the same.
  val stylesheets = remember(traits, systemDark, *themes) {
    MarketStylesheets.resolve(themes.toList(), traits, systemDark)
  }
  val themedContext = remember(context, stylesheets) { MarketThemedContext(context, stylesheets) }
  // Replaces LocalContext, so context-based lookups inside content get the themed context instead
  // of the outer one.
  CompositionLocalProvider(
    LocalMarketStylesheets provides stylesheets,
    LocalContext provides themedContext,
    content = content
  )
}

@Composable
@ReadOnlyComposable
fun MarketContext.marketStylesheet(): MarketStylesheet = stylesheet(MarketStylesheet::class)

@Composable
@ReadOnlyComposable
@JvmName("marketStylesheetOf")
fun marketStylesheet(context: MarketContext): MarketStylesheet = context.marketStylesheet()

val MarketContext.marketStylesheet: MarketStylesheet
  @Composable @ReadOnlyComposable get() = marketStylesheet()
