/*
 * Gives the e-money flow its contract. The props choose either a balance check or a payment, the
 * flow renders the payment engine's screens, and it ends with one of the output cases below. The
 * payment props carry the amount, brand and create-payment properties, while the balance props
 * carry only a currency and a brand.
 */
package com.squareup.sdk.mobilepayments.payment.emoney

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.workflow1.Workflow

/** Checks an e-money card's balance or pays with it on the reader. */
internal interface EmoneyWorkflow : Workflow<EmoneyWorkflowProps, EmoneyWorkflowOutput, PaymentEngineRendering>

enum class EmoneyRequestType { CHECK_BALANCE, PAYMENT_PROCESSING }

sealed class EmoneyWorkflowProps {
  data class EmoneyCheckBalanceProps(val currencyCode: CurrencyCode, val brand: Card.Brand) : EmoneyWorkflowProps()

  data class EmoneyPaymentProcessingProps(
    val amount: Money,
    val brand: Card.Brand,
    val props: CreatePaymentProperties
  ) : EmoneyWorkflowProps()
}

internal sealed class EmoneyWorkflowOutput {
  /** [paymentId]: the payment the server recorded. */
  data class Success(val remainingBalance: Money?, val paymentId: String?) : EmoneyWorkflowOutput()
  data class Canceled(val reason: CanceledReason) : EmoneyWorkflowOutput()
  data class RetryCanceled(val reason: CanceledReason) : EmoneyWorkflowOutput()
  /**
   * The payment child reports this when the reader answers INSUFFICIENT_BALANCE. The balance is
   * the last one the reader displayed, and buyerMsg is left null.
   */
  data class NotEnoughFunds(val buyerMsg: String?, val remainingBalance: Money?) : EmoneyWorkflowOutput()
  data class Failed(
    val retryable: Boolean,
    val reason: String,
    val errorCode: String,
    val wxpErrorCode: String?,
    val buyerMsg: String?
  ) : EmoneyWorkflowOutput()
  /**
   * The parent emits this when the balance-check child completes; it carries no balance.
   */
  data object BalanceChecked : EmoneyWorkflowOutput()
}
