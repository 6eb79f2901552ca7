/*
 * A single-line text field with no frame of its own. One visual indication state, built from the
 * shared interaction source together with the enabled, dropdown and error flags, sets the colours
 * of the text, cursor and labels. The decoration box arranges the optional leading content, the
 * label, the placeholder and the inner text field in a row. The label shows small above the input
 * once there is text or focus; otherwise it shows large where the text would be.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.squareup.ui.market.core.theme.styles.MarketFieldStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.currentComposeColor
import com.squareup.ui.market.graphics.toComposeColor
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.theme.styles.toComposeTextStyle

/**
 * A single-line field: [label] small above the text once there is text or focus, else in its
 * place; [placeholder] shows while focused and empty. [error] colours it and is announced.
 */
@Composable
fun MarketBorderlessField(
  label: String,
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  modifier: Modifier = Modifier,
  placeholder: String? = null,
  enabled: Boolean = true,
  error: Boolean = false,
  leadingContent: (@Composable () -> Unit)? = null,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  style: MarketFieldStyle,
  isDropdownOpen: Boolean = false,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  visualTransformation: VisualTransformation = VisualTransformation.None,
) {
  // The same interactionSource is passed to BasicTextField, so focus and press changes in the
  // field reach this state.
  val state = rememberVisualIndicationState(interactionSource, enabled, isDropdownOpen, error)
  val textColor = style.textStateColors.currentComposeColor(state)
  // An empty, unfocused field is the only case that is not floating, and then the large label
  // stands in for the text.
  val floating = value.text.isNotEmpty() || state.isFocused
  val title = style.titleStyle
  BasicTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier.semantics { if (error) error(label) },
    enabled = enabled,
    singleLine = true,
    textStyle = style.textStyle.toComposeTextStyle(textColor),
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    visualTransformation = visualTransformation,
    interactionSource = interactionSource,
    cursorBrush = SolidColor(textColor),
    decorationBox = { inner ->
      Row(
        horizontalArrangement = Arrangement.spacedBy(style.layout.contentSpacing.toComposeDp()),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Leading content appears only while floating, so an empty, unfocused field shows nothing
        // but its label.
        if (floating) leadingContent?.invoke()
        Column {
          if (floating) {
            BasicText(label, style = title.floatingTextStyle.toComposeTextStyle(title.floatingTextColors.currentComposeColor(state)))
          }
          // The Box stacks the large label or the placeholder under the inner field at the same
          // position. inner() comes last, so the input draws on top.
          Box {
            // inner() is still called below in this branch, as BasicTextField requires it to lay
            // out the editable text.
            if (!floating) {
              BasicText(label, style = title.expandedTextStyle.toComposeTextStyle(title.expandedTextColors.currentComposeColor(state)))
            } else if (value.text.isEmpty() && placeholder != null) {
              // Reached only while floating with empty text, which means focused and empty, so the
              // placeholder replaces nothing the user typed.
              BasicText(placeholder, style = style.hintStyle.toComposeTextStyle(style.hintColor.toComposeColor()))
            }
            inner()
          }
        }
      }
    },
  )
}
