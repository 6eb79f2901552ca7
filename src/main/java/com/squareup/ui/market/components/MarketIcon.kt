/*
 * Draws a single icon and applies a tint that depends on the interaction state. The four public
 * overloads all funnel into the last one. It calls the painter lambda during composition, turns
 * the current state color into a tint ColorFilter, and paints into an empty Box. That Box is at
 * least as large as the painter's intrinsic size, and it gets image semantics only when a
 * description is given. The preview functions cover fixed tints, enabled/disabled/pressed/focused
 * states, intrinsic and fixed sizing, system font and display scaling, and both layout directions.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.squareup.ui.market.components.core.MarketIconId
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.market.dimension.toSizeDp
import com.squareup.ui.market.graphics.currentComposeColor
import com.squareup.ui.market.graphics.painter
import com.squareup.ui.market.icons.MarketIcon
import com.squareup.ui.market.indication.VisualIndicationState
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.modifiers.marketId
import com.squareup.ui.market.preview.PreviewLayoutDirection
import com.squareup.ui.market.preview.PreviewSystemDisplaySize
import com.squareup.ui.market.preview.PreviewSystemFontSize
import com.squareup.ui.market.preview.PreviewVisualIndicationState
import com.squareup.ui.market.preview.SystemDisplaySize
import com.squareup.ui.market.preview.SystemFontSize
import com.squareup.ui.market.preview.previewVisualIndicationColors

/**
 * A basic icon with a [contentDescription] for accessibility and a [painter] for styling.
 * By default the [painter] is tinted using the [iconTints] and can be transformed via
 * [ContentScale].
 */
@Composable
public fun MarketIcon(
  iconTints: MarketStateColors,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  contentScale: ContentScale = ContentScale.Fit,
  painter: @Composable () -> Painter
) {
  // The arguments are positional and must stay in the last overload's order: tints, description,
  // modifier, scale, indication state, painter. A remembered indication state is supplied, so the
  // tint follows this icon's own enabled, pressed and focused state.
  MarketIcon(
      iconTints,
      contentDescription,
      modifier,
      contentScale,
      rememberVisualIndicationState(),
      painter
  )
}

/**
 * Kept so that callers that pass a Painter directly still compile. The replacement moves the
 * painter into a trailing lambda.
 */
@Deprecated(
    "Use an overload accepting a `@Composable () -> Painter` lambda instead. " +
        "The Compose Compiler will always infer `Painter` parameter as unstable.",
    ReplaceWith("MarketIcon(iconTints, contentDescription, modifier, contentScale) { painter }")
)
@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER")
@Composable
public fun MarketIcon(
  painter: Painter,
  iconTints: MarketStateColors,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  contentScale: ContentScale = ContentScale.Fit
) {
  // The lambda captures the given Painter and returns that same instance each time it runs, so the
  // call goes to the lambda-based overload.
  MarketIcon(iconTints, contentDescription, modifier, contentScale) { painter }
}

/**
 * A basic icon with a [contentDescription] for accessibility.
 *
 * @property icon [MarketIcon] that provides the [Painter].
 * By default the [icon] is tinted using the [iconTints] if [MarketIcon.multiColor] is false.
 *
 * @property iconTints [MarketStateColors] used to tint the icon.
 * If null, icon will stay unchanged.
 */
@Composable
public fun MarketIcon(
  icon: MarketIcon,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  iconTints: MarketStateColors? = null,
  contentScale: ContentScale = ContentScale.Fit
) {
  // The tints here are typed MarketStateColors?, which cannot match the overload that needs
  // non-null tints. The call therefore goes to the last overload, and indicationState falls back
  // to its remembered default.
  MarketIcon(
      iconTints = when (icon.multiColor) {
        // Multi-color icons drop the tints, so no ColorFilter is built and the icon's own colors
        // are drawn.
        true -> null
        // Single-color icons pass the caller's tints through. When the caller gave null, the icon
        // is still drawn without a tint.
        false -> iconTints
      },
      contentDescription = contentDescription,
      modifier = modifier,
      contentScale = contentScale
  ) { icon.painter() }
}

/**
 * Variation of [MarketIcon] with the [VisualIndicationState] described as a parameter.
 */
