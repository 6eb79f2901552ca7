/*
 * Models a colour being edited in two forms, RGB and HSB, with conversions each way and to and
 * from packed ARGB MarketColor. MarketColorPickerState holds target and current as Compose state.
 * DerivedColorPickerState views that state in a chosen form by mapping on every read and passing
 * writes straight through.
 */
package com.squareup.ui.market.components.colorpicker

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.squareup.ui.market.core.graphics.MarketColor

/** A colour as edited, each component in 0..1 (hue in degrees 0..360). */
sealed interface EditedColor {
  fun asRGB(): RGB
  fun asHSB(): HSB

  data class RGB(val red: Float, val green: Float, val blue: Float) : EditedColor {
    override fun asRGB() = this
    /**
     * Example: RGB(1, 0.5, 0) has max 1 and delta 1, and red is the max, so hue = 60 × 0.5 = 30.
     * The result is HSB(30, 1, 1).
     */
    override fun asHSB(): HSB {
      val max = maxOf(red, green, blue)
      val delta = max - minOf(red, green, blue)
      val hue = when {
        delta == 0f -> 0f
        // Float.mod keeps a negative ratio positive: RGB(1, 0, 0.5) gives (-0.5).mod(6) = 5.5, so
        // hue 330.
        max == red -> 60f * (((green - blue) / delta).mod(6f))
        max == green -> 60f * ((blue - red) / delta + 2f)
        else -> 60f * ((red - green) / delta + 4f)
      }
      // When max is 0 (black), saturation is set to 0 instead of dividing by zero.
      return HSB(hue, if (max == 0f) 0f else delta / max, max)
    }

    /**
     * Alpha is forced opaque. Each channel is scaled by 255 and truncated, so 0.5 becomes 127, and
     * channels are expected in 0..1.
     */
    fun toMarketColor() = MarketColor(
      (0xFF shl 24) or ((red * 255).toInt() shl 16) or ((green * 255).toInt() shl 8) or (blue * 255).toInt()
    )
  }

  data class HSB(val hue: Float, val saturation: Float, val brightness: Float) : EditedColor {
    override fun asHSB() = this
    override fun asRGB(): RGB {
      val c = brightness * saturation
      // Example HSB(30, 1, 1): c = 1, (30/60).mod(2) = 0.5, so x = 1 × (1 − 0.5) = 0.5. That falls
      // in sector 0, giving RGB(1, 0.5, 0), which reverses the asHSB example.
      val x = c * (1 - kotlin.math.abs((hue / 60f).mod(2f) - 1))
      val m = brightness - c
      // mod(6) sends hue 360 back to sector 0, the same as hue 0.
      val (r, g, b) = when ((hue / 60f).toInt().mod(6)) {
        0 -> Triple(c, x, 0f); 1 -> Triple(x, c, 0f); 2 -> Triple(0f, c, x)
        3 -> Triple(0f, x, c); 4 -> Triple(x, 0f, c); else -> Triple(c, 0f, x)
      }
      return RGB(r + m, g + m, b + m)
    }
  }
}

/**
 * Alpha is dropped; each byte is divided by 255, so 0xFF becomes 1.0.
 */
fun MarketColor.toEditedColor(): EditedColor.RGB =
  EditedColor.RGB(((argb shr 16) and 0xFF) / 255f, ((argb shr 8) and 0xFF) / 255f, (argb and 0xFF) / 255f)

/** The colour the picker moves to ([target]) and the one it shows now ([current]). */
interface ColorPickerState<C : EditedColor> {
  var target: C?
  var current: C?
}

@Stable
class MarketColorPickerState(initialColor: MarketColor?) : ColorPickerState<EditedColor> {
  /**
   * A null initial colour leaves both target and current unset.
   */
  override var target: EditedColor? by mutableStateOf(initialColor?.toEditedColor())
  override var current: EditedColor? by mutableStateOf(initialColor?.toEditedColor())
}

/** [state] seen through [map] (e.g. as HSB); unset colours read as [default]. Writes go to [state]. */
class DerivedColorPickerState<D : EditedColor>(
  private val state: ColorPickerState<EditedColor>,
  private val default: D,
  private val map: (EditedColor) -> D,
) : ColorPickerState<D> {
  /**
   * Reads map the stored colour (for example to HSB), and an unset value reads as default, so this
   * getter never yields null. Writes store the D value unmapped.
   */
  override var target: D?
    get() = state.target?.let(map) ?: default
    set(value) { state.target = value }
  override var current: D?
    get() = state.current?.let(map) ?: default
    set(value) { state.current = value }
}
