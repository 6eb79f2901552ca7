package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.ImmutableList

/**
 * @see MarketButtonGroup
 */
@Suppress("Unused") internal class OverflowMenuItems(
  val visibleButtonsCount: Int,
  val buttons: ImmutableList<MarketButtonGroup.ButtonData>,
  val dismissHandler: () -> Unit
) {

  /**
   * Nothing is listed when visibleButtonsCount is at least buttons.size; 2 visible of 5 lists
   * indices 2 to 4.
   */
  @Composable
  operator fun invoke(scope: MarketDropdownMenuScope) {
    // Only the buttons that did not fit in the group are listed in the overflow menu.
    for (i in visibleButtonsCount until buttons.size) {
      val buttonData = buttons[i]

      // The handler is rebuilt only when dismissHandler or the button changes.
      scope.Item(
          text = buttonData.text(),
          onClick = remember(dismissHandler, buttonData) {
            ::OverflowMenuItemClickHandler.invoke(dismissHandler, buttonData)
          },
          enabled = buttonData.enabled,
          isLastItem = i == buttons.lastIndex,
      )
    }
  }
}
