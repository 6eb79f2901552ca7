package com.squareup.ui.market.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketIconOnlyFilterButtonStyle
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.theme.marketStylesheet

/**
 * An option for a filtered action.
 *
 * This is the icon-only version of [MarketFilterButton].
 *
 * @param contentDescription Text used by accessibility services to describe what this icon
 *   represents. This text should be localized, such as by using
 *   [androidx.compose.ui.res.stringResource] or similar.
 * @param onClick The callback to invoke on click. This may be triggered by user interaction or by
 *   accessibility requested actions.
 * @param modifier The [modifier] to be applied to the call site.
 * @param enabled Controls the enabled state. When disabled, the button does not respond to clicks.
 * @param selected Controls the selected state.
 * @param style The style of this icon-only filter button.
 * @param painter The [Painter] of the icon to be displayed.
 */
@Composable
fun MarketIconOnlyFilterButton(
  contentDescription: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  selected: Boolean = false,
  style: MarketIconOnlyFilterButtonStyle = iconOnlyFilterButtonStyle(marketStylesheet(MarketContext)),
  painter: @Composable () -> Painter,
) {
  // One remembered source is shared by the indication state, clickable and selectable, so a press
  // or hover on either modifier changes the same visual state and survives recomposition.
  val interactionSource = remember { MutableInteractionSource() }
  // Background and icon colors both resolve from this state. The modifiers below read its
  // isEnabled and isSelected so that behavior and appearance stay in step.
  val indicationState = rememberVisualIndicationState(
    interactionSource = interactionSource,
    isEnabled = enabled,
    isSelected = selected,
  )

  // A null style background adds no modifier. Because the background comes before clickable, the
  // indication drawn by clickable paints over it.
  Box(
    contentAlignment = Alignment.Center,
    modifier = modifier
      .then(style.background?.let { Modifier.background(style = it, indicationState) } ?: Modifier)
      .clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = indicationState.isEnabled,
        role = Role.Button,
        onClick = onClick,
      )
      .selectable(
        selected = indicationState.isSelected,
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = indicationState.isEnabled,
        role = Role.Button,
        onClick = onClick,
      ),
  ) {
    // Passing the shared indication state lets the icon color follow the same enabled, selected
    // and pressed states as the background.
    MarketIcon(
      iconColor = style.iconStateColors,
      contentDescription = contentDescription,
      scale = ContentScale.Fit,
      indicationState = indicationState,
      painter = painter,
    )
  }
}
