/*
 * Groups two boolean switches and two Long offline payment limits into one value.
 */
package com.squareup.sdk.mobilepayments.account.status

data class ReaderSdk(
    val force_failed_payment_server_health_check: Boolean,
    val allow_rsdk2_refresh_frequently: Boolean,
    val offline_payment_amount_limit: Long,
    val offline_total_stored_payments_amount_limit: Long
)
