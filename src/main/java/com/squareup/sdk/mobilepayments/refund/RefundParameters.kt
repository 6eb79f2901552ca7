package com.squareup.sdk.mobilepayments.refund

import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money

/**
 * A set of settings that apply to a single refund.
 */
class RefundParameters private constructor(
  /**
   * The amount of money to refund.
   */
  val amountMoney: Money,

  /**
   * The payment identifier of the payment to refund.
   */
  val paymentId: String?,

  /**
   * The amount of the app fee to return to the buyer.
   */
  val appFeeMoney: Money?,

  /**
   * The order id associated with the refund.
   */
  val orderId: String?,

  /**
   * A unique identifier for the team member initializing the refund.
   */
  val teamMemberId: String?,

  /**
   * A description of the reason for the refund.
   */
  val reason: String?,

  val brand: Card.Brand?
) {
  companion object {

    /**
     * Returns a [RefundParameters.Builder] for a [RefundParameters] that refunds a Card
     * Not Present charge.
     */
    @JvmStatic
    fun builderForCardNotPresentRefund(
      amountMoney: Money,
      paymentId: String
    ) = Builder(amountMoney = amountMoney).paymentId(paymentId)

    /**
     * Returns a [RefundParameters.Builder] for a [RefundParameters] that refunds a Card
     * Present charge.
     */
    @JvmStatic
    fun builderForCardPresentRefund(
      amountMoney: Money,
      brand: Card.Brand,
      paymentId: String
    ): Builder = Builder(amountMoney = amountMoney)
      .paymentId(paymentId)
      .brand(brand)

    /**
     * Returns a [RefundParameters.Builder] for a [RefundParameters] that disconnects a refund from
     * any transaction.
     *
     * This is to be used for refunds that are not associated with a payment.
     */
    @JvmStatic
    fun builderForUnlinkedRefund(
      amountMoney: Money
    ): Builder = Builder(amountMoney = amountMoney)
  }

  /**
   * Constructs [RefundParameters]. Obtain an instance of this class using the [RefundParameters]
   * class methods.
   */
  class Builder(val amountMoney: Money) {

    /**
     * The payment identifier of the payment to refund.
     */
    private var paymentId: String?

    /**
     * The amount of the app fee to return to the buyer.
     */
    private var appFeeMoney: Money? = null

    /**
     * The order id associated with the refund.
     */
    private var orderId: String? = null

    /**
     * A unique identifier for the team member initializing the refund.
     */
    private var teamMemberId: String? = null

    /**
     * A description of the reason for the refund.
     */
    private var reason: String? = null

    private var brand: Card.Brand?

    init {
      this.paymentId = null
      this.brand = null
    }

    /**
     * Internal so outside callers attach a payment id only through the companion factories, which
     * keeps it paired with the intended brand.
     */
    internal fun paymentId(paymentId: String) = apply { this.paymentId = paymentId }

    fun appFeeMoney(appFeeMoney: Money) = apply { this.appFeeMoney = appFeeMoney }

    fun orderId(orderId: String?) = apply { this.orderId = orderId }

    fun teamMemberId(teamMemberId: String?) = apply { this.teamMemberId = teamMemberId }

    fun reason(reason: String) = apply { this.reason = reason }

    /**
     * Internal for the same reason, so a brand only comes through builderForCardPresentRefund.
     */
    internal fun brand(brand: Card.Brand) = apply { this.brand = brand }

    /**
     * No checks are made here. For example, an appFeeMoney larger than amountMoney passes through
     * unchanged.
     */
    fun build(): RefundParameters {
      return RefundParameters(
        amountMoney = amountMoney,
        paymentId = paymentId,
        appFeeMoney = appFeeMoney,
        orderId = orderId,
        teamMemberId = teamMemberId,
        reason = reason,
        brand = brand
      )
    }
  }

  /**
   * Compares all seven properties. Any new property must be added here, in hashCode and in
   * toString together.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as RefundParameters

    if (amountMoney != other.amountMoney) return false
    if (paymentId != other.paymentId) return false
    if (appFeeMoney != other.appFeeMoney) return false
    if (orderId != other.orderId) return false
    if (teamMemberId != other.teamMemberId) return false
    if (reason != other.reason) return false
    if (brand != other.brand) return false

    return true
  }

  override fun hashCode(): Int {
    var result = amountMoney.hashCode()
    // A null property contributes 0, so instances with the same null properties hash alike.
    result = 31 * result + (paymentId?.hashCode() ?: 0)
    result = 31 * result + (appFeeMoney?.hashCode() ?: 0)
    result = 31 * result + (orderId?.hashCode() ?: 0)
    result = 31 * result + (teamMemberId?.hashCode() ?: 0)
    result = 31 * result + (reason?.hashCode() ?: 0)
    result = 31 * result + (brand?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "RefundParameters(amountMoney=$amountMoney, paymentId=$paymentId, appFeeMoney=$appFeeMoney, " +
      "orderId=$orderId, teamMemberId=$teamMemberId, reason=$reason, brand=$brand)"
  }

  /**
   * True only for a refund linked to a payment with no card brand, which is what
   * builderForCardNotPresentRefund produces. Card-present builds set a brand, and unlinked builds
   * have no payment id.
   */
  fun isCNPRefund(): Boolean {
    return paymentId != null && brand == null
  }

  /**
   * Requires both an EBT brand and a payment id, so only a card-present build can make this true.
   */
  val isEbtRefund: Boolean
    get() = brand == Card.Brand.EBT && paymentId != null
}
