package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreader.CardDescription
import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.InputMethod

// The processing rendering state and the reasons a payment is being processed.
internal sealed class PaymentEngineRendering {
  data class Processing(
    val reason: ProcessingReason,
    val cancelHandler: (() -> Unit)? = null
  ) : PaymentEngineRendering() {
    /**
     * Always empty, so no alternate payment method is offered while a payment is being processed.
     */
    override val alternateMethods: List<PaymentMethod>
      get() = emptyList()

    sealed class ProcessingReason {
      data class LoadingQrCode(val pushPaymentType: PushPaymentType) : ProcessingReason()
      data class ProcessingQrCodePayment(val qrPaymentDetails: QrPaymentDetails) : ProcessingReason()

      data object FetchingEbtKey : ProcessingReason()
      data object ReadingCard : ProcessingReason()
      data object ProcessingPayment : ProcessingReason()
      data class ProcessingCard(
        val card: Card
      ) : ProcessingReason()

      // card is nullable, so renderers must handle authorizing without a card description.
      data class Authorizing(
        val card: CardDescription?,
        val inputMethod: InputMethod,
        val cardPresenceRequired: Boolean
      ) : ProcessingReason()

      // Nested sealed type, so a when over ProcessingReason can match every e-money step with one
      // branch.
      sealed class ProcessingEmoney : ProcessingReason() {
        data object AuthorizingEmoneyProcessing : ProcessingEmoney()
        data object OnlineEmoneyProcessing : ProcessingEmoney()
        data object CheckingBalanceEmoneyProcessing : ProcessingEmoney()
        data class GenericEmoneyProcessing(val brand: Card.Brand) : ProcessingEmoney()
      }
    }
  }
}