@Composable
public fun MarketIcon(
  iconTints: MarketStateColors?,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  contentScale: ContentScale = ContentScale.Fit,
  indicationState: VisualIndicationState? = rememberVisualIndicationState(),
  painter: @Composable () -> Painter
) {
  // Use current color from [iconTints] to tint icon's painter using the [ColorFilter.tint] strategy
  val colorFilter = iconTints?.currentComposeColor(indicationState)?.let { ColorFilter.tint(it) }
  // The painter is produced inside this composable, so any state or remember calls in the caller's
  // lambda belong to this icon's composition.
  val iconPainter = painter()
  // The painter's intrinsic size, which is in pixels, is turned into dp. It becomes the icon's
  // natural size when the caller sets no size of their own.
  val painterSize = iconPainter.intrinsicSize.toSizeDp()
  // The caller's modifier comes first, so its size or padding constraints are applied before the
  // minimum size and the painting. defaultMinSize only steps in when the incoming minimum is
  // unspecified. For example, a painter that converts to 24×24 dp gives a 24×24 dp box when no
  // size is set, while Modifier.size(44.dp, 44.dp) overrides it and contentScale fits the painter
  // into 44×44 dp.
  val iconModifier = modifier.marketId(MarketIconId)
      .defaultMinSize(minWidth = painterSize.width, minHeight = painterSize.height)
      .paint(painter = iconPainter, contentScale = contentScale, colorFilter = colorFilter)

  // The Box has no children, and everything visible comes from the paint modifier. Its size comes
  // only from the modifier chain.
  Box(
      modifier = iconModifier
          .semantics {
            // With a null description, neither a role nor a description is set on the node. That
            // leaves the icon without any image semantics of its own.
            contentDescription?.let {
              role = Role.Image
              this.contentDescription = it
            }
          }
  )
}

/**
 * A single fixed color is supplied, so the tint is the same in every state.
 */
@Preview(name = "Default style", group = "MarketIcon")
@Composable
fun MarketIconDefaultStylePreview() {
  MarketIcon(
      iconTints = MarketStateColors { Color.Blue },
      contentDescription = "Back",
      painter = { previewIcon() }
  )
}

/**
 * The padding is placed before paint in the chain, so the icon is drawn 24 dp in from each edge of
 * the box.
 */
@Preview(name = "Custom style", group = "MarketIcon")
@Composable
fun MarketIconCustomStylePreview() {
  MarketIcon(
      iconTints = MarketStateColors { Color.Green },
      contentDescription = "Back",
      modifier = Modifier.padding(24.dp),
      painter = { previewIcon() }
  )
}

/**
 * This preview and the next three pin the indication state, so each one shows the color that
 * previewVisualIndicationColors picks for a single state.
 */
@Preview(name = "Enabled", group = "MarketIcon")
@Composable
fun MarketIconEnabledPreview() {
  MarketIcon(
      iconTints = previewVisualIndicationColors,
      contentDescription = "Back",
      indicationState = PreviewVisualIndicationState(isEnabled = true),
      painter = { previewIcon() }
  )
}

@Preview(name = "Disabled", group = "MarketIcon")
@Composable
fun MarketIconDisabledPreview() {
  // With isEnabled = false, the disabled color is picked.
  MarketIcon(
      iconTints = previewVisualIndicationColors,
      contentDescription = "Back",
      indicationState = PreviewVisualIndicationState(isEnabled = false),
      painter = { previewIcon() }
  )
}

@Preview(name = "Pressed", group = "MarketIcon")
@Composable
fun MarketIconPressedPreview() {
  // Only isPressed is set, so this preview shows how the pressed color resolves on its own.
  MarketIcon(
      iconTints = previewVisualIndicationColors,
      contentDescription = "Back",
      indicationState = PreviewVisualIndicationState(isPressed = true),
      painter = { previewIcon() }
  )
}

@Preview(name = "Focused", group = "MarketIcon")
@Composable
fun MarketIconFocusedPreview() {
  // Only isFocused is set, so this preview shows how the focused color resolves.
  MarketIcon(
      iconTints = previewVisualIndicationColors,
      contentDescription = "Back",
      indicationState = PreviewVisualIndicationState(isFocused = true),
      painter = { previewIcon() }
  )
}

@Preview(name = "Min intrinsic width", group = "MarketIcon")
@Composable
fun IntrinsicMinWidthPreview() {
  // IntrinsicSize.Min asks the Box for its minimum intrinsic width. This comes from the
  // defaultMinSize and paint modifiers, since the Box has no children.
  MarketIcon(
      iconTints = MarketStateColors { Color.Blue },
      contentDescription = "Back",
      modifier = Modifier.width(IntrinsicSize.Min),
      painter = { previewIcon() }
  )
}

@Preview(name = "Max intrinsic width", group = "MarketIcon")
@Composable
fun IntrinsicMaxWidthPreview() {
  // IntrinsicSize.Max asks for the maximum intrinsic width, measured the same way, so it can be
  // compared with the Min preview.
  MarketIcon(
      iconTints = MarketStateColors { Color.Blue },
      contentDescription = "Back",
      modifier = Modifier.width(IntrinsicSize.Max),
      painter = { previewIcon() }
  )
}

