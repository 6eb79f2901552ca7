/*
 * Draws Market label text and offers small style helpers. The string and text-value overloads turn
 * their input into an annotated string and forward it to the main overload. The main overload
 * applies the style's text transform and resolves the text colour for an optional indication
 * state.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.styles.MarketLabelStyle
import com.squareup.ui.market.graphics.currentComposeColor
import com.squareup.ui.market.indication.VisualIndicationState
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.market.theme.styles.toComposeTextStyle

enum class TextTransform {
  None, AllCaps;

  /**
   * uppercase() without a locale argument uses the root locale, so the result does not depend on
   * the device language.
   */
  fun apply(text: String): String = if (this == AllCaps) text.uppercase() else text
}

/** One colour for every state, where a per-state colour set is expected. */
fun compatibleWrapperFor(color: MarketColor): MarketStateColors = MarketStateColors(color)

/**
 * Every call returns the stylesheet's standard label style; there is no variant parameter.
 */
fun MarketStylesheet.labelStyle(): MarketLabelStyle = standardLabelStyle

/** Text in a Market label style; [indicationState] picks the colour from the style's colours. */
@Composable
fun MarketLabel(
  text: AnnotatedString,
  modifier: Modifier = Modifier,
  style: MarketLabelStyle = MarketContext.marketStylesheet().labelStyle(),
  maxLines: Int = Int.MAX_VALUE,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  indicationState: VisualIndicationState? = null,
) {
  // With a transform, a new annotated string is built from the plain text, so any span styles on
  // [text] are dropped; without one the original is kept as is.
  val transformed = style.textStyle.textTransform.let {
    if (it == TextTransform.None) text else AnnotatedString(it.apply(text.text))
  }
  // The colour is picked for [indicationState], which is always null when the other overloads call
  // this one, because they do not take that parameter.
  BasicText(
    text = transformed,
    modifier = modifier,
    style = style.textStyle.toComposeTextStyle(style.textColors.currentComposeColor(indicationState), style.textAlign),
    overflow = overflow,
    maxLines = maxLines,
  )
}

@Composable
fun MarketLabel(
  text: String,
  modifier: Modifier = Modifier,
  style: MarketLabelStyle = MarketContext.marketStylesheet().labelStyle(),
  maxLines: Int = Int.MAX_VALUE,
  overflow: TextOverflow = TextOverflow.Ellipsis,
) = MarketLabel(AnnotatedString(text), modifier, style, maxLines, overflow)

/**
 * Reads the text value's string and reuses the String overload.
 */
@Composable
fun MarketLabel(
  text: TextValue,
  modifier: Modifier = Modifier,
  style: MarketLabelStyle = MarketContext.marketStylesheet().labelStyle(),
  maxLines: Int = Int.MAX_VALUE,
  overflow: TextOverflow = TextOverflow.Ellipsis,
) = MarketLabel(text.value, modifier, style, maxLines, overflow)

/** Progress of a loading operation. */
sealed class LoadingState {
  object Loading : LoadingState()
  // isSuccess tells whether the finished operation succeeded.
  data class Completed(val isSuccess: Boolean) : LoadingState()
}

