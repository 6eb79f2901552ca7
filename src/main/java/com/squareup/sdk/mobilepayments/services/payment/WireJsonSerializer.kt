package com.squareup.sdk.mobilepayments.services.payment

import com.google.gson.Gson
import javax.inject.Inject

/** Writes request parts as JSON with the wire-aware Gson. */
class WireJsonSerializer @Inject constructor(private val gson: Gson) {
  fun toJson(value: Any): String = gson.toJson(value)
}
