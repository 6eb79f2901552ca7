/*
 * Carries the inputs of a create-payment call: the host's PaymentParameters, attribution,
 * card-present options, an optional card surcharge and one SourceDataParameters describing the
 * payment source. SourceDataParameters has a private constructor, so its companion factories are
 * the only way to build one; each factory fills the fields for its input method and leaves the
 * rest null. CreatePaymentParameters is a data class but SourceDataParameters is not, so two
 * otherwise equal requests compare equal only when they share the same source object.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.posencryption.HieroglyphPinData
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentAttribution
import com.squareup.sdk.mobilepayments.payment.ExternalPaymentDetails
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.PaymentParameters

/** Everything a create-payment call sends: the host's parameters plus where the money comes from. */
data class CreatePaymentParameters(
  val processOffline: Boolean,
  val apiParameters: PaymentParameters,
  val attribution: PaymentAttribution,
  val cardPresentOptions: CardPresentOptions,
  val sourceDataParameters: SourceDataParameters,
  val cardSurcharge: Money? = null
) {
  /** Whether a chip reader could have read the card, and why a swipe was taken instead. */
  data class CardPresentOptions(val emvReadersReady: Boolean, val fallbackType: FallbackType)

  enum class FallbackType { NONE, SCHEME, TECHNICAL }

  enum class EbtAccountType { EBT_FOOD, EBT_CASH, EBT_WIC }

  /** The payment source; only the fields of its input method are set. */
  class SourceDataParameters private constructor(
    val inputMethod: InputMethod,
    val readerType: ReaderType? = null,
    val data: ByteArray? = null,
    val pin: HieroglyphPinData? = null,
    val ebtAccountType: EbtAccountType? = null,
    val encryptedPanData: ByteArray? = null,
    val buyerSuppliedMoney: Money? = null,
    val externalPaymentDetails: ExternalPaymentDetails? = null,
    val sourceId: String? = null
  ) {
    companion object {
      /**
       * Only this factory sets ebtAccountType; the PIN data and ebtAccountType may both be null,
       * as in a non-EBT swipe without a PIN.
       */
      fun forSwipe(
        cardBytes: ByteArray,
        readerType: ReaderType,
        encryptedPinData: HieroglyphPinData?,
        ebtAccountType: EbtAccountType?
      ) = SourceDataParameters(
        InputMethod.SWIPE, readerType, cardBytes, encryptedPinData, ebtAccountType
      )

      /**
       * Unlike the other factories, this one lets the caller choose the input method.
       * encryptedPanData is passed by name because it comes after ebtAccountType, which stays
       * null.
       */
      fun forEmv(
        inputMethod: InputMethod,
        cardBytes: ByteArray,
        readerType: ReaderType,
        encryptedPanData: ByteArray?,
        encryptedPinData: HieroglyphPinData?
      ) = SourceDataParameters(
        inputMethod, readerType, cardBytes, encryptedPinData, encryptedPanData = encryptedPanData
      )

      fun forManualEntry(cardBytes: ByteArray) =
        SourceDataParameters(InputMethod.MANUAL_ENTRY, data = cardBytes)

      fun forCash(buyerSuppliedMoney: Money) =
        SourceDataParameters(InputMethod.CASH, buyerSuppliedMoney = buyerSuppliedMoney)

      fun forExternal(externalPaymentDetails: ExternalPaymentDetails) =
        SourceDataParameters(InputMethod.EXTERNAL, externalPaymentDetails = externalPaymentDetails)

      /**
       * Card-on-file, house account and QR scan all put their identifier in sourceId, so
       * inputMethod is the only field that tells them apart.
       */
      fun forCardOnFile(cardId: String) =
        SourceDataParameters(InputMethod.CARD_ON_FILE, sourceId = cardId)

      fun forHouseAccount(paymentSourceToken: String) =
        SourceDataParameters(InputMethod.SQUARE_ACCOUNT, sourceId = paymentSourceToken)

      fun forQrScan(qrPaymentData: QrPaymentData) =
        SourceDataParameters(InputMethod.QR_SCAN, sourceId = qrPaymentData.sourceId)
    }
  }
}

/** The payment source a buyer's scanned QR code stands for. */
data class QrPaymentData(val sourceId: String)
