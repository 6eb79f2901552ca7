package com.squareup.sdk.mobilepayments.firstparty.payment

import com.squareup.cardreader.CardreaderType
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import java.util.Locale

/** What the payment engine is asked to do: take a new payment, or complete (capture) one. */
sealed class PaymentEngineProperties {
  abstract val processOffline: Boolean
  abstract val buyerLocale: Locale

  data class CreatePaymentProperties(
    val apiParameters: PaymentParameters,
    override val processOffline: Boolean = false,
    val attribution: PaymentAttribution = PaymentAttribution(),
    /** Set only by first-party (Square's own) hosts. */
    val firstPartyParameters: FirstPartyParameters? = null,
    override val buyerLocale: Locale = Locale.getDefault()
  ) : PaymentEngineProperties()

  data class CompletePaymentProperties(
    val paymentId: String,
    override val processOffline: Boolean = false,
    val isFirstParty: Boolean = false,
    val tmnPaymentData: TmnPaymentData? = null,
    override val buyerLocale: Locale = Locale.getDefault()
  ) : PaymentEngineProperties() {
    /** An e-money (TMN) payment being completed: its card brand and what is left on the card. */
    sealed class TmnPaymentData {
      data class HasTmnPayment(val brand: Card.Brand, val remainingBalance: Money?) : TmnPaymentData()
    }
  }

  data class FirstPartyParameters(
    val paymentContinuation: PaymentContinuation = PaymentContinuation.NoContinuation,
    /** Keeps the screen before approval up instead of showing the approved screen. */
    val skipApprovedRendering: Boolean = false,
    val allowGiftCardInSwipeFallback: Boolean = false,
    val cardSurchargeMoney: Money? = null,
    /** The idempotency key a contactless payment retries with after a fallback. */
    val fallBackIdempotencyKey: String? = null,
    val enableSonicBrandingSounds: Boolean = false,
    val cardreaderProperties: CardreaderProperties? = null
  )

  data class CardreaderProperties(
    val allowSwipes: Boolean = true,
    val shouldStartReadersForECR: Boolean = false
  )

  /** Where a first-party payment picks up: at method selection, or with a card already read. */
  sealed class PaymentContinuation {
    data object NoContinuation : PaymentContinuation()

    class SwipeContinuation(
      val card: Card,
      val cardBytes: ByteArray,
      val readerType: CardreaderType
    ) : PaymentContinuation()

    sealed class EmoneyContinuation(val brand: Card.Brand) : PaymentContinuation() {
      class CheckBalanceContinuation(brand: Card.Brand) : EmoneyContinuation(brand)
      class PaymentProcessingContinuation(brand: Card.Brand) : EmoneyContinuation(brand)
    }
  }
}
