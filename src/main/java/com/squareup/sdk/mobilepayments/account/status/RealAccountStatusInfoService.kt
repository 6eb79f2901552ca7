package com.squareup.sdk.mobilepayments.account.status

/**
 * Null becomes false here but true in orTrue, so choose by what an absent flag should mean.
 */
fun Boolean?.orFalse(): Boolean = this ?: false
fun Boolean?.orTrue(): Boolean = this ?: true
