package com.squareup.sdk.mobilepayments.payment

import java.util.Date

/** A payment as the server (online) or the local store-and-forward queue (offline) knows it. */
sealed class Payment {
  abstract val locationId: String
  abstract val sourceType: SourceType
  abstract val amountMoney: Money?
  abstract val orderId: String?
  abstract val cardDetails: CardPaymentDetails?
  abstract val cashDetails: CashPaymentDetails?

  data class OnlinePayment(
    val id: String,
    val status: Status,
    override val locationId: String,
    override val sourceType: SourceType,
    override val amountMoney: Money? = null,
    val tipMoney: Money? = null,
    val appFeeMoney: Money? = null,
    override val orderId: String? = null,
    val referenceId: String? = null,
    override val cardDetails: CardPaymentDetails? = null,
    override val cashDetails: CashPaymentDetails? = null,
    val externalDetails: ExternalPaymentDetails? = null,
    val digitalWalletDetails: DigitalWalletDetails? = null,
    /** What is left on an e-money card after the payment. */
    val remainingBalance: Money? = null
  ) : Payment() {
    fun buildUpon() = Builder(id, amountMoney, status, locationId, sourceType).also { it.payment = this }

    class Builder(id: String, amount: Money?, status: Status, locationId: String, sourceType: SourceType) {
      internal var payment = OnlinePayment(id, status, locationId, sourceType, amountMoney = amount)

      fun remainingBalance(balance: Money?) = apply { payment = payment.copy(remainingBalance = balance) }
      fun build() = payment
    }
  }

  /** A payment stored on the device while offline; [localId] names it until it is uploaded. */
  data class OfflinePayment(
    val localId: String,
    val id: String?,
    val status: OfflineStatus,
    override val locationId: String,
    override val sourceType: SourceType,
    override val amountMoney: Money,
    val tipMoney: Money?,
    val appFeeMoney: Money?,
    override val orderId: String?,
    val referenceId: String?,
    override val cardDetails: CardPaymentDetails.OfflineCardPaymentDetails?,
    override val cashDetails: CashPaymentDetails?,
    val externalDetails: ExternalPaymentDetails?,
    val createdAt: Date?,
    val updatedAt: Date?
  ) : Payment() {
    class Builder(
      private val instrumentIdempotencyKey: String,
      private val amountMoney: Money,
      private val status: OfflineStatus,
      private var locationId: String,
      private val sourceType: SourceType
    ) {
      private var id: String? = null
      private var tipMoney: Money? = null
      private var appFeeMoney: Money? = null
      private var orderId: String? = null
      private var referenceId: String? = null
      private var cardDetails: CardPaymentDetails.OfflineCardPaymentDetails? = null
      private var cashDetails: CashPaymentDetails? = null
      private var externalDetails: ExternalPaymentDetails? = null
      private var createdAt: Date? = null
      private var updatedAt: Date? = null

      fun id(id: String?) = apply { this.id = id }
      fun locationId(locationId: String) = apply { this.locationId = locationId }
      fun tipMoney(money: Money?) = apply { tipMoney = money }
      fun appFeeMoney(money: Money?) = apply { appFeeMoney = money }
      fun orderId(orderId: String?) = apply { this.orderId = orderId }
      fun referenceId(referenceId: String?) = apply { this.referenceId = referenceId }
      fun cardDetails(details: CardPaymentDetails.OfflineCardPaymentDetails?) = apply { cardDetails = details }
      fun cashDetails(details: CashPaymentDetails?) = apply { cashDetails = details }
      fun externalDetails(details: ExternalPaymentDetails?) = apply { externalDetails = details }
      fun createdAt(date: Date?) = apply { createdAt = date }
      fun updatedAt(date: Date?) = apply { updatedAt = date }
      fun build() = OfflinePayment(
        instrumentIdempotencyKey, id, status, locationId, sourceType, amountMoney, tipMoney,
        appFeeMoney, orderId, referenceId, cardDetails, cashDetails, externalDetails, createdAt,
        updatedAt
      )
    }
  }

  enum class Status { APPROVED, PENDING, COMPLETED, CANCELED, FAILED }

  enum class OfflineStatus { QUEUED, UPLOADED, FAILED_TO_UPLOAD, FAILED_TO_PROCESS, PROCESSED }

  enum class SourceType { CARD, CASH, EXTERNAL, CARD_ON_FILE, WALLET, BANK_ACCOUNT, SQUARE_ACCOUNT }
}

/** The card of a card payment and how it was read. */
sealed class CardPaymentDetails {
  abstract val card: Card
  abstract val entryMethod: EntryMethod

  data class OnlineCardPaymentDetails(
    override val card: Card,
    override val entryMethod: EntryMethod
  ) : CardPaymentDetails()

  data class OfflineCardPaymentDetails(
    override val card: Card,
    override val entryMethod: EntryMethod
  ) : CardPaymentDetails()

  enum class EntryMethod { EMV, SWIPED, CONTACTLESS, KEYED, ON_FILE }
}

/** What the buyer handed over in cash, and the change given back. */
data class CashPaymentDetails(
  val buyerSuppliedMoney: Money,
  val changeBackMoney: Money
)

/** A tender taken outside the SDK (a check, a bank transfer, another terminal) and recorded. */
data class ExternalPaymentDetails(
  val type: String,
  val source: String,
  val sourceId: String?,
  val sourceFeeMoney: Money?
) {
  class Builder(
    private val type: String,
    private val source: String,
    private val sourceId: String? = null,
    private val sourceFeeMoney: Money? = null
  ) {
    fun build() = ExternalPaymentDetails(type, source, sourceId, sourceFeeMoney)
  }
}

/** The wallet a QR payment was paid from: its brand, and the Cash App tag when it was Cash App. */
data class DigitalWalletDetails(
  val brand: String?,
  val cashAppBuyerCashtag: String?
)

/** A fee the processor took on a payment: the first one, or a later adjustment. */
data class PaymentProcessingFee(
  val effectiveAt: Date,
  val type: Type,
  val amount: Money
) {
  enum class Type { INITIAL, ADJUSTMENT }
}
