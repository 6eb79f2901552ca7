/*
 * Converts card-reader, protobuf and SDK types for refunds. A swiped EBT destination becomes swipe
 * source parameters through the reader-type mapping. A protobuf refund becomes the SDK refund,
 * with its status, money and fees converted by the helpers below, and currencies matched by enum
 * name.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.cardreader.CardreaderType
import com.squareup.protos.connect.v2.ProcessingFee
import com.squareup.protos.connect.v2.common.Currency
import com.squareup.protos.connect.v2.common.Money as ProtoMoney
import com.squareup.protos.connect.v2.PaymentRefund as ProtoPaymentRefund
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money as SdkMoney
import com.squareup.sdk.mobilepayments.payment.PaymentProcessingFee
import com.squareup.sdk.mobilepayments.refund.PaymentRefund
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.ReaderType
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat

internal fun EbtDestinationWorkflowOutput.DestinationData.toSourceDataParameters(): CreatePaymentParameters.SourceDataParameters =
  CreatePaymentParameters.SourceDataParameters.forSwipe(cardSwiped.cardBytes, cardSwiped.cardReaderType.toPaymentSourceReaderType(), pinData, accountTypeData)

/**
 * Several hardware variants collapse onto one ReaderType; for example, R41 and R42 both yield R4,
 * and ECR maps to MCR.
 */
internal fun CardreaderType.toPaymentSourceReaderType(): ReaderType =
  when (this) {
    CardreaderType.R4, CardreaderType.R41, CardreaderType.R42 -> ReaderType.R4
    CardreaderType.R6 -> ReaderType.R6
    CardreaderType.R12, CardreaderType.R12C, CardreaderType.R12D -> ReaderType.R12
    CardreaderType.T2, CardreaderType.T2B -> ReaderType.T2
    CardreaderType.T3A -> ReaderType.T3
    CardreaderType.X2, CardreaderType.X2B -> ReaderType.X2
    CardreaderType.ECR -> ReaderType.MCR
    // No ReaderType exists for this case, so it throws UnsupportedOperationException, which also
    // aborts toSourceDataParameters.
    CardreaderType.UNKNOWN_OR_NOT_SUPPORTED -> throw UnsupportedOperationException("Unknown or unsupported reader $this")
  }

/**
 * The id, timestamps and amount are required: a null in any of them throws NullPointerException
 * via !!, while the other fields may stay null.
 */
internal fun ProtoPaymentRefund.toSdkPaymentRefund(): PaymentRefund {
  return PaymentRefund(
    id = id!!,
    status = sdkStatus(status),
    createdAt = created_at!!,
    updatedAt = updated_at!!,
    paymentId = payment_id,
    amount = amount_money!!.toSdkMoney(),
    appFeeAmount = app_fee_money?.toSdkMoney(),
    locationId = location_id,
    orderId = order_id,
    teamMemberId = team_member_id,
    processingFees = processing_fee.map { it.toSdkPaymentProcessingFee() },
    reason = reason
  )
}

/**
 * Matching is exact and case-sensitive; null or any other string, such as "pending", gives
 * UNKNOWN.
 */
internal fun sdkStatus(status: String?): PaymentRefund.Status =
  when (status) {
    "PENDING" -> PaymentRefund.Status.PENDING
    "FAILED" -> PaymentRefund.Status.FAILED
    "COMPLETED" -> PaymentRefund.Status.COMPLETED
    "REJECTED" -> PaymentRefund.Status.REJECTED
    else -> PaymentRefund.Status.UNKNOWN
  }

/**
 * valueOf throws IllegalArgumentException if the proto currency name has no CurrencyCode constant
 * of the same name.
 */
internal fun ProtoMoney.toSdkMoney(): SdkMoney =
  SdkMoney(amount, CurrencyCode.valueOf(currency.name))

internal fun SdkMoney.toProtoMoney(): ProtoMoney =
  ProtoMoney.Builder()
    .amount(amount)
    .currency(Currency.valueOf(currencyCode.name))
    .build()

/**
 * Only the exact type "ADJUSTMENT" yields ADJUSTMENT; any other value, including null, becomes
 * INITIAL, and a null effective_at or amount_money throws.
 */
internal fun ProcessingFee.toSdkPaymentProcessingFee(): PaymentProcessingFee =
  PaymentProcessingFee(
    effectiveAt = DateTimeFormat.toRFC3339Date(effective_at!!),
    type = if (type == "ADJUSTMENT") PaymentProcessingFee.Type.ADJUSTMENT else PaymentProcessingFee.Type.INITIAL,
    amount = amount_money!!.toSdkMoney()
  )
