/*
 * Wraps an OverviewDetailScreen so it can be shown as a layer, inflating the overview_detail
 * layout and binding it through OverviewDetailRunner; Container calls go straight to the wrapped
 * screen.
 */
package com.squareup.container.inversion

import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.workflow.pos.LayerScreenRendering
import com.squareup.workflow.pos.legacy.MarketScreen
import com.squareup.workflow1.ui.Container
import com.squareup.workflow1.ui.LayoutScreenViewFactory
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewFactory

internal class OverviewDetailLayerRendering<T : Screen>(
  val wrapped: OverviewDetailScreen<T>
) : LayerScreenRendering<OverviewDetailLayerRendering<T>>,
  MarketScreen,
  Container<Screen, T> by wrapped {
  /**
   * Builds the view by inflating R.layout.overview_detail and passing it to OverviewDetailRunner.
   */
  override val viewFactory: ScreenViewFactory<OverviewDetailLayerRendering<T>> =
    LayoutScreenViewFactory(
      type = OverviewDetailLayerRendering::class,
      layoutId = R.layout.overview_detail,
      ::OverviewDetailRunner
    )

  /**
   * Maps the wrapped screen and then wraps it again, so the result is still a layer rendering.
   */
  override fun <D : Screen> map(transform: (T) -> D): OverviewDetailLayerRendering<D> =
    OverviewDetailLayerRendering(wrapped.map(transform))
}
