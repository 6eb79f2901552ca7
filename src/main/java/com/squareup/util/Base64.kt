package com.squareup.util

/** Base64 decoding; [flags] as in android.util.Base64 (2 = NO_WRAP). */
object Base64 {
  @JvmStatic fun decode(input: String, flags: Int): ByteArray = android.util.Base64.decode(input, flags)
}
