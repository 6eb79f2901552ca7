package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money

// Success outcomes and the canceled outcome of the payment engine.
// Members used here but declared elsewhere in this class:
//   abstract val alternateMethods: List<PaymentMethod>
//   abstract class PaymentMethod
//   interface QrPaymentDetails
public sealed class PaymentEngineRendering {
  /**
   * Represents a successful source selection.
   */
  public sealed class Success : PaymentEngineRendering() {
    /**
     * Every shown Success subtype inherits this empty list, so a success outcome never offers
     * alternate payment methods.
     */
    override val alternateMethods: List<PaymentMethod> = emptyList()

    public data class CardSuccess(
      /**
       * Card used for the payment.
       */
      public val card: Card,
    ) : Success()

    /**
     * Payment method used to represent payments with cash.
     */
    public data class CashSuccess(
      /**
       * Amount supplied by the buyer.
       */
      public val buyerSuppliedMoney: Money,
      /**
       * Calculated amount to return to the buyer.
       */
      public val changeBackMoney: Money,
    ) : Success()

    /**
     * Payment method used to represent payments that occurred outside of the current payment engine.
     */
    public data object ExternalSuccess : Success()

    /**
     * Payment method used to represent a successful card transaction that used a card on file.
     */
    public data object CardOnFileSuccess : Success()

    /**
     * Represents a completed e-money balance check. Unlike the e-money payment successes, balance
     * is never null here. Equality and hashCode include completeHandler, and lambdas compare by
     * reference, so two renderings with the same balance but different handler instances are not
     * equal.
     */
    public data class EmoneyCheckBalanceSuccess(
      /**
       * Balance remaining on the e-money card at the time of check.
       */
      public val balance: Money,
      /**
       * Handler to call on completion.
       */
      public val completeHandler: () -> Unit,
    ) : Success()

    /**
     * Payment method used to represent successful e-money payments.
     */
    public data class EmoneyPaymentProcessingSuccess(
      /**
       * Type of e-money card scanned.
       */
      public val brand: Card.Brand,
      /**
       * Balance remaining on the e-money card at the time of payment.
       */
      public val balance: Money?,
    ) : Success()

    /**
     * Payment method used to represent successful Miryo e-money payments.
     */
    public data class EmoneyMiryoPaymentProcessingSuccess(
      /**
       * Type of e-money card scanned.
       */
      public val brand: Card.Brand,
      /**
       * Balance remaining on the e-money card at the time of payment.
       */
      public val balance: Money?,
    ) : Success()

    /**
     * Represents a successful wallet payment made through QR payment details.
     */
    public data class WalletSuccess(
      /**
       * QR payment details for wallet transactions.
       */
      public val qrPaymentDetails: QrPaymentDetails,
    ) : Success()

    /**
     * Payment method used to represent a successful House account transaction.
     */
    public data object HouseAccountSuccess : Success()
  }

  /**
   * Represents a canceled source selection.
   */
  public data object Canceled : PaymentEngineRendering() {
    /**
     * Canceled matches Success in reporting no alternate methods, so neither outcome offers
     * another method to switch to.
     */
    override val alternateMethods: List<PaymentMethod> = emptyList()
  }
}
