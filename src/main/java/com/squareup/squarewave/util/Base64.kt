package com.squareup.squarewave.util

/** Base64 encoding of swipe data, without line breaks. */
object Base64 {
  @JvmStatic fun encode(input: ByteArray): CharArray =
    java.util.Base64.getEncoder().encodeToString(input).toCharArray()
}
