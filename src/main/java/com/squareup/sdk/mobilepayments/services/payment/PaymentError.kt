/*
 * Carries one payment error's category, code, details and an optional field.
 */
package com.squareup.sdk.mobilepayments.services.payment

data class PaymentError(val category: String, val code: String, val details: String, val field: String?)
