package com.squareup.sdk.mobilepayments.payment

/** What a host asks to be charged: the amount, its idempotency key and the optional details. */
data class PaymentParameters(
  val amountMoney: Money,
  val idempotencyKey: String,
  val tipMoney: Money?,
  val appFeeMoney: Money?,
  val autocomplete: Boolean,
  val delayDuration: Long?,
  val delayAction: DelayAction,
  val customerId: String?,
  val locationId: String?,
  val orderId: String?,
  val referenceId: String?,
  val note: String?,
  val statementDescription: String?,
  val acceptPartialAuthorization: Boolean,
  val teamMemberId: String?,
  val processingMode: ProcessingMode
) {
  /** The amount plus the tip, in the amount's currency. */
  fun totalAmount(): Long = amountMoney.amount + (tipMoney?.amount ?: 0)

  fun buildUpon() = Builder(amountMoney, idempotencyKey).also { it.parameters = this }

  class Builder(amountMoney: Money, idempotencyKey: String) {
    internal var parameters = PaymentParameters(
      amountMoney, idempotencyKey, tipMoney = null, appFeeMoney = null, autocomplete = true,
      delayDuration = null, delayAction = DelayAction.CANCEL, customerId = null, locationId = null,
      orderId = null, referenceId = null, note = null, statementDescription = null,
      acceptPartialAuthorization = false, teamMemberId = null,
      processingMode = ProcessingMode.AUTO_DETECT
    )

    fun tipMoney(money: Money?) = apply { parameters = parameters.copy(tipMoney = money) }
    fun appFeeMoney(money: Money?) = apply { parameters = parameters.copy(appFeeMoney = money) }
    fun autocomplete(value: Boolean) = apply { parameters = parameters.copy(autocomplete = value) }
    /** Milliseconds a delayed (not autocompleted) payment waits before [delayAction] applies. */
    fun delayDuration(value: Long?) = apply { parameters = parameters.copy(delayDuration = value) }
    fun delayAction(value: DelayAction) = apply { parameters = parameters.copy(delayAction = value) }
    fun customerId(value: String?) = apply { parameters = parameters.copy(customerId = value) }
    fun locationId(value: String?) = apply { parameters = parameters.copy(locationId = value) }
    fun orderId(value: String?) = apply { parameters = parameters.copy(orderId = value) }
    fun referenceId(value: String?) = apply { parameters = parameters.copy(referenceId = value) }
    fun note(value: String?) = apply { parameters = parameters.copy(note = value) }
    fun statementDescription(value: String?) =
      apply { parameters = parameters.copy(statementDescription = value) }
    fun acceptPartialAuthorization(value: Boolean) =
      apply { parameters = parameters.copy(acceptPartialAuthorization = value) }
    fun teamMemberId(value: String?) = apply { parameters = parameters.copy(teamMemberId = value) }
    fun processingMode(value: ProcessingMode) =
      apply { parameters = parameters.copy(processingMode = value) }
    fun build() = parameters
  }
}

/** What happens to a delayed payment that is not completed in time. */
enum class DelayAction { CANCEL, COMPLETE }

/** Whether a payment may be taken offline (stored and uploaded later). */
enum class ProcessingMode { AUTO_DETECT, ONLINE_ONLY, OFFLINE_ONLY }
