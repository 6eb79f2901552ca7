/*
 * Returns the MarketIcons keyboard icon as a Painter from a composable call.
 */
package com.squareup.ui.market.components.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons

internal object ZipCodeKeyboardIcon {
  /**
   * The operator invoke lets callers write ZipCodeKeyboardIcon() inside a composition to get that
   * painter.
   */
  @Composable
  operator fun invoke(): Painter = MarketIcons.keyboard.invoke()
}
