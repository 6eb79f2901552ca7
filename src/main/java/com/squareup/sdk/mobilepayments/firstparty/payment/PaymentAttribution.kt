package com.squareup.sdk.mobilepayments.firstparty.payment

/**
 * Who a payment is taken for: the revenue tags sent with it (e.g. "REGISTER_POS") and the
 * terminal checkout it belongs to, if any.
 */
data class PaymentAttribution(
  val revenueAssociationTags: List<String> = emptyList(),
  val terminalCheckoutId: String? = null
)
