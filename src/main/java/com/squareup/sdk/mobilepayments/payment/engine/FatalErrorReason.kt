package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cdx.payment.PaymentInteractionEvent
import com.squareup.container.Loggable
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.services.payment.PaymentError

/**
 * Provides info about the cause of a fatal error in a payment engine.
 */
internal sealed class FatalErrorReason : Loggable {
  /**
   * Logs only the simple class name, so payloads such as a PaymentError or customer ids are left
   * out of log output unless a subclass overrides this. For example, DeclinedByServer logs as
   * "DeclinedByServer", whatever error it holds.
   */
  override fun toLogString(): String {
    return this.javaClass.simpleName
  }

  /**
   * Fatal errors from the reader:
   * - The card reader was removed from the device while the payment flow is still ongoing.
   * - The payment was canceled by the reader.
   * - A gift card was used where it is not allowed.
   * - A chip card was swiped.
   * - The embedded reader limit is exceeded.
   */
  sealed class ReaderFatalErrorReason : FatalErrorReason() {
    data object CardReaderRemoved : ReaderFatalErrorReason()
    data object GiftCardNotAllowed : ReaderFatalErrorReason()
    data object ChipCardSwiped : ReaderFatalErrorReason()
    data object EmbeddedCardReaderLimitExceeded : ReaderFatalErrorReason()
    data class CanceledByReader(
      val terminatedReason: PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason
    ) : ReaderFatalErrorReason() {
      /**
       * Appends the terminated reason to the base name, giving "CanceledByReader[terminatedReason:
       * <reason>]". This is the only subtype whose log string shows its payload.
       */
      override fun toLogString(): String {
        return "${super.toLogString()}[terminatedReason: $terminatedReason]"
      }
    }
  }

  /**
   * Fatal errors from the server:
   * - The merchant's payment was declined by the server.
   * - The merchant does not have the required level of permissions to take this action.
   * - The payment was declined because of insufficient funds.
   * - The session expired.
   * - The location is invalid.
   * - The card has to be inserted.
   */
  sealed class ServerFatalErrorReason : FatalErrorReason() {
    data class DeclinedByServer(val error: PaymentError) : ServerFatalErrorReason()
    data class InsufficientFunds(val error: PaymentError) : ServerFatalErrorReason()
    data object SessionExpired : ServerFatalErrorReason()
    data class PaymentAccountAuthorizationError(val error: PaymentError) :
      ServerFatalErrorReason()

    data class InvalidLocationError(val error: PaymentError) : ServerFatalErrorReason()
    data class InsertionRequiredError(val error: PaymentError) : ServerFatalErrorReason()

    /** The e-money card lacks the funds; the buyer sees [buyerMessage] and the balance left. */
    data class DeclinedByTmn(
      val buyerMessage: String?,
      val remainingBalance: Money?,
      val amount: Money
    ) : ServerFatalErrorReason()

    /** The e-money (TMN) server failed the payment for good. */
    data class TmnFailed(
      val tmnErrorCode: String,
      val wxpErrorCode: String?,
      val developerErrorMessage: String,
      val buyerMessage: String?,
      val amount: Money
    ) : ServerFatalErrorReason()
  }

  /** Client fatal errors.
   *
   * Examples:
   * - the feature is not activated
   * - the device does not have a network connection
   * - the payment customer id is different from the one in the trigger
   */
  sealed class ClientFatalErrorReason : FatalErrorReason() {

    /**
     * Either id may be null. Since this is a data class, two instances are equal only when both
     * ids match, nulls included.
     */
    data class CustomerIdMismatch(
      val propsCustomerId: String?,
      val triggerCustomerId: String?
    ) :
      ClientFatalErrorReason()

    data class InvalidPaymentSource(val source: String) : ClientFatalErrorReason()
    data class InvalidRequestError(val error: PaymentError?) : ClientFatalErrorReason()
    data class FeatureIsNotActivated(val error: PaymentError?) : ClientFatalErrorReason()
    /**
     * This object extends FatalErrorReason directly even though it is nested here. A `when` or
     * type check on ClientFatalErrorReason will not match it, so it must be handled as its own
     * top-level case.
     */
    data object InvalidHieroglyphKey : FatalErrorReason()
    data object NoNetwork : ClientFatalErrorReason()
    /**
     * Sealed, so a `when` over OfflineReason must cover every offline case listed below.
     */
    sealed class OfflineReason : ClientFatalErrorReason() {
      data object MerchantNotOptedIntoOfflineProcessing : OfflineReason()
      data object TransactionAmountOfflineLimitExceeded : OfflineReason()
      data object TotalStoredAmountOfflineLimitExceeded : OfflineReason()
      data object TotalStoredAmountOfflineUnknown : OfflineReason()
      data class OfflineStorageFailed(
        val reason: String
      ) : OfflineReason()

      /**
       * Only "EncryptionFailed" reaches the log string. The nested reason is dropped there and
       * must be read from the property.
       */
      data class EncryptionFailed(val reason: EncryptionErrorReason) : OfflineReason() {
        /** Reasons why encryption of an offline payment request can fail. */
        sealed class EncryptionErrorReason {
          /** The creator credential is missing. */
          data object MissingCreatorCredential : EncryptionErrorReason()

          /** The access token is missing. */
          data object MissingAccessToken : EncryptionErrorReason()

          /** The merchant authorization code is missing. */
          data object MissingMerchantAuthCode : EncryptionErrorReason()

          /** The encryption token is missing. */
          data object MissingEncryptionToken : EncryptionErrorReason()

          /** Serialization of the request failed. */
          data object SerializationFailed : EncryptionErrorReason()

          /** Invalid inputs provided to the encryption. */
          data object InvalidInput : EncryptionErrorReason()
        }
      }
    }
  }

  /**
   * EBT errors.
   */
  sealed class EbtFatalErrorReason : FatalErrorReason() {
    data object EbtKeyDenied : EbtFatalErrorReason()
    data object EbtPaymentIsNotSupportedOnTheDevice : EbtFatalErrorReason()
  }

  /**
   * QR code scan errors.
   */
  sealed class QrScanFatalErrorReason : FatalErrorReason() {
    data class LoadQrImageFailed(
      val reason: QrCodeHelper.QrCodeResponse.Failure.QrCodeErrorReason
    ) : QrScanFatalErrorReason()
    data object QrCodeExpired : QrScanFatalErrorReason()
  }
}
