package com.squareup.util.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import javax.inject.Inject

/** Decodes image bytes (PNG, JPEG) into a bitmap; null when they aren't an image. */
interface BitmapConverter {
  fun toBitmap(bytes: ByteArray): Bitmap?
}

class RealBitmapConverter @Inject constructor() : BitmapConverter {
  override fun toBitmap(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
