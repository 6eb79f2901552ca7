/*
 * Translates each e-money workflow output into a payment engine workflow action, leaving the
 * engine's action factory or handlers to choose the next state and output. Balance-check outputs
 * complete or cancel the check, successful processing finishes an e-money payment, and
 * cancellations carry a specific reason. Failures and interaction errors go to engine handlers or
 * a fatal-error action. The charged amount and create-payment properties are used only when
 * success arrives without payment details.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflowOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.workflow1.WorkflowAction

import java.util.Locale

/**
 * Maps the e-money workflow's output to a payment engine action.
 */
internal class OnlineProcessingOutputMapper(
  private val engine: RealPaymentEngine,
  private val amountMoney: Money,
  private val props: PaymentEngineProperties.CreatePaymentProperties
) : (EmoneyWorkflowOutput) -> WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput> {
  override fun invoke(
    workflowOutput: EmoneyWorkflowOutput
  ): WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput> {

    // The when is used as an expression with no else branch, so adding an EmoneyWorkflowOutput
    // subtype fails to compile until it is mapped here.
    return when (workflowOutput) {
      is EmoneyWorkflowOutput.CheckBalanceComplete -> {
        engine.actionFactory.completeCheckBalance()
      }
      is EmoneyWorkflowOutput.CheckBalanceCancel -> {
        engine.actionFactory.cancelCheckBalance()
      }
      is EmoneyWorkflowOutput.PaymentProcessingComplete -> {
        // Keeps the payment's own remaining balance when present and falls back to the balance
        // reported with the output; a null payment balance takes the output's value.
        val payment: Payment =
          workflowOutput.payment.buildUpon()
            .remainingBalance(
                workflowOutput.payment.remainingBalance ?: workflowOutput.remainingBalance)
            .build()

        engine.actionFactory.finishSuccessfulEmoneyPayment(payment)
      }
      is EmoneyWorkflowOutput.PaymentProcessingCompleteWithoutDetails -> {

        // No payment details came back, so the payment is built from the known
        // amount and location.
        val payment: Payment =
          Payment.OnlinePayment.Builder(
                  workflowOutput.paymentId,
                  amountMoney,
                  Payment.Status.COMPLETED,
                  props.apiParameters.locationId ?: "",
                  Payment.SourceType.CARD
              )
              .remainingBalance(workflowOutput.remainingBalance)
              .build()

        // Both success branches finish through the same action, so detailed and rebuilt payments
        // reach the engine alike.
        engine.actionFactory.finishSuccessfulEmoneyPayment(payment)
      }
      is EmoneyWorkflowOutput.PaymentProcessingReaderCancel -> {
        // A cancel coming from the reader maps to the plain user-canceled reason, with no error
        // reason attached.
        engine.actionFactory.cancelPayment(CanceledReason.UserCanceled)
      }
      is EmoneyWorkflowOutput.PaymentProcessingUserCanceledRetryableError -> {
        // The error reason travels into the cancel reason, keeping a cancel after a retryable
        // error distinct from one after a fatal error.
        engine.actionFactory.cancelPayment(
            CanceledReason.EmoneyUserCanceledAfterRetryableError(workflowOutput.reason))
      }
      is EmoneyWorkflowOutput.PaymentProcessingUserCanceledFatalError -> {
        engine.actionFactory.cancelPayment(
            CanceledReason.EmoneyUserCanceledAfterFatalError(workflowOutput.reason))
      }
      is EmoneyWorkflowOutput.PaymentProcessingFailure -> {
        // Processing failures are handed to the engine's create-payment proposal failure handling
        // rather than turned into an action here.
        engine.handleCreatePaymentProposalFailure(workflowOutput.failure)
      }
      is EmoneyWorkflowOutput.PaymentInteractionError.ErrorStartingTmnInteraction -> {
        engine.handleErrorStartingInteractionReason(workflowOutput.reason)
      }
      is EmoneyWorkflowOutput.PaymentInteractionError.ReaderBecameUnavailableForTmn -> {
        val reason = workflowOutput.reason
        // Every loss of the reader is reported as card-reader-removed; the error code is the
        // reason's class simple name upper-cased with Locale.ROOT, so it doesn't vary with device
        // locale, and the detail keeps the unchanged name.
        engine.actionFactory.showFatalError(
            FatalErrorReason.ReaderFatalErrorReason.CardReaderRemoved,
            listOf(
                ErrorDetails(
                    "CARDREADER",
                    reason::class.java.simpleName.uppercase(Locale.ROOT),
                    reason::class.java.simpleName)))
      }
    }
  }
}
