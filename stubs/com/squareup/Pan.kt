// Stand-in for the maker's card model (no public artifact): written from this project's callers.
// A primary account number, kept as its digits; toString shows only the last four.
package com.squareup

class Pan private constructor(val digits: String) {
  override fun equals(other: Any?) = other is Pan && other.digits == digits
  override fun hashCode() = digits.hashCode()
  override fun toString() = "Pan(…${digits.takeLast(4)})"

  /** The last [count] digits, unmasked. */
  fun unsafeUnmasked(count: Int): String = digits.takeLast(count)

  companion object {
    @JvmStatic fun fromUnmaskedDigits(digits: String): Pan = Pan(digits.filter(Char::isDigit))
  }
}
