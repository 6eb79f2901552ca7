package com.squareup.marketfont

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

object MarketFont {
  /** The weights of the Market type face; [value] is the `weight` attribute's enum value. */
  enum class Weight(val value: Int, val fontWeight: Int) {
    LIGHT(0, 300), REGULAR(1, 400), MEDIUM(2, 500), SEMIBOLD(3, 600), BOLD(4, 700);

    companion object {
      fun fromValue(value: Int): Weight = entries.firstOrNull { it.value == value } ?: REGULAR
    }
  }
}

object MarketUtils {
  /** The `weight` attribute ([index] of [styleable]) from [attrs] and the style, else regular. */
  @JvmStatic
  fun getWeight(context: Context, attrs: AttributeSet?, styleable: IntArray, index: Int, defStyle: Int): MarketFont.Weight {
    val a = context.obtainStyledAttributes(attrs, styleable, defStyle, 0)
    try {
      return MarketFont.Weight.fromValue(a.getInt(index, MarketFont.Weight.REGULAR.value))
    } finally {
      a.recycle()
    }
  }

  @JvmStatic
  fun setTextViewTypeface(view: TextView, weight: MarketFont.Weight) {
    view.typeface = Typeface.create(view.typeface ?: Typeface.DEFAULT, weight.fontWeight, false)
  }

  /** Text is always set as spannable, so spans can be added to it later. */
  @JvmStatic
  fun ensureSpannableTextType(text: CharSequence?, type: TextView.BufferType): TextView.BufferType =
    if (type == TextView.BufferType.NORMAL) TextView.BufferType.SPANNABLE else type
}
