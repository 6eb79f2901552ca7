/*
 * Draws a row of circular page dots as one image, with the dot at the selected index in the
 * selected fill and size. The marketPageIndicator builder builds a Model, passes it through
 * locals, runs the caller's block on it and adds it. The model's createViewRef returns a Ref,
 * whose generate draws the dots through pageIndicatorDots.
 */
package com.squareup.ui.market.ui.mosaic

import android.content.Context
import com.squareup.ui.market.core.theme.styles.MarketPageIndicatorStyle
import com.squareup.ui.market.ui.drawables.layers
import com.squareup.ui.market.ui.extensions.toFixedColorModel
import com.squareup.ui.model.resources.FixedDimen
import com.squareup.ui.model.resources.mpx
import com.squareup.ui.mosaic.core.CompositionUiModel
import com.squareup.ui.mosaic.core.CompositionViewRef
import com.squareup.ui.mosaic.core.DrawableModelContext
import com.squareup.ui.mosaic.core.UiModelContext
import com.squareup.ui.mosaic.core.ViewRef
import com.squareup.ui.mosaic.drawables.circle
import com.squareup.ui.mosaic.core.locals

/**
 * Displays a set of dots to represent pages when paging through a multi-page screen. The
 * currently selected dot will have a different style than the rest to indicate its specific place
 * among the others.
 */
@Deprecated("Mosaic is deprecated. Use Market. See go.example/mosaicDeprecation")
public object MarketPageIndicator {
  /**
   * Fills its composition with a single image, drawn from the model's count, index and style.
   */
  public class Ref(context: Context) : CompositionViewRef<Model<*>>(context) {
    override fun UiModelContext<*>.generate(model: Model<*>) {
      image {
        pageIndicatorDots(context, model.count, model.index, model.style)
      }
    }
  }

  @Deprecated("Mosaic is deprecated. Use Market. See go.example/mosaicDeprecation")
  data class Model<P> @PublishedApi internal constructor(
    override val params: P,
    val count: Int,
    val index: Int,
    val style: MarketPageIndicatorStyle,
  ) : CompositionUiModel<P>() {
    override fun createViewRef(context: Context): ViewRef<*, *> {
      return Ref(context)
    }
  }

  private fun DrawableModelContext.pageIndicatorDots(
    context: Context,
    count: Int,
    index: Int,
    style: MarketPageIndicatorStyle
  ) {
    val color = style.fill
    val selected = style.fillSelected
    val size = style.size.toSize(context)
    val selectedSize = style.sizeSelected.toSize(context)
    val padding = style.spacing.toSize(context)
    // There are count dots and count - 1 gaps, with one dot at the selected size; for example,
    // with size 8, selectedSize 12, padding 4 and count 3, the width is (4 + 8) * 2 + 12 = 36.
    val totalWidth = (padding + size) * (count - 1) + selectedSize
    // Integer division gives the offset that centers a small dot: (12 - 8) / 2 = 2.
    val selectedY = ((selectedSize - size) / 2).mpx

    // The height is the selected size, so the selected dot fills it top to bottom.
    layers(totalWidth.mpx, style.sizeSelected) {
      var xPos = 0
      // If index is outside 0 until count, every dot is drawn unselected.
      repeat(count) { currentIndex ->
        val isSelected = currentIndex == index
        val dotSize = if (isSelected) selectedSize else size
        val dotColor = if (isSelected) selected else color

        // The selected dot sits at the top; the smaller dots are vertically centered against it.
        val yPos = if (isSelected) 0.mpx else selectedY
        leftTop(xPos.mpx, yPos) {
          circle(
            size = dotSize.mpx,
            fill = dotColor.toFixedColorModel()
          )
        }
        // Moves right by the dot just drawn, so a larger selected dot pushes every later dot
        // further along.
        xPos += dotSize + padding
      }
    }
  }

  /**
   * Adds up the dot sizes before currentIndex, counting one of them at the selected size once
   * currentIndex is past index; for example, index 1, currentIndex 3, size 8 and sizeSelected 12
   * give 2 * 8 + 12 = 28.
   */
  private fun calculateWidthOfDots(index: Int, currentIndex: Int, size: Int, sizeSelected: Int) =
    if (currentIndex <= index) currentIndex * size else (currentIndex - 1) * size + sizeSelected

  /**
   * With size 8, sizeSelected 12, count 3 and padding 4 this gives 24 + 8 + 4 = 36, the same width
   * pageIndicatorDots computes.
   */
  private fun calculateWidth(size: Int, sizeSelected: Int, count: Int, padding: Int): FixedDimen =
    ((size * count) + (padding * (count - 1)) + (sizeSelected - size)).mpx
}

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
  val model = locals(MarketPageIndicator.Model(createParams(), count, index, style), locals)
  model.block()
  // The model is added only after the block has run, so the block's changes are included.
  add(model)
}
