/*
 * Frames a text field's content in a styled box. The currentBackground extension picks the focused
 * or normal background from the visual state. The decoration box draws that background, applies
 * the style's minimum height and padding, and then shows either the small label above the content
 * or the large label alone. The caller decides which through isLabelFloating.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.squareup.ui.market.core.theme.styles.MarketFieldStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.currentComposeColor
import com.squareup.ui.market.indication.VisualIndicationState
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.theme.styles.toComposeTextStyle

/** The field's rectangle for [state]: the focused one while focused. */
fun MarketFieldStyle.BackgroundStyle.currentBackground(state: VisualIndicationState) = if (state.isFocused) focused else normal

/**
 * Draws a field: its background for [textFieldVisualState], [labelText] small above the content
 * when [isLabelFloating], else in the content's place with the content hidden.
 */
@Composable
fun MarketTextFieldDecorationBox(
  labelText: String,
  isLabelFloating: Boolean,
  textFieldStyle: MarketFieldStyle,
  textFieldVisualState: VisualIndicationState,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  val title = textFieldStyle.titleStyle
  // The background modifier comes before the minimum height and padding, so it covers the padded
  // area as well.
  Box(
    modifier
      .background(textFieldStyle.background.currentBackground(textFieldVisualState), textFieldVisualState)
      .defaultMinSize(minHeight = textFieldStyle.layout.minHeight.toComposeDp())
      .padding(textFieldStyle.layout.padding.toComposePaddingValues()),
    contentAlignment = Alignment.CenterStart,
  ) {
    // content() is called only in this branch. While the label is expanded, the content is not
    // composed or laid out at all.
    if (isLabelFloating) {
      Column {
        BasicText(labelText, style = title.floatingTextStyle.toComposeTextStyle(title.floatingTextColors.currentComposeColor(textFieldVisualState)))
        content()
      }
    } else {
      BasicText(labelText, style = title.expandedTextStyle.toComposeTextStyle(title.expandedTextColors.currentComposeColor(textFieldVisualState)))
    }
  }
}
