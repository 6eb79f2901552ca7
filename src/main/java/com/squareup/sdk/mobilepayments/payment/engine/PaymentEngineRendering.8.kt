package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreader.CardInfo
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters

/**
 * Sealed, so a Kotlin `when` over renderings must handle every subclass declared here or it fails
 * to compile.
 */
sealed class PaymentEngineRendering {

  data class ApplicationSelectionInProgress(
    val options: List<String>,
    val cancelHandler: () -> Unit,
    val selectionHandler: (Int) -> Unit
  ) : PaymentEngineRendering() {
    /**
     * Empty, so no other payment method is offered while this step is showing; every step in this
     * file does the same.
     */
    override val alternateMethods: List<PaymentMethod> = emptyList()
  }

  data class AccountSelectionInProgress(
    val options: List<AccountType>,
    val cancelHandler: () -> Unit,
    val selectionHandler: (Int) -> Unit
  ) : PaymentEngineRendering() {
    enum class AccountType { DEFAULT, SAVINGS, DEBIT, CREDIT }

    override val alternateMethods: List<PaymentMethod> = emptyList()
  }

  /**
   * cardInfo is nullable, so the PIN screen must render without card details.
   */
  data class PinEntryInProgress(
    val cardInfo: CardInfo?,
    val cancelHandler: () -> Unit,
    val clearHandler: () -> Unit,
    val digitHandler: (Int) -> Unit,
    val submitHandler: () -> Unit,
    val finalPinAttempt: Boolean
  ) : PaymentEngineRendering() {
    override val alternateMethods: List<PaymentMethod> = emptyList()
  }

  data class EbtAccountTypeEntryInProgress(
    val cancelHandler: () -> Unit,
    val selectionHandler: (Int) -> Unit,
    val ebtAccountType: List<CreatePaymentParameters.EbtAccountType>
  ) : PaymentEngineRendering() {
    override val alternateMethods: List<PaymentMethod> = emptyList()
  }
}
