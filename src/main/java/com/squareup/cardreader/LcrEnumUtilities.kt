/*
 * Maps the native library's reader enums onto the point-of-sale enums and back.
 */
package com.squareup.cardreader

import com.squareup.cardreader.CardReaderFeatureOutput.CardreaderResult
import com.squareup.cardreader.CardReaderFeatureOutput.CommsVersionResult
import com.squareup.cardreader.lcr.CrCardreaderResult
import com.squareup.cardreader.lcr.CrCardreaderType
import com.squareup.cardreader.lcr.CrCommsVersionResult

/** Converts between the native library's enums and the reader layer's. */
object LcrEnumUtilities {
  /**
   * Maps by ordinal, so both enums must list matching entries in the same order; an ordinal past
   * the target's entries throws IndexOutOfBoundsException.
   */
  fun toPosEnum(result: CrCardreaderResult): CardreaderResult = CardreaderResult.entries[result.ordinal]

  fun toPosEnum(result: CrCommsVersionResult): CommsVersionResult = CommsVersionResult.entries[result.ordinal]

  /**
   * Matches by the name after the CR_CARDREADER_READER_TYPE_ prefix; a native type with no
   * same-named entry becomes UNKNOWN_OR_NOT_SUPPORTED.
   */
  fun toPosEnum(type: CrCardreaderType): CardreaderType =
    CardreaderType.entries.firstOrNull { type.name == "CR_CARDREADER_READER_TYPE_${it.name}" }
      ?: CardreaderType.UNKNOWN_OR_NOT_SUPPORTED

  fun asLcrReaderType(type: CardreaderType): CrCardreaderType =
    CrCardreaderType.entries.firstOrNull { it.name == "CR_CARDREADER_READER_TYPE_${type.name}" }
      ?: CrCardreaderType.CR_CARDREADER_READER_TYPE_UNKNOWN
}
