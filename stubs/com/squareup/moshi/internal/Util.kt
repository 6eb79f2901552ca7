// Stand-in for the moshi library's internal helpers for generated adapters (not served): written
// from this project's callers.
package com.squareup.moshi.internal

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

object Util {
  @JvmStatic fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
    JsonDataException("Non-null value '$propertyName'${jsonLabel(propertyName, jsonName)} was null at ${reader.path}")

  @JvmStatic fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
    JsonDataException("Required value '$propertyName'${jsonLabel(propertyName, jsonName)} missing at ${reader.path}")

  private fun jsonLabel(propertyName: String, jsonName: String) =
    if (propertyName == jsonName) "" else " (JSON name '$jsonName')"
}
