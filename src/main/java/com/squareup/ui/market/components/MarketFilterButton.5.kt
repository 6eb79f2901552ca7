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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketAdditionalFiltersButtonStyle
import com.squareup.ui.market.core.theme.styles.MarketLabelStyle
import com.squareup.ui.market.dimension.roundToComposePx
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.currentColor
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.market.theme.styles.lineHeightOrFontSize

/*
 * Button that opens additional filters: an icon, optionally followed by a feedback label
 * (for example a count of active filters).
 */
@Composable
fun MarketAdditionalFiltersButton(
  feedback: TextValue? = null,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  selected: Boolean = false,
  style: MarketAdditionalFiltersButtonStyle = additionalFiltersButtonStyle(MarketContext.marketStylesheet())
) {
  // One interaction source is shared by the indication state and both click modifiers, so a press
  // from either one drives the same pressed and selected visuals.
  val interactionSource = remember { MutableInteractionSource() }
  // Enabled and selected are read back from this state below, so the background, icon colors,
  // count colors and click handling all use the same values.
  val indicationState =
    rememberVisualIndicationState(
      interactionSource = interactionSource,
      isEnabled = enabled,
      isSelected = selected
    )

  val (density, resources) = LocalDensity.current to LocalContext.current.resources
  // Content height follows the line height (or font size) of the count text.
  val contentHeightPx = remember {
    // Computed once on first composition, because remember has no keys; later changes to style,
    // density or resources do not change this height.
    style.countTextStyle.lineHeightOrFontSize.roundToComposePx(density, resources)
  }

  // Without a style background, nothing is added to the modifier chain; otherwise the background
  // follows the indication state.
  val backgroundModifier = style.background?.let { Modifier.background(it, indicationState) } ?: Modifier

  MarketFilterButtonContainer(
    contentHeightPx,
    style.layoutStyle,
    modifier = modifier
      .then(backgroundModifier)
      .clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = indicationState.isEnabled,
        role = Role.Button,
        onClick = onClick
      )
      .selectable(
        selected = indicationState.isSelected,
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = indicationState.isEnabled,
        role = Role.Button,
        onClick = onClick
      ),
    content = {
      val spaceBy = style.layoutStyle.horizontalSpacing
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
          space = spaceBy.toComposeDp(),
          alignment = style.layoutStyle.horizontalAlignment()
        )
      ) {
        MarketIcon(
          drawableStateColors = style.iconStateColors,
          contentDescription = stringResource(R.string.market_additional_filters_description),
          indicationState = indicationState,
          content = {
            AdditionalFilterIcon()
          }
        )
        // A null feedback leaves the icon as the only content.
        feedback?.let { feedback ->
          val feedbackDescription =
            stringResource(R.string.market_filter_feedback_description, feedback.value.text)
          // Kept to one line so the label stays within the content height taken from the count
          // text style.
          MarketLabel(
            label = feedback,
            modifier = Modifier.semantics {
              // Screen readers hear the feedback text placed inside the description string, not
              // the bare label.
              contentDescription = feedbackDescription
            },
            maxLines = 1,
            labelStyle = MarketLabelStyle(
              textStyle = style.countTextStyle,
              colorWrapper = currentColor(
                style.countTextStateColors,
                indicationState
              ).compatibleWrapperFor()
            )
          )
        }
      }
    }
  )
}
