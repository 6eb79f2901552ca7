/*
 * Builds a field's Compose text style, coloured by the field's text state colours for the given
 * indication state.
 */
package com.squareup.ui.market.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.squareup.ui.market.core.theme.styles.MarketFieldStyle
import com.squareup.ui.market.graphics.currentComposeColor
import com.squareup.ui.market.indication.VisualIndicationState
import com.squareup.ui.market.theme.styles.toComposeTextStyle

@Composable
fun MarketFieldStyle.textStyle(state: VisualIndicationState?): TextStyle =
  textStyle.toComposeTextStyle(textStateColors.currentComposeColor(state))
