package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.squareup.ui.market.core.components.properties.Pill
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.theme.marketStylesheet

/**
 * Accessories that are parts of the TextButton family. These should only be used to provide an
 * alternative action to the main action performed by the text button.
 *
 * See the documentation for the subclasses or the corresponding factory methods for details.
 */
sealed class TextAccessory {

  /**
   * Renders this accessory on screen.
   */
  @Composable
  internal abstract fun Accessory()

  /**
   * Pill text accessory. This pill can be clicked by the user when [onClick] is defined.
   */
  data class PillAccessory internal constructor(
    private val text: String,
    private val variant: Pill.Variant,
    private val onClick: (() -> Unit)? = null
  ) : TextAccessory() {

    // The tag is a fixed string, so every pill accessory rendered on a screen shares it; onClick
    // is passed through as is, null included.
    @Composable
    override fun Accessory() {
      MarketPill(
          text = text,
          modifier = Modifier.testTag("button_text_accessory_modifier_test_tag"),
          onClick = onClick,
          style = MarketContext.marketStylesheet().pillStyle(variant = variant)
      )
    }
  }
}
