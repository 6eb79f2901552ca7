package com.squareup.ui.market.ui.mosaic

import com.squareup.ui.market.core.components.defaults.IconButtonDefaults
import com.squareup.ui.market.core.components.properties.IconButton
import com.squareup.ui.market.core.theme.IconButtonStyleInputs
import com.squareup.ui.market.core.theme.styles.MarketIconButtonStyle
import com.squareup.ui.model.resources.DrawableProvider
import com.squareup.ui.mosaic.core.UiModelContext

/**
 * A button without a text label that shows only an [icon].
 *
 * @param[icon] The icon to show, from a [DrawableProvider].
 * @param[style] The style to use, by default resolved by [iconButtonStyle] from the
 * defaults in [com.squareup.ui.market.core.components.defaults.IconButtonDefaults].
 *
 * @see [IconButtonDefaults]
 * @see [iconButtonStyle]
 */
@Deprecated("Mosaic is deprecated. Use Market. See go/mosaicDeprecation")
internal fun <P> UiModelContext<P>.marketIconButton(
  icon: DrawableProvider,
  isEnabled: Boolean = true,
  style: MarketIconButtonStyle = iconButtonStyle(),
  onClick: () -> Unit = {},
  block: MarketIconButton.Model<P>.() -> Unit = {}
) {
  // Params are created fresh for every call.
  val model = MarketIconButton.Model(createParams(), icon, isEnabled, onClick, style)
  // The block runs before add, so it can still change the model's var fields.
  block(model)
  add(model)
}

/**
 * Looks up the stylesheet's icon button style for the given size, rank and variant.
 */
@Deprecated("Mosaic is deprecated. Use Market. See go/mosaicDeprecation")
internal fun UiModelContext<*>.iconButtonStyle(
  size: IconButton.Size = IconButtonDefaults.size,
  rank: IconButton.Rank = IconButtonDefaults.rank,
  variant: IconButton.Variant = IconButtonDefaults.variant
): MarketIconButtonStyle {
  return marketStylesheet().iconButtonStyles[IconButtonStyleInputs(size, rank, variant)]
}
