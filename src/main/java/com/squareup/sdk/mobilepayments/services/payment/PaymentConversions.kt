/*
 * Maps payments API protos back to the SDK's models. toPayment builds an online payment and nests
 * card, cash and external details only when the proto has them, using toCard and toMoney for
 * nested values. toRsdk2PaymentProposal keeps only a proposal's id and status name.
 * issuerRequestsSignature reads the card's verification method. Status, source type and entry
 * method are matched by name, so a server value with no SDK constant of the same name makes
 * valueOf throw IllegalArgumentException.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentProposal
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.CardPaymentDetails
import com.squareup.sdk.mobilepayments.payment.CashPaymentDetails
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.ExternalPaymentDetails
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.protos.connect.v2.common.Money as MoneyProto
import com.squareup.protos.connect.v2.Payment as PaymentProto
import com.squareup.protos.connect.v2.resources.Card as CardProto
import com.squareup.protos.connect.v2.PaymentProposal as PaymentProposalProto

/**
 * Maps a server payment to the SDK's model. The server names status, source type, card entry
 * method and card brand with the model's enum names (an unknown brand reads as UNKNOWN); an id is
 * required.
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
  cardDetails = payment.card_details?.let {
    CardPaymentDetails.OnlineCardPaymentDetails(
      it.card.toCard(),
      CardPaymentDetails.EntryMethod.valueOf(requireNotNull(it.entry_method) { "Payment $payment has no entry method." })
    )
  },
  cashDetails = payment.cash_details?.let {
    // Both the buyer-supplied and the change-back money must be set; if either is missing, !!
    // throws NullPointerException.
    CashPaymentDetails(it.buyer_supplied_money!!.toMoney(), it.change_back_money!!.toMoney())
  },
  externalDetails = payment.external_details?.let {
    ExternalPaymentDetails.Builder(
      type = requireNotNull(it.type) { "Payment $payment has no external type." },
      source = requireNotNull(it.source) { "Payment $payment has no external source." },
      sourceId = it.source_id,
      sourceFeeMoney = it.source_fee_money?.toMoney()
    ).build()
  }
)

/**
 * The receiver is nullable, so card details without a card still yield a card: brand UNKNOWN,
 * empty last four, and no expiry or cardholder name. Expiry month and year are converted with
 * toInt.
 */
private fun CardProto?.toCard() = Card.Builder(
  Card.Brand.entries.firstOrNull { it.name == this?.card_brand } ?: Card.Brand.UNKNOWN, this?.last_4.orEmpty()
).expirationMonth(this?.exp_month?.toInt()).expirationYear(this?.exp_year?.toInt()).cardholderName(this?.cardholder_name).build()

/**
 * The amount is copied as is, and the currency is mapped by name to CurrencyCode, whose valueOf
 * throws on a name it lacks.
 */
private fun MoneyProto.toMoney() = Money(amount, CurrencyCode.valueOf(currency.name))

/**
 * The status is kept as the proto enum constant's name string rather than as an SDK enum.
 */
internal fun toRsdk2PaymentProposal(proposal: PaymentProposalProto): PaymentProposal = PaymentProposal(
  id = requireNotNull(proposal.id) { "Proposal $proposal has no id." },
  status = requireNotNull(proposal.status) { "Proposal $proposal has no status." }.name
)

/** True when the card issuer asked for the buyer's signature (alone or with a PIN). */
internal fun issuerRequestsSignature(payment: PaymentProto): Boolean =
  payment.card_details?.verification_method?.contains("SIGNATURE") == true
