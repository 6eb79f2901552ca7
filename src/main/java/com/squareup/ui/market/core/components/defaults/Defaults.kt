/*
 * Holds default property values taken from the component property enums: medium secondary normal
 * icon buttons, medium filter buttons and large radial activity indicators.
 */
package com.squareup.ui.market.core.components.defaults

import com.squareup.ui.market.core.components.properties.FilterButton
import com.squareup.ui.market.core.components.properties.IconButton
import com.squareup.ui.market.core.components.properties.RadialActivityIndicator

object IconButtonDefaults {
  val size = IconButton.Size.MEDIUM
  val rank = IconButton.Rank.SECONDARY
  val variant = IconButton.Variant.NORMAL
}

object FilterButtonDefaults {
  val size = FilterButton.Size.MEDIUM
}

object RadialActivityIndicatorDefaults {
  val size = RadialActivityIndicator.Size.Lg
}
