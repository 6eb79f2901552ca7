package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.payment.Card.Brand

// Emoney states carry the brand and the retry or cancel data for each stage of an
// e-money payment.
sealed class PaymentEngineRendering {
  sealed class Emoney : PaymentEngineRendering() {
    /**
     * Every e-money state offers no alternate payment methods.
     */
    override val alternateMethods: List<PaymentMethod> = emptyList()

    data class StartingEmoney(val brand: Brand) : Emoney()

    /**
     * Data-class equality includes the lambda, compared by reference, so a new cancelHandler makes
     * otherwise equal renderings unequal.
     */
    data class CheckBalanceRetap(
      val brand: Brand,
      val errorReason: EmoneyRetryableError.EmoneyRetryableErrorReason,
      val cancelHandler: () -> Unit
    ) : Emoney()

    /**
     * Unlike CheckBalanceRetap, this state carries no cancel handler.
     */
    data class PaymentRetap(
      val brand: Brand,
      val errorReason: EmoneyRetryableError.EmoneyRetryableErrorReason,
    ) : Emoney()

    data class CheckBalanceReadyForTap(
      val brand: Brand,
      val cancelHandler: () -> Unit
    ) : Emoney()

    data class PaymentReadyForTap(val brand: Brand, val cancelHandler: () -> Unit) :
      Emoney()

    data class MiryoReadyForTap(val brand: Brand) : Emoney()

    data object Canceling : Emoney()
  }
}
