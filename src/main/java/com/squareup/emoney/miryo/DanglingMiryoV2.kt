package com.squareup.emoney.miryo

/**
 * Remembers an e-money payment whose result is unknown (miryo: the card was written but the
 * reader lost the answer), so it is resolved before the next one starts.
 */
interface DanglingMiryoV2 {
  val hasDanglingMiryo: Boolean
  fun markDangling(connectionId: String, transactionId: String)
  fun clear()
}
