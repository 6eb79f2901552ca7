package com.squareup.ui.mosaic.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.model.resources.DrawableProvider
import com.squareup.ui.mosaic.core.DrawableModelContext

/** A colour that does not depend on state or theme. */
@JvmInline
value class FixedColorModel(val argb: Int)

internal class Shape(val x: Int, val y: Int, val size: Int, val argb: Int)

/** Draws [shapes] (circles) in a [width] x [height] box. */
internal class ShapesDrawable(private val shapes: List<Shape>, private val width: Int, private val height: Int) :
  Drawable(), DrawableProvider {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  override fun toDrawable(context: Context): Drawable = ShapesDrawable(shapes, width, height)
  override fun getIntrinsicWidth() = width
  override fun getIntrinsicHeight() = height
  override fun draw(canvas: Canvas) = shapes.forEach {
    paint.color = it.argb
    val r = it.size / 2f
    canvas.drawCircle(bounds.left + it.x + r, bounds.top + it.y + r, r, paint)
  }
  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }
  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }
  @Deprecated("Deprecated in Java")
  override fun getOpacity() = PixelFormat.TRANSLUCENT
}

/** A filled circle of diameter [size] at the current position; the drawing grows to hold it. */
fun DrawableModelContext.circle(size: DimenModel, fill: FixedColorModel) {
  val diameter = size.toSize(context)
  shapes += Shape(originX, originY, diameter, fill.argb)
  width = maxOf(width, originX + diameter)
  height = maxOf(height, originY + diameter)
}
