package com.squareup.protos.client.tarkin

import com.squareup.protos.client.bills.CardData
import okio.ByteString

/** Reports a reader whose tamper check did not pass, with the tamper data it gave. */
class ReportDamagedReaderRequest(
  @JvmField val merchant_token: String?,
  @JvmField val reader_type: CardData.ReaderType?,
  @JvmField val tamper_data_message_bytes: ByteString?,
) {
  class Builder {
    private var merchantToken: String? = null
    private var readerType: CardData.ReaderType? = null
    private var tamperData: ByteString? = null

    fun merchant_token(value: String?) = apply { merchantToken = value }
    fun reader_type(value: CardData.ReaderType?) = apply { readerType = value }
    fun tamper_data_message_bytes(value: ByteString?) = apply { tamperData = value }
    fun build() = ReportDamagedReaderRequest(merchantToken, readerType, tamperData)
  }
}

/** The server's verdict: the texts to show the seller and where to claim the warranty. */
class ReportDamagedReaderResponse(
  @JvmField val status: Status,
  @JvmField val warranty_url: String?,
) {
  class Status(@JvmField val localized_title: String?, @JvmField val localized_description: String?)
}
