/*
 * Anchors a popup to another composable. The anchor modifier writes the anchored node's window
 * bounds into a shared link object after each layout. The popover reads those bounds back as
 * snapshot state, so when the anchor moves, the popup recomposes in its new place. The caller must
 * attach [anchorMarketPopover] with the link returned by [rememberMarketPopover]. Until the anchor
 * has been laid out once, nothing is shown, even while open.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.theme.marketStylesheet
import kotlin.math.roundToInt

enum class MarketPopoverType { POPOVER, DROPDOWN }

/** Links a popover to the component it is anchored to: the anchor's bounds in the window. */
@Stable
class MarketDialogRunnerLink internal constructor() {
  /**
   * The bounds live in snapshot state, so writes from layout callbacks recompose whatever reads
   * them; only code in this module can set them.
   */
  var anchorBounds: IntRect? by mutableStateOf(null)
    internal set
}

/** Records this node's window bounds as [popoverLink]'s anchor. */
fun Modifier.anchorMarketPopover(popoverLink: MarketDialogRunnerLink): Modifier = onGloballyPositioned {
  val b = it.boundsInWindow()
  // Float bounds are rounded to the nearest pixel, so a left edge at 10.6 becomes 11.
  popoverLink.anchorBounds = IntRect(b.left.roundToInt(), b.top.roundToInt(), b.right.roundToInt(), b.bottom.roundToInt())
}

/**
 * Shows [content] in a popup under (or, without room, above) the anchor while [isOpen]; a tap
 * outside or back calls [onDismiss]. A [MarketPopoverType.DROPDOWN] is at least as wide as its
 * anchor.
 */
@Composable
fun rememberMarketPopover(
  isOpen: Boolean,
  onDismiss: () -> Unit,
  type: MarketPopoverType = MarketPopoverType.POPOVER,
  content: @Composable (PaddingValues) -> Unit,
): MarketDialogRunnerLink {
  val link = remember { MarketDialogRunnerLink() }
  val anchor = link.anchorBounds
  if (isOpen && anchor != null) {
    val style = MarketContext.marketStylesheet().popoverStyle
    // The anchor width in pixels becomes a dp minimum for dropdowns; for example, 300 px at
    // density 2 gives 150dp.
    val minWidth = with(LocalDensity.current) { anchor.width.toDp() }
    // The provider is rebuilt whenever the anchor changes. It uses the captured bounds, not the
    // anchorBounds that Popup passes in.
    val provider = remember(anchor) {
      object : PopupPositionProvider {
        override fun calculatePosition(
          anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize
        ): IntOffset {
          // In left-to-right layouts the left edges line up; in right-to-left ones the popup's
          // right edge meets the anchor's right edge.
          val x = if (layoutDirection == LayoutDirection.Ltr) anchor.left else anchor.right - popupContentSize.width
          val below = anchor.bottom + popupContentSize.height <= windowSize.height
          // Example: with window height 800, anchor top 660, anchor bottom 700 and a popup 200
          // tall, 900 exceeds 800, so y is 660 - 200 = 460. A result below zero is clamped to 0.
          val y = if (below) anchor.bottom else maxOf(0, anchor.top - popupContentSize.height)
          // X is clamped so the popup stays inside the window: width 400, popup 300 and x 250 give
          // 100; a popup wider than the window goes to 0.
          return IntOffset(x.coerceIn(0, maxOf(0, windowSize.width - popupContentSize.width)), y)
        }
      }
    }
    // The popup is focusable, so it receives back presses. With the other properties left at their
    // defaults, back presses and outside taps call onDismiss.
    Popup(popupPositionProvider = provider, onDismissRequest = onDismiss, properties = PopupProperties(focusable = true)) {
      Box(
        Modifier
          .then(if (type == MarketPopoverType.DROPDOWN) Modifier.widthIn(min = minWidth) else Modifier)
          .background(style.background)
      ) { content(style.padding.toComposePaddingValues()) }
    }
  }
  return link
}
