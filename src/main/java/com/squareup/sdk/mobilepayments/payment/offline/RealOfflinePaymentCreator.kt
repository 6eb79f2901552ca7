/*
 * Turns a payment-engine payload into a queued OfflinePayment record. The public override takes
 * the request, an optional payment id and an input method from each payload kind, then passes them
 * to the private builder method. That method fills the required fields from the
 * CreatePaymentRequest and stamps the timestamps from the injected clock. It draws a fresh
 * idempotency key from Unique and adds tip, fee, order, reference, cash, external and card details
 * only where they are present. Extension helpers convert proto money to SDK money and map input
 * methods to source types and card entry methods, throwing for methods that have no offline
 * mapping.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.protos.connect.v2.common.Money
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.CardPaymentDetails
import com.squareup.sdk.mobilepayments.payment.CardPaymentDetails.EntryMethod.EMV
import com.squareup.sdk.mobilepayments.payment.CardPaymentDetails.EntryMethod.SWIPED
import com.squareup.sdk.mobilepayments.payment.CardPaymentDetails.OfflineCardPaymentDetails
import com.squareup.sdk.mobilepayments.payment.CashPaymentDetails
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.ExternalPaymentDetails
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.InputMethod.CARD_ON_FILE
import com.squareup.sdk.mobilepayments.payment.InputMethod.CASH
import com.squareup.sdk.mobilepayments.payment.InputMethod.CHIP
import com.squareup.sdk.mobilepayments.payment.InputMethod.CONTACTLESS
import com.squareup.sdk.mobilepayments.payment.InputMethod.EMONEY
import com.squareup.sdk.mobilepayments.payment.InputMethod.EXTERNAL
import com.squareup.sdk.mobilepayments.payment.InputMethod.MANUAL_ENTRY
import com.squareup.sdk.mobilepayments.payment.InputMethod.QR_SCAN
import com.squareup.sdk.mobilepayments.payment.InputMethod.SQUARE_ACCOUNT
import com.squareup.sdk.mobilepayments.payment.InputMethod.SWIPE
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflineStatus
import com.squareup.sdk.mobilepayments.payment.Payment.SourceType
import com.squareup.sdk.mobilepayments.payment.Payment.SourceType.CARD
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.PaymentPayload.CompletePaymentPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.PaymentPayload.CreatePaymentPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.PaymentPayload.EmvPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.PaymentPayload.EmvPayload.ContactlessPayload
import com.squareup.util.Clock
import com.squareup.util.Unique
import java.util.Date
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * One instance per logged-in scope, bound as the OfflinePaymentCreator implementation.
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(scope = LoggedInScope::class)
internal class RealOfflinePaymentCreator @Inject constructor(
  private val unique: Unique,
  private val clock: Clock
) : OfflinePaymentCreator {
  override fun createOfflinePayment(
    paymentPayload: PaymentEngineOutput.Result.PaymentPayload
  ): OfflinePayment {
    // A CreatePaymentPayload carries its own input method, while an EMV payload's input method
    // depends only on whether it is contactless.
    return when (paymentPayload) {
      is CreatePaymentPayload ->
        createOfflinePayment(
          createPaymentRequest = paymentPayload.createPaymentRequest,
          inputMethod = paymentPayload.inputMethod,
          card = paymentPayload.card
        )
      is EmvPayload -> {
        // Only completed and delay-capture dip payloads carry a payment id, read from their
        // complete or set-EMV-data request; any other EMV payload leaves id null, so no id is set
        // on the builder.
        val id = when (paymentPayload) {
          is EmvPayload.DipPayload.Completed -> paymentPayload.completePaymentRequest.payment_id
          is EmvPayload.DipPayload.DelayCapture -> paymentPayload.setEmvDataRequest.payment_id
          else -> null
        }
        createOfflinePayment(
          createPaymentRequest = paymentPayload.createPaymentRequest,
          id = id,
          inputMethod = if (paymentPayload is ContactlessPayload) {
            CONTACTLESS
          } else {
            CHIP
          },
          card = paymentPayload.card
        )
      }
      is CompletePaymentPayload -> {
        // A complete-payment payload cannot start an offline payment; error throws
        // IllegalStateException with the companion message.
        error(COMPLETE_PAYMENT_EXCEPTION_MESSAGE)
      }
    }
  }

  private fun createOfflinePayment(
    createPaymentRequest: CreatePaymentRequest,
    id: String? = null,
    inputMethod: InputMethod,
    card: Card? = null
  ): OfflinePayment {
    // A new key is drawn on every call, so building twice from the same payload gives two records
    // with different keys.
    val instrumentIdempotencyKey = unique.generate()
    // A missing amount or location id throws IllegalArgumentException through requireNotNull
    // before anything is built.
    val amountMoney = requireNotNull(createPaymentRequest.amount_money) {
      NULL_AMOUNT_MONEY_EXCEPTION_MESSAGE
    }.toSdkMoney()
    val status = OfflineStatus.QUEUED
    val locationId = requireNotNull(createPaymentRequest.location_id) {
      NULL_LOCATION_ID_EXCEPTION_MESSAGE
    }
    // Converting here makes unsupported input methods, such as MANUAL_ENTRY, throw before the
    // builder exists.
    val sourceType = inputMethod.toSourceType()

    // createdAt and updatedAt each read the clock separately, so the two dates can differ
    // slightly.
    val builder = OfflinePayment.Builder(
      instrumentIdempotencyKey = instrumentIdempotencyKey,
      amountMoney = amountMoney,
      status = status,
      locationId = locationId,
      sourceType = sourceType
    )
      .createdAt(Date(clock.currentTimeMillis))
      .updatedAt(Date(clock.currentTimeMillis))

    // Each optional field is set only when present; absent ones stay at the builder's defaults.
    id?.let { builder.id(id) }
    createPaymentRequest.tip_money?.let { builder.tipMoney(it.toSdkMoney()) }
    createPaymentRequest.app_fee_money?.let { builder.appFeeMoney(it.toSdkMoney()) }
    createPaymentRequest.order_id?.let { builder.orderId(it) }
    createPaymentRequest.reference_id?.let { builder.referenceId(it) }
    // Cash details require buyer_supplied_money; for example, 2000 supplied against an amount of
    // 1500 gives change of 500.
    createPaymentRequest.cash_details?.let { cashDetails ->
      val buyerSuppliedMoney = requireNotNull(cashDetails.buyer_supplied_money) {
        NULL_BUYER_SUPPLIED_MONEY_EXCEPTION_MESSAGE
      }.toSdkMoney()
      // Change is the buyer-supplied amount minus the payment amount, in the buyer's currency.
      val changeBackMoney = Money(
        cashDetails.buyer_supplied_money!!.amount - createPaymentRequest.amount_money!!.amount,
        cashDetails.buyer_supplied_money!!.currency
      ).toSdkMoney()

      builder.cashDetails(
        CashPaymentDetails(
          buyerSuppliedMoney = buyerSuppliedMoney,
          changeBackMoney = changeBackMoney
        )
      )
    }
    // Type and source are required, while source_id and source_fee_money may stay null.
    createPaymentRequest.external_details?.let { externalDetails ->
      val type = requireNotNull(externalDetails.type) {
        NULL_EXTERNAL_TENDER_TYPE_EXCEPTION_MESSAGE
      }
      val source = requireNotNull(externalDetails.source) {
        NULL_EXTERNAL_SOURCE_EXCEPTION_MESSAGE
      }
      val sourceId = externalDetails.source_id
      val sourceFeeMoney = externalDetails.source_fee_money?.toSdkMoney()

      builder.externalDetails(
        ExternalPaymentDetails.Builder(
          type = type,
          source = source,
          sourceId = sourceId,
          sourceFeeMoney = sourceFeeMoney
        ).build()
      )
    }
    // Card details are added only when a card is present, and the entry-method mapping throws for
    // a non-card input method, for example a CASH payload that carries a card.
    card?.let { builder.cardDetails(OfflineCardPaymentDetails(it, inputMethod.toEntryMethod())) }

    return builder.build()
  }

  /**
   * The currency is matched by enum name, so a proto currency with no CurrencyCode constant of the
   * same name makes valueOf throw IllegalArgumentException.
   */
  private fun Money.toSdkMoney() = com.squareup.sdk.mobilepayments.payment.Money(
    amount = amount,
    currencyCode = CurrencyCode.valueOf(
        currency.name)
  )

  /**
   * Only card-reader methods, CASH and EXTERNAL have a source type; the five methods in the last
   * branch throw IllegalStateException naming the method.
   */
  private fun InputMethod.toSourceType() = when (this) {
    SWIPE, CHIP, CONTACTLESS -> CARD
    CASH -> SourceType.CASH
    EXTERNAL -> SourceType.EXTERNAL
    CARD_ON_FILE, EMONEY, QR_SCAN, SQUARE_ACCOUNT, MANUAL_ENTRY ->
      throw IllegalStateException("${this.name} is not supported offline.")
  }

  /**
   * Maps SWIPE to SWIPED, CHIP to EMV and CONTACTLESS to CONTACTLESS; any other method throws.
   */
  private fun InputMethod.toEntryMethod() = when (this) {
    SWIPE -> SWIPED
    CHIP -> EMV
    CONTACTLESS -> CardPaymentDetails.EntryMethod.CONTACTLESS
    else -> throw IllegalStateException(
        "${this.name} cannot be mapped to an offline card entry method.")
  }

  /**
   * Messages attached to the exceptions thrown by the checks above.
   */
  companion object {
    const val COMPLETE_PAYMENT_EXCEPTION_MESSAGE = "Complete payment not supported in offline mode"
    const val NULL_AMOUNT_MONEY_EXCEPTION_MESSAGE = "amountMoney must be non-null"
    const val NULL_LOCATION_ID_EXCEPTION_MESSAGE = "location_id must be non-null"
    const val NULL_BUYER_SUPPLIED_MONEY_EXCEPTION_MESSAGE ="buyer_supplied_money must be non-null for CashDetails"
    const val NULL_EXTERNAL_TENDER_TYPE_EXCEPTION_MESSAGE = "type must be non-null for ExternalPaymentDetails"
    const val NULL_EXTERNAL_SOURCE_EXCEPTION_MESSAGE = "source must be non-null for ExternalPaymentDetails"
  }
}
