/*
 * Turns Market rectangle styles and colours into view-system drawables and fixed colour models.
 */
package com.squareup.ui.market.ui.extensions

import android.graphics.drawable.GradientDrawable
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.toColorStateList
import com.squareup.ui.market.core.theme.styles.RectangleStyle
import com.squareup.ui.model.resources.DrawableProvider
import com.squareup.ui.mosaic.drawables.FixedColorModel

/** A rounded rectangle filled and outlined per state. */
fun RectangleStyle.toDrawableModel(): DrawableProvider = DrawableProvider { context ->
  GradientDrawable().apply {
    cornerRadius = this@toDrawableModel.cornerRadius.toPx(context)
    color = backgroundColor.toColorStateList()
    // Colour state lists let the GradientDrawable switch its fill and stroke colours with the
    // view's state. The stroke width is rounded, but a non-zero width is never less than one
    // pixel.
    setStroke(borderWidth.toSize(context), borderColor.toColorStateList())
  }
}

fun MarketColor.toFixedColorModel() = FixedColorModel(argb)
