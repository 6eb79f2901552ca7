package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.lcr.CrAudioVisualId

/** Inputs for the reader's payment feature. */
sealed class PaymentFeatureMessage : ReaderInput {
  /** Sets up the payment feature for the merchant's category code and currency (ISO 4217 number). */
  data class InitializePaymentFeature(val mcc: Int, val currencyCode: Int) : PaymentFeatureMessage()
  data class SelectApplication(val application: EmvApplication) : PaymentFeatureMessage()
  data class SelectAccountType(val accountType: PaymentAccountType) : PaymentFeatureMessage()

  /** Hands the issuer's authorization response (ARPC) to the card. */
  data class ProcessARPC(val data: List<Byte>) : PaymentFeatureMessage()
  object CancelPayment : PaymentFeatureMessage()

  /** Starts an EMV payment of [amountAuthorized]; the card is dipped, tapped or swiped next. */
  data class StartEmvPaymentInteraction(val amountAuthorized: Long, val currentTimeMillis: Long) : PaymentFeatureMessage()

  /** Starts an EMV payment to be approved offline and forwarded later. */
  data class StartStoreAndForwardEmvPaymentInteraction(val amountAuthorized: Long, val currentTimeMillis: Long) :
    PaymentFeatureMessage()

  /** Asks whether the reader takes e-money (TMN) taps; answered with [PaymentFeatureOutput.TmnPaymentFeatureOutput.OnTmnSupport]. */
  object RequestTmnSupport : PaymentFeatureMessage()

  /** Starts an e-money (TMN) transaction with a [brand] card: a balance check when [amount] is null, else a payment. */
  data class StartTmnTransaction(val brand: String, val amount: Long?, val transactionId: String) : PaymentFeatureMessage()

  /** Hands the e-money server's answer to the running TMN transaction. */
  data class ProcessTmnServerResponse(val data: List<Byte>) : PaymentFeatureMessage()
  object CancelTmnTransaction : PaymentFeatureMessage()
}

/** What the reader's payment feature reports. */
sealed class PaymentFeatureOutput : ReaderOutput {
  /** The reader's answer to a [PaymentFeatureMessage]. */
  data class PaymentFeatureResult(
    val message: PaymentFeatureMessage,
    val paymentResult: PaymentResult,
  ) : PaymentFeatureOutput()

  enum class PaymentResult { Success, CallUnexpected }

  /** What the reader asks the buyer to do with the card. */
  enum class CardAction { None, InsertCard, ReinsertCard, RequestTap, SwipeAgain }

  /** Progress of an e-money (TMN) transaction. */
  sealed class TmnPaymentFeatureOutput : PaymentFeatureOutput() {
    data class OnTmnSupport(val supported: Boolean) : TmnPaymentFeatureOutput()

    /** The reader asks to show [message]; [balance] is in the currency ([currencyCode], ISO 4217 number) the feature runs in. */
    data class OnTmnDisplayRequest(val message: TmnMessage, val balance: Long?, val currencyCode: Int) : TmnPaymentFeatureOutput()

    /** A message of the reader for the e-money server. */
    data class OnTmnServerRequest(val data: List<Byte>) : TmnPaymentFeatureOutput()
    object OnTmnWriteStarted : TmnPaymentFeatureOutput()

    /** The card write was not confirmed; tapping the card again tells how it ended. */
    object OnTmnWriteUnconfirmed : TmnPaymentFeatureOutput()
    data class OnTmnComplete(val result: TmnTransactionResult) : TmnPaymentFeatureOutput()
    object OnTmnCanceled : TmnPaymentFeatureOutput()
  }

  /** Progress of an EMV payment interaction. */
  sealed class EmvPaymentFeatureOutput : PaymentFeatureOutput() {
    data class OnCardPresenceChanged(val present: Boolean) : EmvPaymentFeatureOutput()

    data class OnCardActionRequired(
      val cardAction: CardAction,
      val stdMsg: StandardPaymentMessage,
    ) : EmvPaymentFeatureOutput()

    data class OnAccountSelectionRequired(
      val accountTypes: List<PaymentAccountType>,
      val languagePrefs: List<String>,
      val applicationId: String,
    ) : EmvPaymentFeatureOutput()

    data class OnApplicationSelectionRequired(val applications: List<EmvApplication>) : EmvPaymentFeatureOutput()

    data class OnPaymentComplete(
      val paymentData: List<Byte>,
      val approvedOffline: Boolean,
      val cardAction: CardAction,
      val cardDescription: CardDescription?,
      val stdMsg: StandardPaymentMessage,
      val onPaymentCompleteResult: OnPaymentCompleteResult,
    ) : EmvPaymentFeatureOutput()

    data class OnEmvAuthRequest(
      val requestData: List<Byte>,
      val cardPresenceRequired: Boolean,
      val cardDescription: CardDescription,
    ) : EmvPaymentFeatureOutput()

    data class OnContactlessEmvAuthRequest(
      val requestData: List<Byte>,
      val cardPresenceRequired: Boolean,
      val cardDescription: CardDescription,
    ) : EmvPaymentFeatureOutput()

    data class OnSwipePassthrough(
      val swipeData: List<Byte>,
      val cardDescription: CardDescription,
    ) : EmvPaymentFeatureOutput()

    data class OnCardholderNameReceived(val cardholderName: String) : EmvPaymentFeatureOutput()

    data class OnAudioVisualRequest(val audioVisualId: CrAudioVisualId) : EmvPaymentFeatureOutput()

    /** A value-added-service (loyalty pass) exchange with the buyer's wallet. */
    class OnVasResponse(
      val vasProtocol: VasProtocol,
      val loyaltyResult: VasLoyaltyResult,
      val merchantLoyaltyData: ByteArray,
      val buyerLoyaltyData: ByteArray,
      val finished: Boolean,
    ) : EmvPaymentFeatureOutput()

    enum class OnPaymentCompleteResult {
      SuccessIccApprove, SuccessIccApproveWithSignature, Terminated, FailureIccDecline,
      FailureIccReverse, TimedOut, SuccessMagstripeSchemeFallback,
      SuccessMagstripeTechnicalFallback, SuccessMagstripe
    }

    /** The standard EMV message the reader shows with an action or result. */
    enum class StandardPaymentMessage { None, Declined, CallYourBank, TryAgain, NotAccepted }

    enum class VasProtocol { VasProtocolFull, VasProtocolUrl }

    enum class VasLoyaltyResult { VasSuccess, VasDataNotFound }
  }
}
