/*
 * Provides three small Compose building blocks for Market form controls: a container that stacks a
 * field above an optional error message, a one-line search input, and a clickable row that ends in
 * a direction chevron. Each reads colours and text styles from the Market stylesheet while
 * composing, so they follow the current theme. None keeps state of its own. The search text and
 * the dropdown's open flag belong to the caller, who updates them through the passed values and
 * callbacks.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketIconButtonStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.currentComposeColor
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.graphics.toComposeColor
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.market.theme.styles.toComposeTextStyle

/** A field with, when [errorText] is given, that text under it in the error colour. */
@Composable
fun MarketFieldContainer(errorText: String?, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
  // The 4dp gap only matters when error text is present; with a null [errorText] the column holds
  // just the field.
  Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
    content()
    // Error text uses the body text style, recoloured with the stylesheet's critical colour.
    if (errorText != null) {
      val sheet = MarketContext.marketStylesheet()
      BasicText(errorText, style = sheet.bodyTextStyle.toComposeTextStyle(sheet.colors.critical.toComposeColor()))
    }
  }
}

/** A one-line search input with a magnifying glass; [hint] shows while empty. */
@Composable
fun MarketSearchField(
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  modifier: Modifier = Modifier,
  hint: String? = null,
) {
  val sheet = MarketContext.marketStylesheet()
  // The typed text and the cursor brush share one resolved colour so they always match; it is
  // resolved with no indication state.
  val color = sheet.textColors.currentComposeColor(null)
  Row(modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    MarketIcon(sheet.textColors, null, Modifier.size(20.dp)) { MarketIcons.magnifyingGlass() }
    BasicTextField(
      value, onValueChange, Modifier.fillMaxWidth(), singleLine = true,
      textStyle = sheet.bodyTextStyle.toComposeTextStyle(color), cursorBrush = SolidColor(color),
      decorationBox = { inner ->
        if (value.text.isEmpty() && hint != null) {
          // The hint is drawn before inner() and only while the text is empty, so the first typed
          // character removes it; a null hint shows nothing.
          BasicText(hint, style = sheet.bodyTextStyle.toComposeTextStyle(sheet.colors.textSubdued.toComposeColor()))
        }
        inner()
      }
    )
  }
}

/** A button showing [content] and a chevron that points up while [open]. */
@Composable
fun DropdownButtonLayout(
  open: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  gesturesEnabled: Boolean = true,
  style: MarketIconButtonStyle,
  content: @Composable () -> Unit,
) {
  // When [gesturesEnabled] is false, clicks are dropped but the row still composes and shows its
  // chevron. The semantics block also gives the row the dropdown-list role.
  Row(
    modifier
      .clickable(enabled = gesturesEnabled, role = Role.Button, onClick = onClick)
      .semantics { role = Role.DropdownList },
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(style.contentSpacing.toComposeDp()),
  ) {
    content()
    // The chevron only reflects [open]; flipping that flag is up to the caller, usually inside
    // [onClick].
    MarketIcon(style.iconColor, null, Modifier.size(16.dp)) {
      if (open) MarketIcons.chevronUp() else MarketIcons.chevronDown()
    }
  }
}
