package com.squareup.sdk.mobilepayments.services.payment

/** The EMV data the reader produced for an online payment, to be sent to the server. */
class SetEmvDataParameters(paymentId: String, data: ByteArray) {
  val payment_id: String = paymentId
  val emv_data: ByteArray = data

  override fun equals(other: Any?): Boolean = other is SetEmvDataParameters &&
    payment_id == other.payment_id && emv_data.contentEquals(other.emv_data)

  override fun hashCode(): Int = payment_id.hashCode() * 31 + emv_data.contentHashCode()

  override fun toString(): String = "SetEmvDataParameters(payment_id=$payment_id)"
}
