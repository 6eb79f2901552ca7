/*
 * Lays out a screen header and an inline section header from Market stylesheet styles. The screen
 * header stacks an optional accessory row above its title; in compact mode the title moves into
 * that row beside the accessory. The section header gives its title the remaining width and
 * appends icon buttons. It collects them by running the caller's builder lambda against a fresh
 * scope on each composition. Titles are marked as headings for accessibility, and an empty screen
 * title is not drawn.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.squareup.ui.market.core.components.properties.Header
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketHeaderStyle
import com.squareup.ui.market.core.theme.styles.MarketInlineSectionHeaderStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet

object MarketHeader {
  sealed class LeadingAccessory {
    /** A back/close style icon button at the start of the header. */
    class IconButton(val icon: Painter, val onClick: () -> Unit, val contentDescription: String) : LeadingAccessory()
  }
}

/**
 * A screen header: the leading accessory, then [title] (a heading); [titleLayoutMode] COMPACT
 * keeps it on the accessory's line.
 */
@Composable
fun MarketHeader(
  title: String,
  modifier: Modifier = Modifier,
  titleLayoutMode: Header.TitleLayoutMode = Header.TitleLayoutMode.STANDARD,
  leadingAccessory: MarketHeader.LeadingAccessory? = null,
  style: MarketHeaderStyle = MarketContext.marketStylesheet().standardHeaderStyle,
) {
  val compact = titleLayoutMode == Header.TitleLayoutMode.COMPACT
  Column(
    modifier.defaultMinSize(minHeight = style.minHeight.toComposeDp()),
    verticalArrangement = Arrangement.spacedBy(style.spacing.toComposeDp(), if (compact) Alignment.CenterVertically else Alignment.Bottom),
  ) {
    // The row is built when there is an accessory or the layout is compact; a compact header with
    // no accessory still uses the row to hold its title.
    if (leadingAccessory != null || compact) Row(
      horizontalArrangement = Arrangement.spacedBy(style.spacing.toComposeDp()),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      when (leadingAccessory) {
        is MarketHeader.LeadingAccessory.IconButton ->
          MarketIconButton(leadingAccessory.onClick, leadingAccessory.contentDescription) { leadingAccessory.icon }
        null -> Unit
      }
      // Only this title or the standard-mode one below can draw, since they test opposite values
      // of compact; both skip an empty title.
      if (compact && title.isNotEmpty()) MarketLabel(title, Modifier.semantics { heading() }, style.titleStyle)
    }
    if (!compact && title.isNotEmpty()) MarketLabel(title, Modifier.semantics { heading() }, style.titleStyle)
  }
}

/** What an inline section header shows at its end. */
sealed class TrailingAccessory {
  /** Icon buttons, added with [ButtonGroupScope.icon]. */
  class ButtonGroup(val content: ButtonGroupScope.() -> Unit) : TrailingAccessory()

  /**
   * The internal constructor keeps callers from creating a scope; they only receive one as the
   * receiver of their builder lambda.
   */
  class ButtonGroupScope internal constructor() {
    /**
     * Each entry holds the painter lambda, the click action and the accessibility label, in the
     * order icon was called.
     */
    internal val icons = mutableListOf<Triple<@Composable () -> Painter, () -> Unit, String>>()

    fun icon(iconContent: @Composable () -> Painter, onClick: () -> Unit, accessibilityLabel: String) {
      icons += Triple(iconContent, onClick, accessibilityLabel)
    }
  }
}

/** A section title in a page, with optional buttons at its end. */
@Composable
fun MarketInlineSectionHeader(
  title: TextValue,
  modifier: Modifier = Modifier,
  trailingAccessory: TrailingAccessory? = null,
  inlineSectionHeaderStyle: MarketInlineSectionHeaderStyle = MarketContext.marketStylesheet().inlineSectionHeaderStyle,
) {
  val style = inlineSectionHeaderStyle
  Row(
    modifier.padding(style.padding.toComposePaddingValues()),
    horizontalArrangement = Arrangement.spacedBy(style.spacing.toComposeDp()),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Weight 1 lets the title take all the width the buttons leave, which pushes the buttons to
    // the end of the row.
    Box(Modifier.weight(1f)) { MarketLabel(title, Modifier.semantics { heading() }, style.titleStyle) }
    if (trailingAccessory is TrailingAccessory.ButtonGroup) {
      // A new scope is built and the builder is rerun on every composition, so icons never pile up
      // across recompositions. Each entry becomes an icon button with its click action, label and
      // painter.
      TrailingAccessory.ButtonGroupScope().apply(trailingAccessory.content).icons.forEach { (icon, onClick, label) ->
        MarketIconButton(onClick, label, painter = icon)
      }
    }
  }
}

/** An image; decorative when [contentDescription] is null. */
@Composable
fun MarketImage(
  contentDescription: String?,
  modifier: Modifier = Modifier,
  contentScale: ContentScale = ContentScale.Fit,
  painter: @Composable () -> Painter,
) = Image(painter(), contentDescription, modifier, contentScale = contentScale)