@Preview(name = "Custom size", group = "MarketIcon")
@Composable
fun CustomSizePreview() {
  // The fixed 44×44 dp size wins over the painter's intrinsic minimum, and ContentScale.Fit scales
  // the drawing into that size.
  MarketIcon(
      iconTints = MarketStateColors { Color.Green },
      contentDescription = "Back",
      modifier = Modifier.size(44.dp, 44.dp),
      painter = { previewIcon() }
  )
}

@Preview(name = "Small system font size", group = "MarketIcon")
@Composable
fun MarketIconSmallSystemFontSizePreview() {
  // The pressed state is held fixed in this preview and the five after it, so that only the system
  // font or display scale changes between them.
  PreviewSystemFontSize(SystemFontSize.Small) {
    MarketIcon(
        iconTints = previewVisualIndicationColors,
        contentDescription = "Back",
        indicationState = PreviewVisualIndicationState(isPressed = true),
        painter = { previewIcon() }
    )
  }
}

@Preview(name = "Default system font size", group = "MarketIcon")
@Composable
fun MarketIconDefaultSystemFontSizePreview() {
  PreviewSystemFontSize(SystemFontSize.Default) {
    MarketIcon(
        iconTints = previewVisualIndicationColors,
        contentDescription = "Back",
        indicationState = PreviewVisualIndicationState(isPressed = true),
        painter = { previewIcon() }
    )
  }
}

@Preview(name = "Largest system font size", group = "MarketIcon")
@Composable
fun MarketIconLargestSystemFontSizePreview() {
  PreviewSystemFontSize(SystemFontSize.Largest) {
    MarketIcon(
        iconTints = previewVisualIndicationColors,
        contentDescription = "Back",
        indicationState = PreviewVisualIndicationState(isPressed = true),
        painter = { previewIcon() }
    )
  }
}

@Preview(name = "Small system display size", group = "MarketIcon")
@Composable
fun MarketIconSmallSystemDisplaySizePreview() {
  // These previews vary the display size instead of the font size. This shows how the dp-based
  // intrinsic minimum of the icon responds.
  PreviewSystemDisplaySize(SystemDisplaySize.Small) {
    MarketIcon(
        iconTints = previewVisualIndicationColors,
        contentDescription = "Back",
        indicationState = PreviewVisualIndicationState(isPressed = true),
        painter = { previewIcon() }
    )
  }
}

@Preview(name = "Default system display size", group = "MarketIcon")
@Composable
fun MarketIconDefaultSystemDisplaySizePreview() {
  PreviewSystemDisplaySize(SystemDisplaySize.Default) {
    MarketIcon(
        iconTints = previewVisualIndicationColors,
        contentDescription = "Back",
        indicationState = PreviewVisualIndicationState(isPressed = true),
        painter = { previewIcon() }
    )
  }
}

@Preview(name = "Largest system display size", group = "MarketIcon")
@Composable
fun MarketIconLargestSystemDisplaySizePreview() {
  PreviewSystemDisplaySize(SystemDisplaySize.Largest) {
    MarketIcon(
        iconTints = previewVisualIndicationColors,
        contentDescription = "Back",
        indicationState = PreviewVisualIndicationState(isPressed = true),
        painter = { previewIcon() }
    )
  }
}

@Preview(name = "Left to right", group = "MarketIcon")
@Composable
fun MarketIconLeftToRightPreview() {
  PreviewLayoutDirection(LayoutDirection.Ltr) {
    // The red box is placed after the icon in the Row, so the side it lands on shows the layout
    // direction.
    Row {
      MarketIcon(
          iconTints = MarketStateColors { Color.Black },
          contentDescription = "Back",
          painter = { previewIcon() }
      )
      // Inner padding of 52 dp on each side makes a red square 104 dp wide. The outer 8 dp padding
      // keeps a gap between the square and the icon.
      Box(
          Modifier
              .padding(8.dp)
              .background(color = Color.Red)
              .padding(52.dp)
      )
    }
  }
}

@Preview(name = "Right to left", group = "MarketIcon")
@Composable
fun MarketIconRightToLeftPreview() {
  PreviewLayoutDirection(LayoutDirection.Rtl) {
    // In right-to-left layout the Row places the icon at the right and the red square to its left.
    // This shows that the icon is positioned by the layout direction but is not mirrored.
    Row {
      MarketIcon(
          iconTints = MarketStateColors { Color.Black },
          contentDescription = "Back",
          painter = { previewIcon() }
      )
      Box(
          Modifier
              .padding(8.dp)
              .background(color = Color.Red)
              .padding(52.dp)
      )
    }
  }
}
