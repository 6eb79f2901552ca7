package com.squareup.sdk.mobilepayments.payment

/** A payment as the server (online) or the local store-and-forward queue (offline) knows it. */
sealed class Payment {
  abstract val status: Status
  abstract val locationId: String
  abstract val sourceType: SourceType

  data class OnlinePayment(
    val id: String,
    override val status: Status,
    override val locationId: String,
    override val sourceType: SourceType
  ) : Payment()

  data class OfflinePayment(
    val localId: String,
    val id: String?,
    override val status: Status,
    override val locationId: String,
    override val sourceType: SourceType
  ) : Payment()

  enum class Status { APPROVED, PENDING, COMPLETED, CANCELED, FAILED }

  enum class SourceType { CARD, CASH, EXTERNAL, CARD_ON_FILE, WALLET, BANK_ACCOUNT, SQUARE_ACCOUNT }
}
