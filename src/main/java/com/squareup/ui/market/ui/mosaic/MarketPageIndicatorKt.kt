@file:JvmName("MarketPageIndicatorKt")

package com.squareup.ui.market.ui.mosaic

import com.squareup.ui.market.core.theme.styles.MarketPageIndicatorStyle
import com.squareup.ui.mosaic.core.UiModelContext
import com.squareup.ui.mosaic.core.locals

/**
 * Small dots that show which page is being shown from a set of [count] pages.
 */
@Deprecated("Mosaic is deprecated. Use Market. See go.example/mosaicDeprecation")
public inline fun <P> UiModelContext<P>.marketPageIndicator(
  count: Int,
  index: Int,
  style: MarketPageIndicatorStyle = marketStylesheet().pageIndicatorStyle,
  block: MarketPageIndicator.Model<P>.() -> Unit = {}
) {
  // The model gets this context's params and locals before block runs.
  val model = locals(MarketPageIndicator.Model(createParams(), count, index, style), locals)
  model.block()
  // It is added after block, so the parent receives the fully configured model.
  add(model)
}
