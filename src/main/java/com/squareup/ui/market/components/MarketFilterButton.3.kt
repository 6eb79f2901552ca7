package com.squareup.ui.market.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketFilterButtonStyle
import com.squareup.ui.market.core.theme.styles.MarketLabelStyle
import com.squareup.ui.market.dimension.roundToComposePx
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.currentColor
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.market.theme.styles.getLineHeightOrFontSize
import kotlin.math.max

// Lays out a filter button's label and optional feedback text inside a selectable, clickable container.
@Composable
fun MarketFilterButton(
  label: TextValue,
  feedback: TextValue?,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  selected: Boolean = false,
  style: MarketFilterButtonStyle = MarketContext.marketStylesheet().filterButtonStyle(),
) {
  // One interaction source feeds the indication state, the click and the selection, so pressed and
  // selected visuals follow the same touches.
  val interactionSource = remember { MutableInteractionSource() }
  // The enabled and selected arguments only seed this state; clicking and selection below read
  // their values back from it.
  val state = rememberVisualIndicationState(
    interactionSource = interactionSource,
    defaultEnabled = enabled,
    defaultSelected = selected,
  )
  // With no background style the button draws no background of its own.
  val backgroundModifier = style.background?.let { background ->
    Modifier.background(
      style = background,
      states = state,
    )
  } ?: Modifier
  val density = LocalDensity.current
  val resources = LocalContext.current.resources
  // Content height is the larger line height of the label and feedback styles.
  val contentHeightPx = remember {
    max(
      style.labelTextStyle.getLineHeightOrFontSize()
        .roundToComposePx(density, resources),
      style.selectionTextStyle.getLineHeightOrFontSize()
        .roundToComposePx(density, resources)
    )
  }
  val textLayoutStyle = style.layoutStyle

  // The caller's modifier comes first, then the background, so the background is drawn inside any
  // outer size or padding the caller sets.
  MarketFilterButtonContainer(
    contentHeightPx = contentHeightPx,
    style = textLayoutStyle,
    modifier = modifier
      .then(backgroundModifier)
      .clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = state.isEnabled(),
        role = Role.Button,
        onClick = onClick,
      )
      .selectable(
        selected = state.isSelected(),
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = state.isEnabled(),
        role = Role.Button,
        onClick = onClick
      )
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(
        space = style.layoutStyle.horizontalSpacing.toComposeDp(),
        style.layoutStyle.horizontalAlignment()
      ),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      val labelDescription = stringResource(R.string.market_filter_label_description, label.value.text)

      // One line keeps the label to the single line height used for contentHeightPx.
      MarketLabel(
        textValue = label,
        maxLines = 1,
        modifier = Modifier.semantics { contentDescription = labelDescription },
        style = MarketLabelStyle(
          textStyle = style.labelTextStyle,
          textColors = compatibleWrapperFor(style.labelTextStateColors.currentColor(state))
        ),
      )
      // A null feedback shows only the label.
      feedback?.let { text ->
        val announcement =
          stringResource(R.string.market_filter_feedback_description, text.value.text)

        MarketLabel(
          textValue = text,
          maxLines = 1,
          modifier = Modifier.semantics { contentDescription = announcement },
          style = MarketLabelStyle(
            textStyle = style.selectionTextStyle,
            textColors = compatibleWrapperFor(style.selectionTextStateColors.currentColor(state))
          )
        )
      }
    }
  }
}
