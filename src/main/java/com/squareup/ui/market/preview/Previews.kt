/*
 * Wrappers for Compose previews that render content under Market themes with a chosen colour mode,
 * layout direction, font scale or display density, plus fixed states and colours for showing one
 * look of a component. The direction, font and display wrappers first override composition locals
 * and then call PreviewMarketThemes. That function falls back to the standard theme in light mode,
 * so every wrapper shows themed content even when no theme is given.
 */
package com.squareup.ui.market.preview

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.market.core.theme.MarketTheme
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.core.theme.environment.ColorModeChoice
import com.squareup.ui.market.core.theme.environment.MarketTraits
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.graphics.backArrow
import com.squareup.ui.market.indication.VisualIndicationState
import com.squareup.ui.market.theme.MarketThemes

/** [content] under [themes] (the standard theme when none is given) in light colours. */
@Composable
fun PreviewMarketThemes(vararg themes: MarketTheme<*>, content: @Composable () -> Unit) {
  // An empty vararg means the standard theme alone; otherwise only the given themes are applied,
  // in the order passed.
  val all = if (themes.isEmpty()) arrayOf(standardMarketTheme) else themes
  MarketThemes(MarketTraits(ColorModeChoice.Light), *all, content = content)
}

/** [content] twice: in light and in dark colours of the standard theme. */
@Composable
fun PreviewColorModeBox(content: @Composable () -> Unit) {
  // Stacks the two renderings vertically; the white and black backgrounds match the colour mode of
  // each copy.
  Column {
    MarketThemes(MarketTraits(ColorModeChoice.Light), standardMarketTheme) {
      Column(Modifier.background(Color.White)) { content() }
    }
    MarketThemes(MarketTraits(ColorModeChoice.Dark), standardMarketTheme) {
      Column(Modifier.background(Color.Black)) { content() }
    }
  }
}

/**
 * The direction is provided outside the themes, so the themed content lays out left-to-right or
 * right-to-left as asked.
 */
@Composable
fun PreviewLayoutDirection(layoutDirection: LayoutDirection, content: @Composable () -> Unit) =
  CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
    PreviewMarketThemes(content = content)
  }

/**
 * Multipliers applied by the preview wrappers below: Largest font doubles text size, and Largest
 * display raises density by 30%.
 */
enum class SystemFontSize(val scale: Float) { Small(0.85f), Default(1f), Largest(2f) }
enum class SystemDisplaySize(val scale: Float) { Small(0.85f), Default(1f), Largest(1.3f) }

@Composable
fun PreviewSystemFontSize(size: SystemFontSize, content: @Composable () -> Unit) {
  val density = LocalDensity.current
  // Copies the current configuration before setting fontScale, so the configuration other
  // composables read is left unchanged.
  val configuration = Configuration(LocalConfiguration.current).apply { fontScale = size.scale }
  // Both the density's font scale and the configuration get the new scale, so readers of either
  // agree. The scale replaces the device's own font scale rather than multiplying it: with Small,
  // 16sp becomes about 13.6sp of dp.
  CompositionLocalProvider(
    LocalDensity provides Density(density.density, size.scale),
    LocalConfiguration provides configuration,
  ) { PreviewMarketThemes(content = content) }
}

@Composable
fun PreviewSystemDisplaySize(size: SystemDisplaySize, content: @Composable () -> Unit) {
  val density = LocalDensity.current
  // Only the density is scaled and the font scale is kept: Largest on a density 2.0 device gives
  // 2.6, so every dp size grows 30%.
  CompositionLocalProvider(LocalDensity provides Density(density.density * size.scale, density.fontScale)) {
    PreviewMarketThemes(content = content)
  }
}

/** A fixed state to preview one appearance of a component. */
fun PreviewVisualIndicationState(
  isEnabled: Boolean = true,
  isPressed: Boolean = false,
  isFocused: Boolean = false,
) = VisualIndicationState(isEnabled = isEnabled, isPressed = isPressed, isFocused = isFocused)

/** A distinct colour per state, so previews show which state is drawn. */
val previewVisualIndicationColors = MarketStateColors(
  normal = MarketColor(0xFF000000.toInt()),
  disabled = MarketColor(0xFF9E9E9E.toInt()),
  pressed = MarketColor(0xFFD32F2F.toInt()),
  focused = MarketColor(0xFF1976D2.toInt()),
  selected = MarketColor(0xFF388E3C.toInt()),
)

/**
 * Uses a composable getter because the icon painter is obtained by calling MarketIcons.backArrow()
 * during composition.
 */
val previewBackButtonIcon: Painter
  @Composable get() = MarketIcons.backArrow()
