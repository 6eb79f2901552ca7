/*
 * Gives the balance-check child its contract. It takes the card brand and an interaction its
 * parent already started, renders the payment engine's screens, and ends by canceling, completing
 * or asking for a restart. On a restart the parent starts a new reader interaction and renders a
 * new child under a new key, so this child's states begin again from WaitingForTapBalance.
 */
package com.squareup.sdk.mobilepayments.payment.emoney.checkbalance

import com.squareup.cdx.payment.TmnPaymentInteraction
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyFatalError.EmoneyFatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyRetryableError.EmoneyRetryableErrorReason
import com.squareup.workflow1.Workflow

/** Reads an e-money card's balance on the reader. */
internal interface EmoneyCheckBalanceWorkflow :
  Workflow<EmoneyCheckBalanceInput, EmoneyCheckBalanceOutput, PaymentEngineRendering>

/**
 * The parent also watches this interaction's events, to fail the request when the interaction
 * could not start.
 */
data class EmoneyCheckBalanceInput(val brand: Card.Brand, val tmnPaymentInteraction: TmnPaymentInteraction)

internal sealed class EmoneyCheckBalanceState {
  data object WaitingForTapBalance : EmoneyCheckBalanceState()

  sealed class CheckingBalance : EmoneyCheckBalanceState() {
    data object NoAuthOrReaderResponse : CheckingBalance()
  }

  data class CheckBalanceComplete(val balance: Money) : EmoneyCheckBalanceState()
  data class CheckBalanceRetryableError(val errorReason: EmoneyRetryableErrorReason) : EmoneyCheckBalanceState()
  data class CheckBalanceFatalError(val errorReason: EmoneyFatalErrorReason) : EmoneyCheckBalanceState()
  data class WaitingForRetap(val errorReason: EmoneyRetryableErrorReason) : EmoneyCheckBalanceState()
  data object ReaderDisconnected : EmoneyCheckBalanceState()
}

/**
 * The parent maps each case to one step: Canceled becomes a user cancel, Complete becomes
 * BalanceChecked, and RestartRequested starts a new attempt.
 */
sealed class EmoneyCheckBalanceOutput {
  data object Canceled : EmoneyCheckBalanceOutput()
  data object Complete : EmoneyCheckBalanceOutput()
  data object RestartRequested : EmoneyCheckBalanceOutput()
}
