package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentProposal
import com.squareup.sdk.mobilepayments.payment.CashPaymentDetails
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.protos.connect.v2.common.Money as MoneyProto
import com.squareup.protos.connect.v2.Payment as PaymentProto
import com.squareup.protos.connect.v2.PaymentProposal as PaymentProposalProto

/**
 * Maps a server payment to the SDK's model. The server names status and source type with the
 * model's enum names; an id is required.
 */
internal fun toPayment(payment: PaymentProto): Payment = Payment.OnlinePayment(
  id = requireNotNull(payment.id) { "Payment $payment has no id." },
  status = Payment.Status.valueOf(requireNotNull(payment.status) { "Payment $payment has no status." }),
  locationId = payment.location_id ?: "",
  sourceType = Payment.SourceType.valueOf(
    requireNotNull(payment.source_type) { "Payment $payment has no source type." }
  ),
  amountMoney = payment.amount_money?.toMoney(),
  tipMoney = payment.tip_money?.toMoney(),
  appFeeMoney = payment.app_fee_money?.toMoney(),
  orderId = payment.order_id,
  referenceId = payment.reference_id,
  cashDetails = payment.cash_details?.let {
    CashPaymentDetails(it.buyer_supplied_money!!.toMoney(), it.change_back_money!!.toMoney())
  }
)

private fun MoneyProto.toMoney() = Money(amount, CurrencyCode.valueOf(currency.name))

internal fun toRsdk2PaymentProposal(proposal: PaymentProposalProto): PaymentProposal = PaymentProposal(
  id = requireNotNull(proposal.id) { "Proposal $proposal has no id." },
  status = requireNotNull(proposal.status) { "Proposal $proposal has no status." }.name
)

/** True when the card issuer asked for the buyer's signature (alone or with a PIN). */
internal fun issuerRequestsSignature(payment: PaymentProto): Boolean =
  payment.card_details?.verification_method?.contains("SIGNATURE") == true
