package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderOutput

/** What the reader's tamper feature reports. */
sealed class TamperFeatureOutput : ReaderOutput {
  data class OnTamperStatus(val tamperStatus: TamperStatus) : TamperFeatureOutput() {
    /** Anything but a normal status needs the tamper data checked. */
    val isTampered: Boolean get() = tamperStatus != TamperStatus.TamperStatusNormal
  }

  class OnTamperData(val data: ByteArray) : TamperFeatureOutput()

  enum class TamperStatus { TamperStatusNormal, TamperStatusFlagged, TamperStatusTampered, TamperStatusUnknown }
}
