/*
 * Defines a stroked 24 by 24 vector icon and a fixed catalogue of them. Each MarketIcon keeps only
 * its name and path string. The ImageVector is parsed and built on first read and then reused, so
 * an icon that is never shown is never parsed. Painters in the graphics package wrap that vector.
 */
package com.squareup.ui.market.icons

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * An icon drawn from [pathData] (stroked). A [multiColor] icon keeps its own colours and is never
 * tinted.
 */
@Immutable
class MarketIcon(val name: String, private val pathData: String, val multiColor: Boolean = false) {
  /**
   * lazy uses synchronized mode by default, so concurrent first reads build one vector.
   */
  val imageVector: ImageVector by lazy {
    // The 24 by 24 viewport matches the 24 dp default size, so one path unit draws as one dp at
    // that size.
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
      .addPath(
        pathData = addPathNodes(pathData),
        stroke = SolidColor(if (multiColor) Color(0xFF006AFF) else Color.Black),
        strokeLineWidth = 2f,
        strokeLineCap = StrokeCap.Round,
      )
      .build()
  }

  /**
   * Shows only the name, not the path data.
   */
  override fun toString() = "MarketIcon($name)"
}

/**
 * Every icon here keeps the default multiColor = false, so all of them stroke in black; each name
 * is used both as the ImageVector name and in toString.
 */
object MarketIcons {
  val x = MarketIcon("x", "M6 6L18 18M18 6L6 18")
  val close = MarketIcon("close", "M5 5L19 19M19 5L5 19")
  val filter = MarketIcon("filter", "M4 6H20M7 12H17M10 18H14")
  val info = MarketIcon("info", "M12 3A9 9 0 1 1 11.99 3M12 11V17M12 7V8")
  val gripDotsVertical = MarketIcon("gripDotsVertical", "M9 6V6.01M15 6V6.01M9 12V12.01M15 12V12.01M9 18V18.01M15 18V18.01")
  val magnifyingGlass = MarketIcon("magnifyingGlass", "M10 3A7 7 0 1 1 9.99 3M15 15L21 21")
  val ellipsis = MarketIcon("ellipsis", "M6 12V12.01M12 12V12.01M18 12V12.01")
  val exclamationCircle = MarketIcon("exclamationCircle", "M12 3A9 9 0 1 1 11.99 3M12 7V13M12 16V16.01")
  val keyboard = MarketIcon("keyboard", "M3 6H21V18H3ZM7 10V10.01M11 10V10.01M15 10V10.01M8 14H16")
  val chevronUp = MarketIcon("chevronUp", "M6 15L12 9L18 15")
  val chevronDown = MarketIcon("chevronDown", "M6 9L12 15L18 9")
  val chevronLeft = MarketIcon("chevronLeft", "M15 6L9 12L15 18")
  val chevronRight = MarketIcon("chevronRight", "M9 6L15 12L9 18")
  val arrowLeft = MarketIcon("arrowLeft", "M20 12H4M10 6L4 12L10 18")
  val arrowRight = MarketIcon("arrowRight", "M4 12H20M14 6L20 12L14 18")
  val CardOff = MarketIcon("CardOff", "M3 6H21V18H3ZM3 10H21M3 3L21 21")
}
