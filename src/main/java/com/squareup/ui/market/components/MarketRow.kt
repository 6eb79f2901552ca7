/*
 * Builds list rows, their radio or checkbox markers and small pill tags from Market stylesheet
 * styles. A row shares one interaction source between its click handling and its visual indication
 * state. It also folds the trailing control's selected flag into that state, so the background,
 * bottom line and accessory colours all follow press, enabled and selection together. The
 * selection marker is drawn straight onto a canvas. Pills reuse the standard pill style and
 * recolour its label for any variant other than normal.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.squareup.ui.market.core.components.properties.Pill
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.styles.MarketPillStyle
import com.squareup.ui.market.core.theme.styles.MarketRowStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.dimension.toComposePx
import com.squareup.ui.market.graphics.currentComposeColor
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.theme.marketStylesheet

fun MarketStylesheet.rowStyle(): MarketRowStyle = standardRowStyle

/**
 * Normal pills get the standard style unchanged. Other variants copy it with only the label's
 * normal text colour replaced, and variants not listed fall back to the fill colour.
 */
fun MarketStylesheet.pillStyle(variant: Pill.Variant = Pill.Variant.NORMAL): MarketPillStyle =
  if (variant == Pill.Variant.NORMAL) standardPillStyle
  else standardPillStyle.copy(labelStyle = standardPillStyle.labelStyle.copy(textColors = textColors.copy(
    normal = when (variant) {
      Pill.Variant.CRITICAL -> colors.critical
      Pill.Variant.SUCCESS -> com.squareup.ui.market.core.graphics.MarketColor(0xFF00875A.toInt())
      Pill.Variant.WARNING -> com.squareup.ui.market.core.graphics.MarketColor(0xFFB25B00.toInt())
      else -> colors.fill
    }
  )))

object MarketRow {
  /** What a row shows at its start. */
  sealed class LeadingAccessory {
    class Custom(val content: @Composable () -> Unit) : LeadingAccessory()
  }

  /** What a row shows at its end: a selection control. */
  sealed class TrailingAccessory {
    /**
     * Both controls expose selected, so the row can read it without knowing which control it
     * holds.
     */
    abstract val selected: Boolean

    data class Radio(override val selected: Boolean) : TrailingAccessory()
    data class Checkbox(override val selected: Boolean) : TrailingAccessory()
  }
}

/** A full-width list item; clickable when [onClick] is given, with a line under it. */
@Composable
fun MarketRow(
  text: String,
  modifier: Modifier = Modifier,
  onClick: (() -> Unit)? = null,
  enabled: Boolean = true,
  leadingAccessory: MarketRow.LeadingAccessory? = null,
  trailingAccessory: MarketRow.TrailingAccessory? = null,
  style: MarketRowStyle = MarketContext.marketStylesheet().rowStyle(),
) {
  val interactionSource = remember { MutableInteractionSource() }
  // A row with no trailing control counts as unselected.
  val state = rememberVisualIndicationState(interactionSource, enabled, trailingAccessory?.selected == true)
  val lineColor = style.rowBlockStyle.colors.currentComposeColor(state)
  // The line thickness in pixels; at zero or below, no line is drawn.
  val lineWidth = style.rowBlockStyle.dimen.toComposePx()
  val accessoryColor = style.accessoryColors.currentComposeColor(state)
  // The bottom line is a filled rectangle of that thickness, flush with the row's bottom edge.
  // Padding comes last in the chain, so the background, line and click area all cover the padded
  // area. Selected semantics are only set when a trailing control exists.
  Row(
    modifier
      .defaultMinSize(minHeight = style.minHeight.toComposeDp())
      .background(style.background, state)
      .drawBehind { if (lineWidth > 0f) drawRect(lineColor, Offset(0f, size.height - lineWidth), size.copy(height = lineWidth)) }
      .then(
        if (onClick == null) Modifier
        else Modifier.clickable(interactionSource, LocalIndication.current, enabled, role = Role.Button, onClick = onClick)
      )
      .semantics { trailingAccessory?.let { selected = it.selected } }
      .padding(style.padding.toComposePaddingValues()),
    horizontalArrangement = Arrangement.spacedBy(style.accessorySpacing.toComposeDp()),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    (leadingAccessory as? MarketRow.LeadingAccessory.Custom)?.content?.invoke()
    // The title takes all the space left between the accessories.
    Box(Modifier.weight(1f)) { MarketLabel(text, style = style.titleStyle) }
    trailingAccessory?.let { SelectionControl(it, accessoryColor) }
  }
}

@Composable
private fun SelectionControl(accessory: MarketRow.TrailingAccessory, color: Color) = Canvas(Modifier.size(20.dp)) {
  val stroke = 2.dp.toPx()
  // The inset is half the stroke because a stroke is centred on its path; without it, the outer
  // half would be clipped at the canvas edge.
  val inset = stroke / 2
  when (accessory) {
    is MarketRow.TrailingAccessory.Radio -> {
      // At density 2 the canvas is 40 px and the stroke 4 px, so the ring's radius is 18 px and
      // its outer edge lands exactly at 20.
      drawCircle(color, size.minDimension / 2 - inset, style = Stroke(stroke))
      // The selected dot's radius is a quarter of the smaller side, 10 px in that example, which
      // is half the ring's outer radius.
      if (accessory.selected) drawCircle(color, size.minDimension / 4)
    }
    is MarketRow.TrailingAccessory.Checkbox -> {
      // The box shrinks by a full stroke so that, offset by the inset, its outline fits inside the
      // canvas.
      val box = size.copy(size.width - stroke, size.height - stroke)
      if (accessory.selected) {
        drawRoundRect(color, Offset(inset, inset), box, CornerRadius(4.dp.toPx()))
        // The tick's points are fractions of the canvas size, so the tick scales with the control.
        val check = Path().apply {
          moveTo(size.width * 0.25f, size.height * 0.5f)
          lineTo(size.width * 0.42f, size.height * 0.68f)
          lineTo(size.width * 0.75f, size.height * 0.32f)
        }
        // The tick is always white, drawn over the filled box whatever the accessory colour is.
        drawPath(check, Color.White, style = Stroke(stroke))
      } else {
        // An unselected box is just an outline in the accessory colour.
        drawRoundRect(color, Offset(inset, inset), box, CornerRadius(4.dp.toPx()), style = Stroke(stroke))
      }
    }
  }
}

/** A small rounded tag; clickable when [onClick] is given. */
@Composable
fun MarketPill(
  text: String,
  modifier: Modifier = Modifier,
  onClick: (() -> Unit)? = null,
  style: MarketPillStyle = MarketContext.marketStylesheet().pillStyle(),
) {
  // Click handling comes before the padding, so the whole padded tag is clickable; the click uses
  // the default indication and sets no role.
  Box(
    modifier
      .background(style.background)
      .then(if (onClick == null) Modifier else Modifier.clickable(onClick = onClick))
      .padding(style.padding.toComposePaddingValues())
  ) { MarketLabel(text, style = style.labelStyle) }
}
