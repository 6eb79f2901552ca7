package com.squareup.comms.protos.common

/** What the buyer display's QR prompt shows. */
enum class BranQrViewState { LOADING, QR_CODE, EXPIRED, ERROR }

/** A language the buyer display offers, with its name as shown to the buyer. */
data class LocaleAndDisplayText(val locale_language_tag: String, val display_text: String)
