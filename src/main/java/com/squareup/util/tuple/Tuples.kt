/*
 * Data classes that group four or five values, with generated equality, copy and destructuring.
 */
package com.squareup.util.tuple

data class Quartet<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)

data class Quintuple<out A, out B, out C, out D, out E>(
  val first: A,
  val second: B,
  val third: C,
  val fourth: D,
  val fifth: E
)
