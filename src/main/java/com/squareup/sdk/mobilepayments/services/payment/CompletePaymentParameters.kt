package com.squareup.sdk.mobilepayments.services.payment

import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * What completing (capturing) a payment sends: the payment id and, after an EMV transaction, the
 * reader's completion data. A card-not-present capture passes an authorization code instead.
 */
class CompletePaymentParameters private constructor(
  val payment_id: String,
  val emv_data: ByteString?,
  val authorizationCode: String?
) {
  constructor(paymentId: String, authorizationCode: String?) : this(paymentId, null, authorizationCode)

  constructor(paymentId: String, completionDataList: List<Byte>) :
    this(paymentId, completionDataList.toByteArray().toByteString(), null)

  override fun equals(other: Any?): Boolean = other is CompletePaymentParameters &&
    payment_id == other.payment_id && emv_data == other.emv_data &&
    authorizationCode == other.authorizationCode

  override fun hashCode(): Int = (payment_id.hashCode() * 31 + emv_data.hashCode()) * 31 + authorizationCode.hashCode()

  override fun toString(): String = "CompletePaymentParameters(payment_id=$payment_id)"
}
