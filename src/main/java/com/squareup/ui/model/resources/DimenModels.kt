package com.squareup.ui.model.resources

import android.content.Context
import android.view.View
import androidx.compose.runtime.Immutable
import kotlin.math.roundToInt

/** A dimension that resolves to pixels against a [Context]'s display metrics. */
@Immutable
interface DimenModel {
  /** Pixels at the given display [density] and [fontScale]. */
  fun toPx(density: Float, fontScale: Float): Float

  fun toPx(context: Context): Float = context.resources.let {
    toPx(it.displayMetrics.density, it.configuration.fontScale)
  }

  /** Rounded pixel size; a non-zero dimension is never smaller than one pixel. */
  fun toSize(context: Context): Int {
    val px = toPx(context)
    val size = px.roundToInt()
    return if (size == 0 && px != 0f) (if (px > 0) 1 else -1) else size
  }

  /** Truncated pixel offset. */
  fun toOffset(context: Context): Int = toPx(context).toInt()
}

@Immutable
data class FixedDimen(val value: Number, val unit: Unit = Unit.DP) : DimenModel {
  enum class Unit { PX, DP, SP }

  override fun toPx(density: Float, fontScale: Float): Float = when (unit) {
    Unit.PX -> value.toFloat()
    Unit.DP -> value.toFloat() * density
    Unit.SP -> value.toFloat() * density * fontScale
  }
}

val Int.mdp: FixedDimen get() = FixedDimen(this, FixedDimen.Unit.DP)
val Int.mpx: FixedDimen get() = FixedDimen(this, FixedDimen.Unit.PX)

/** Four sides of a box; [start]/[end] follow the layout direction, [left]/[right] resolve them. */
@Immutable
data class FourDimenModel(
  val start: DimenModel? = null,
  val top: DimenModel? = null,
  val end: DimenModel? = null,
  val bottom: DimenModel? = null,
) {
  constructor(all: DimenModel) : this(all, all, all, all)

  private fun isRtl(context: Context) =
    context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

  fun left(context: Context): DimenModel? = if (isRtl(context)) end else start
  fun right(context: Context): DimenModel? = if (isRtl(context)) start else end
}

/** Something that can make a [android.graphics.drawable.Drawable] for a context. */
fun interface DrawableProvider {
  fun toDrawable(context: Context): android.graphics.drawable.Drawable
}
