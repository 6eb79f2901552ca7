package com.squareup.ui.market.ui.drawables

import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.mosaic.core.DrawableModelContext

/** A [width] x [height] drawing whose content [block] places. */
fun DrawableModelContext.layers(width: DimenModel, height: DimenModel, block: DrawableModelContext.() -> Unit) {
  this.width = width.toSize(context)
  this.height = height.toSize(context)
  block()
}
