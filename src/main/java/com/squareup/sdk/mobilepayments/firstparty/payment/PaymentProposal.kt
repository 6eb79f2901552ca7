package com.squareup.sdk.mobilepayments.firstparty.payment

/** A server-side proposal for a payment that has not been taken yet; [status] is the server's. */
data class PaymentProposal(val id: String, val status: String)
