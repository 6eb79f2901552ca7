/*
 * Models the payment methods offered besides reading a card, as a sealed hierarchy whose
 * subclasses each pair a string-resource label and a tag with a callback typed for the data that
 * method collects. Each constructor narrows the tag parameter to its own tag type, so a method
 * cannot be built with another method's tag. Tags form a separate sealed tree that callers can
 * match exhaustively.
 */
package com.squareup.sdk.mobilepayments.firstparty.payment

import androidx.annotation.StringRes

import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.sdk.mobilepayments.payment.AdditionalPaymentMethod
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.ExternalPaymentDetails
import com.squareup.sdk.mobilepayments.payment.Money

/**
 * Internal counterpart of [AdditionalPaymentMethod], with strongly-typed triggers.
 */
internal sealed class InternalAlternatePaymentMethod(
  @StringRes
  val label: Int,
  val tag: InternalPaymentMethodTag,
) {
  /**
   * Nested sealed groups let the two QR tags, or the manual card tag, be matched as one family or
   * singly.
   */
  sealed class InternalPaymentMethodTag {
    sealed class ManualEntryMethodTag : InternalPaymentMethodTag() {
      data object ManualCreditCardTag : ManualEntryMethodTag()
    }
    data object ManualEntryAuthorizationMethodTag : InternalPaymentMethodTag()

    sealed class QrScanMethodTag : InternalPaymentMethodTag() {
      data object PayPayQrTag : QrScanMethodTag()
      data object CashAppQrTag : QrScanMethodTag()
    }
    data object QrScanAuthorizationMethodTag : InternalPaymentMethodTag()

    data object CashEntryMethodTag : InternalPaymentMethodTag()

    data object ExternalEntryMethodTag : InternalPaymentMethodTag()

    data object CardOnFileEntryMethodTag : InternalPaymentMethodTag()

    data object HouseAccountEntryMethodTag : InternalPaymentMethodTag()
  }

  class ManualEntryMethod(
    label: Int,
    tag: InternalPaymentMethodTag.ManualEntryMethodTag,
    val trigger: () -> Unit,
  ) : InternalAlternatePaymentMethod(label, tag) {
    /**
     * A var with a private setter that nothing here assigns, so it stays false.
     */
    override var availableOffline: Boolean = false
      private set
  }

  /**
   * Trigger receives the entered Card along with a byte array.
   */
  class ManualEntryAuthorizationMethod(
    label: Int,
    tag: InternalPaymentMethodTag.ManualEntryAuthorizationMethodTag,
    val trigger: (Card, ByteArray) -> Unit,
  ) : InternalAlternatePaymentMethod(label, tag) {
    override var availableOffline: Boolean = false
      private set
  }

  /**
   * Tag may be either QR subtype; the trigger is handed a public method Type.
   */
  class QrScanMethod(
    label: Int,
    tag: InternalPaymentMethodTag.QrScanMethodTag,
    val trigger: (AdditionalPaymentMethod.Type) -> Unit,
  ) : InternalAlternatePaymentMethod(label, tag) {
    override var availableOffline: Boolean = false
      private set
  }

  class QrScanAuthorizationMethod(
    label: Int,
    tag: InternalPaymentMethodTag.QrScanAuthorizationMethodTag,
    val trigger: (PushPaymentBuyer) -> Unit,
  ) : InternalAlternatePaymentMethod(label, tag) {
    override var availableOffline: Boolean = false
      private set
  }

  /**
   * Trigger receives the cash amount as Money.
   */
  class CashEntryMethod(
    label: Int,
    tag: InternalPaymentMethodTag.CashEntryMethodTag,
    val trigger: (Money) -> Unit,
  ) : InternalAlternatePaymentMethod(label, tag) {
    override val availableOffline: Boolean = true
  }

  class ExternalEntryMethod(
    label: Int,
    tag: InternalPaymentMethodTag.ExternalEntryMethodTag,
    val trigger: (ExternalPaymentDetails) -> Unit,
  ) : InternalAlternatePaymentMethod(label, tag) {
    override val availableOffline: Boolean = true
  }

  /**
   * Both string arguments share one type, so swapping them at a call site still compiles; house
   * accounts use the same shape.
   */
  class CardOnFileEntryMethod(
    label: Int,
    tag: InternalPaymentMethodTag.CardOnFileEntryMethodTag,
    val trigger: (String, String) -> Unit,
  ) : InternalAlternatePaymentMethod(label, tag) {
    override var availableOffline: Boolean = false
      private set
  }

  class HouseAccountEntryMethod(
    label: Int,
    tag: InternalPaymentMethodTag.HouseAccountEntryMethodTag,
    val trigger: (String, String) -> Unit,
  ) : InternalAlternatePaymentMethod(label, tag) {
    override var availableOffline: Boolean = false
      private set
  }

  /**
   * Only cash and external entry report true, as constants; every other subclass reports false.
   */
  abstract val availableOffline: Boolean
}
