/*
 * Wraps a double as a percentage, built only through fromDouble.
 */
package com.squareup.util

/** A percentage such as 12.5 (%). */
class Percentage private constructor(private val value: Double) {
  fun doubleValue(): Double = value
  override fun equals(other: Any?) = other is Percentage && other.value == value
  override fun hashCode() = value.hashCode()
  /**
   * fromDouble(12.5) prints as 12.5%, with no rounding.
   */
  override fun toString() = "$value%"

  companion object {
    @JvmStatic fun fromDouble(value: Double): Percentage = Percentage(value)
  }
}
