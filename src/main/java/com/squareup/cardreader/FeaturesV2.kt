/*
 * Turns reader inputs into calls on the reader library's native interfaces, and turns the
 * library's callbacks into outputs for the point of sale. Each feature handles its own message
 * type in handleMessage, and features with no native work answer every input with
 * ReaderOutput.Success. The system, tamper and payment features keep a native handle that their
 * initialize message sets and later inputs dereference with !!, so that message has to come first
 * or those inputs throw NullPointerException. Call results go back as the return value and, in
 * some features, also through posSender; callback results reach the point of sale only through
 * posSender.
 */
package com.squareup.cardreader

import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput
import com.squareup.cardreader.PaymentFeatureOutput.PaymentFeatureResult
import com.squareup.cardreader.PaymentFeatureOutput.PaymentResult
import com.squareup.cardreader.PaymentFeatureOutput.TmnPaymentFeatureOutput
import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.SecureSessionFeatureOutput.SecureSessionFeatureResult.Failure
import com.squareup.cardreader.SecureSessionFeatureOutput.SecureSessionFeatureResult.Success
import com.squareup.cardreader.lcr.CrPaymentCallResult
import com.squareup.cardreader.lcr.CrSecureSessionResult
import com.squareup.cardreader.lcr.CrSystemResult
import com.squareup.cardreader.lcr.PaymentFeatureNativeInterface
import com.squareup.cardreader.lcr.PresentedCard
import com.squareup.cardreader.lcr.SWIGTYPE_p_cr_comms_backend_api_t
import com.squareup.cardreader.lcr.SecureSessionFeatureNativeInterface
import com.squareup.cardreader.lcr.SWIGTYPE_p_cr_payment_t
import com.squareup.cardreader.lcr.SWIGTYPE_p_cr_system_t
import com.squareup.cardreader.lcr.SWIGTYPE_p_cr_tamper_t
import com.squareup.cardreader.lcr.SWIGTYPE_p_crs_timer_t
import com.squareup.cardreader.lcr.SystemFeatureNativeInterface
import com.squareup.cardreader.lcr.TamperFeatureNativeInterface
import com.squareup.cardreader.lcr.TmnPaymentNativeInterface
import com.squareup.cardreader.lcr.UserInteractionFeatureNativeInterface

// The reader inputs that only the features below take.
sealed class BleBackendMessage : ReaderInput
sealed class UsbBackendMessage : ReaderInput
sealed class LocalSecureSessionFeature : ReaderInput
sealed class X2SystemFeatureMessage : ReaderInput
sealed class LocalFirmwareUpdateBuilderMessage : ReaderInput
sealed class TransportSecurityFeatureMessage : ReaderInput

/** A feature with nothing to set up in the reader library: every input it takes succeeds. */
open class SimpleFeatureV2<M : ReaderInput> : ReaderMessageHandler<M, Any, ReaderOutput>, CanReset {
  /**
   * The input itself is wrapped in the success output, so the caller can tell which input was
   * answered.
   */
  override fun handleMessage(message: M, context: Any?): ReaderOutput = ReaderOutput.Success(message)

  /**
   * Holds no state, so there is nothing to clear.
   */
  override fun resetIfInitialized() = Unit
}

/**
 * These subclasses add nothing: each input of their message type is answered with success and
 * reaches no native code.
 */
class X2SystemFeatureV2 : SimpleFeatureV2<X2SystemFeatureMessage>()
class EventLogFeatureV2 : SimpleFeatureV2<EventLogFeatureMessage>()
class SecureSessionRevocationFeatureV2 : SimpleFeatureV2<LocalSecureSessionFeature>()
class CoreDumpFeatureV2 : SimpleFeatureV2<CoreDumpFeatureMessage>()

/** Identify: the reader blinks its lights. */
class UserInteractionFeatureV2(private val native: UserInteractionFeatureNativeInterface) :
  SimpleFeatureV2<UserInteractionFeatureMessage>() {
  override fun handleMessage(message: UserInteractionFeatureMessage, context: Any?): ReaderOutput {
    // Only IdentifyReader triggers the native call; any other user-interaction input is just
    // answered with success by the parent.
    if (message == UserInteractionFeatureMessage.IdentifyReader) native.cr_userinteraction_identify_reader()
    return super.handleMessage(message, context)
  }
}

/**
 * Like the subclasses above: success for every input, no native call.
 */
class SecureTouchFeatureV2 : SimpleFeatureV2<SecureTouchFeatureMessage>()
class LocalFirmwareUpdateBuilderFeature : SimpleFeatureV2<LocalFirmwareUpdateBuilderMessage>()
class RealTransportSecurityFeature : SimpleFeatureV2<TransportSecurityFeatureMessage>()

/**
 * The reader's secure session and PIN entry: each input goes to the reader library, whose result is the answer; the
 * reader's messages for the server, the session's outcome and its PIN requests are reported.
 */
class SecureSessionFeatureV2(
  private val posSender: SendsToPos<ReaderOutput>,
  private val cardreaderPointerProvider: CardreaderPointerProvider,
  private val native: SecureSessionFeatureNativeInterface,
) : SimpleFeatureV2<SecureSessionFeatureMessage>(), SecureSessionFeatureNativeInterface.Callback {
  override fun handleMessage(message: SecureSessionFeatureMessage, context: Any?): ReaderOutput {
    val result = when (message) {
      SecureSessionFeatureMessage.EstablishSecureSession -> {
        // Registers this object as the library's callback before establishing, so the messages for
        // the server and the session's outcome arrive through the callbacks below; each
        // EstablishSecureSession registers again.
        native.securesession_initialize(cardreaderPointerProvider.cardreaderPointer(), this)
        native.cr_securesession_establish()
      }
      is SecureSessionFeatureMessage.ProcessServerMessage -> native.cr_securesession_recv_server_message(message.message)
      is SecureSessionFeatureMessage.OnPinDigitEntered -> native.cr_securesession_pin_add_digit(message.digit)
      SecureSessionFeatureMessage.PinPadReset -> native.cr_securesession_pin_reset()
      SecureSessionFeatureMessage.SubmitPinBlock -> native.cr_securesession_pin_submit()
      SecureSessionFeatureMessage.OnPinBypass -> native.cr_securesession_pin_bypass()
    }
    // Any result other than CR_SECURESESSION_RESULT_SUCCESS counts as Failure, and the finer
    // result code is dropped.
    val answer = if (result == CrSecureSessionResult.CR_SECURESESSION_RESULT_SUCCESS) Success else Failure
    // The same result object is both sent to the point of sale and returned to the caller.
    return SecureSessionFeatureOutput.SecureSessionResult(message, answer).also(posSender::sendResponseToPos)
  }

  /**
   * The bytes the reader needs relayed to the server, passed on unchanged.
   */
  override fun onMessageForServer(message: ByteArray) =
    posSender.sendResponseToPos(SecureSessionFeatureOutput.OnMessageForServer(message))

  override fun onSecureSessionValid(offlineUntilMillis: Long) =
    posSender.sendResponseToPos(SecureSessionFeatureOutput.OnSecureSessionValid(offlineUntilMillis))

  override fun onSecureSessionInvalid() = posSender.sendResponseToPos(SecureSessionFeatureOutput.OnSecureSessionInvalid)

  /**
   * The card is reduced to its description before it leaves this class.
   */
  override fun onPinRequested(card: PresentedCard, canSkip: Boolean, finalPinAttempt: Boolean) =
    posSender.sendResponseToPos(SecureSessionFeatureOutput.OnPinRequested(card.description(), canSkip, finalPinAttempt))
}

/** The reader library's timers. */
class TimerApiV2 : TimerPointerProvider, CanReset {
  /**
   * Null until initialize, and null again after resetIfInitialized.
   */
  private var timer: SWIGTYPE_p_crs_timer_t? = null

  fun initialize() {
    // Each call replaces any earlier timer object.
    timer = SWIGTYPE_p_crs_timer_t()
  }

  /**
   * Throws IllegalStateException with "timer not initialized" when called before initialize or
   * after a reset.
   */
  override fun timerPointer() = checkNotNull(timer) { "timer not initialized" }

  override fun resetIfInitialized() {
    timer = null
  }
}

/** The transport (audio, Bluetooth LE, USB) the reader library talks to the reader over. */
class CardreaderBackend<M : ReaderInput> : SimpleFeatureV2<M>(), BackendPointerProvider {
  /**
   * Created with the backend and kept for its lifetime, so every backendPointer call returns the
   * same object.
   */
  private val backend = SWIGTYPE_p_cr_comms_backend_api_t()

  override fun backendPointer() = backend
}

/** Serial number, firmware version and firmware feature flags. */
class SystemFeatureV2(
  private val posSender: SendsToPos<ReaderOutput>,
  private val cardreaderPointerProvider: CardreaderPointerProvider,
  private val native: SystemFeatureNativeInterface,
) : SimpleFeatureV2<SystemFeatureMessage>(), SystemFeatureNativeInterface.Callback {
  /**
   * The handle returned by system_initialize; null until InitializeSystemFeature has been handled.
   */
  private var system: SWIGTYPE_p_cr_system_t? = null

  override fun handleMessage(message: SystemFeatureMessage, context: Any?): ReaderOutput {
    when (message) {
      SystemFeatureMessage.InitializeSystemFeature ->
        system = native.system_initialize(cardreaderPointerProvider.cardreaderPointer(), this)
      // This only starts the read: the serial number and firmware version come back later through
      // the callbacks below, while this input is answered with success at once.
      SystemFeatureMessage.RequestSystemInfo -> native.cr_system_read_system_info(system!!)
      is SystemFeatureMessage.SetFeatureFlags -> {
        // any stops at the first flag the library rejects, so later flags are not sent. For
        // example, flags a (accepted), b (rejected) and c give two native calls and
        // FeatureFlagsFailed. An empty flag set makes no calls and gives FeatureFlagsSuccess.
        val failed = message.flags.any { (name, enabled) ->
          native.system_set_reader_feature_flag(system!!, name, if (enabled) 1 else 0) != CrSystemResult.CR_SYSTEM_RESULT_SUCCESS
        }
        // This outcome is sent to the point of sale and returned, instead of the plain success
        // that the other inputs get.
        return (if (failed) SystemFeatureOutput.FeatureFlagsFailed else SystemFeatureOutput.FeatureFlagsSuccess)
          .also(posSender::sendResponseToPos)
      }
    }
    return ReaderOutput.Success(message)
  }

  override fun onHardwareSerialNumberReceived(serialNumber: String) =
    posSender.sendResponseToPos(SystemFeatureOutput.HardwareSerialNumberReceived(serialNumber))

  override fun onFirmwareVersionReceived(firmwareVersion: String) =
    posSender.sendResponseToPos(SystemFeatureOutput.FirmwareVersionReceived(firmwareVersion))
}

/** The reader's tamper status and data. */
class TamperFeatureV2(
  private val posSender: SendsToPos<ReaderOutput>,
  private val cardreaderPointerProvider: CardreaderPointerProvider,
  private val native: TamperFeatureNativeInterface,
) : SimpleFeatureV2<TamperFeatureMessage>(), TamperFeatureNativeInterface.Callback {
  /**
   * Null until InitializeTamperFeature; the other tamper inputs throw NullPointerException before
   * it.
   */
  private var tamper: SWIGTYPE_p_cr_tamper_t? = null

  override fun handleMessage(message: TamperFeatureMessage, context: Any?): ReaderOutput {
    when (message) {
      TamperFeatureMessage.InitializeTamperFeature ->
        tamper = native.tamper_initialize(cardreaderPointerProvider.cardreaderPointer(), this)
      // Status and data arrive later through onTamperStatus and onTamperData; the input itself is
      // answered with success.
      TamperFeatureMessage.RequestTamperStatus -> native.cr_tamper_get_tamper_status(tamper!!)
      TamperFeatureMessage.RequestTamperData -> native.cr_tamper_get_tamper_data(tamper!!)
      TamperFeatureMessage.ClearFlaggedStatus -> native.cr_tamper_reset_tag(tamper!!)
    }
    return ReaderOutput.Success(message)
  }

  /**
   * status is an index into the TamperStatus entries in declaration order; a value outside them
   * throws IndexOutOfBoundsException.
   */
  override fun onTamperStatus(status: Int) =
    posSender.sendResponseToPos(TamperFeatureOutput.OnTamperStatus(TamperFeatureOutput.TamperStatus.entries[status]))

  override fun onTamperData(data: ByteArray) = posSender.sendResponseToPos(TamperFeatureOutput.OnTamperData(data))
}

/**
 * EMV and e-money (TMN) payments: starts, authorizes and cancels them, and reports the card's steps. E-money
 * balances are reported in the currency the feature was set up with.
 */
class PaymentFeatureV2(
  private val posSender: SendsToPos<ReaderOutput>,
  private val cardreaderPointerProvider: CardreaderPointerProvider,
  private val native: PaymentFeatureNativeInterface,
) : SimpleFeatureV2<PaymentFeatureMessage>(), PaymentFeatureNativeInterface.Callback, TmnPaymentNativeInterface.Callback {
  /**
   * Set by InitializePaymentFeature; every other input dereferences it and throws
   * NullPointerException before that.
   */
  private var payment: SWIGTYPE_p_cr_payment_t? = null
  /**
   * The ISO 4217 number from InitializePaymentFeature, attached to each TMN display request; it is
   * 0 until then.
   */
  private var currencyCode = 0

  override fun handleMessage(message: PaymentFeatureMessage, context: Any?): ReaderOutput {
    val result = when (message) {
      is PaymentFeatureMessage.InitializePaymentFeature -> {
        payment = native.payment_initialize(cardreaderPointerProvider.cardreaderPointer(), this, message.mcc, message.currencyCode)
        // The e-money part is set up on the same payment handle, with this object as its callback
        // too.
        native.tmn_initialize(payment!!, this)
        currencyCode = message.currencyCode
        // Returns directly, so initialization produces no PaymentFeatureResult and sends nothing
        // to the point of sale.
        return ReaderOutput.Success(message)
      }
      PaymentFeatureMessage.RequestTmnSupport -> {
        // Support is reported as its own output, and the input gets a plain success rather than a
        // PaymentFeatureResult.
        posSender.sendResponseToPos(TmnPaymentFeatureOutput.OnTmnSupport(native.cr_payment_tmn_is_supported(payment!!)))
        return ReaderOutput.Success(message)
      }
      is PaymentFeatureMessage.StartTmnTransaction ->
        native.cr_payment_tmn_start_transaction(payment!!, message.brand, message.amount, message.transactionId)
      is PaymentFeatureMessage.ProcessTmnServerResponse ->
        native.cr_payment_tmn_process_server_response(payment!!, message.data.toByteArray())
      PaymentFeatureMessage.CancelTmnTransaction -> native.cr_payment_tmn_cancel_transaction(payment!!)
      is PaymentFeatureMessage.StartEmvPaymentInteraction ->
        native.cr_payment_start_payment(payment!!, message.amountAuthorized, message.currentTimeMillis)
      is PaymentFeatureMessage.StartStoreAndForwardEmvPaymentInteraction ->
        native.cr_payment_start_store_and_forward_payment(payment!!, message.amountAuthorized, message.currentTimeMillis)
      is PaymentFeatureMessage.ProcessARPC -> native.cr_payment_process_arpc(payment!!, message.data.toByteArray())
      PaymentFeatureMessage.CancelPayment -> native.cr_payment_cancel_payment(payment!!)
      is PaymentFeatureMessage.SelectApplication -> native.cr_payment_select_application(payment!!, message.application.label)
      is PaymentFeatureMessage.SelectAccountType -> native.cr_payment_select_account_type(payment!!, message.accountType.name)
    }
    // The native result maps by ordinal onto PaymentResult: ordinal 0 gives Success, 1 gives
    // CallUnexpected, and any higher ordinal throws IndexOutOfBoundsException.
    return PaymentFeatureResult(message, PaymentResult.entries[result.ordinal]).also(posSender::sendResponseToPos)
  }

  override fun onCardPresenceChanged(present: Boolean) =
    posSender.sendResponseToPos(EmvPaymentFeatureOutput.OnCardPresenceChanged(present))

  /**
   * contactless only selects which output type is sent; both carry the same request data, as a
   * list, and the same card description.
   */
  override fun onAuthRequest(data: ByteArray, cardPresenceRequired: Boolean, contactless: Boolean, card: PresentedCard) =
    posSender.sendResponseToPos(
      if (contactless) {
        EmvPaymentFeatureOutput.OnContactlessEmvAuthRequest(data.toList(), cardPresenceRequired, card.description())
      } else {
        EmvPaymentFeatureOutput.OnEmvAuthRequest(data.toList(), cardPresenceRequired, card.description())
      }
    )

  override fun onPaymentComplete(data: ByteArray, approvedOffline: Boolean, result: Int, card: PresentedCard?) {
    // result indexes OnPaymentCompleteResult in declaration order; for example, 3 gives
    // FailureIccDecline and 6 gives SuccessMagstripeSchemeFallback.
    val completeResult = EmvPaymentFeatureOutput.OnPaymentCompleteResult.entries[result]
    // Approval is read from the entry's name: the five entries starting with Success give
    // StandardPaymentMessage.None, and every other entry gives Declined, so renaming an entry
    // changes the message.
    val approved = completeResult.name.startsWith("Success")
    // The card action is always None here, and the card description is null when the library
    // passes no card.
    posSender.sendResponseToPos(
      EmvPaymentFeatureOutput.OnPaymentComplete(
        data.toList(),
        approvedOffline,
        PaymentFeatureOutput.CardAction.None,
        card?.description(),
        if (approved) EmvPaymentFeatureOutput.StandardPaymentMessage.None else EmvPaymentFeatureOutput.StandardPaymentMessage.Declined,
        completeResult,
      )
    )
  }

  override fun onSwipePassthrough(data: ByteArray, card: PresentedCard) =
    posSender.sendResponseToPos(EmvPaymentFeatureOutput.OnSwipePassthrough(data.toList(), card.description()))

  /**
   * message indexes the TmnMessage entries; the balance goes out with the currency code stored at
   * initialization.
   */
  override fun onTmnDisplayRequest(message: Int, balance: Long?) =
    posSender.sendResponseToPos(TmnPaymentFeatureOutput.OnTmnDisplayRequest(TmnMessage.entries[message], balance, currencyCode))

  override fun onTmnServerRequest(data: ByteArray) =
    posSender.sendResponseToPos(TmnPaymentFeatureOutput.OnTmnServerRequest(data.toList()))

  override fun onTmnWriteStarted() = posSender.sendResponseToPos(TmnPaymentFeatureOutput.OnTmnWriteStarted)

  override fun onTmnWriteUnconfirmed() = posSender.sendResponseToPos(TmnPaymentFeatureOutput.OnTmnWriteUnconfirmed)

  override fun onTmnComplete(result: Int) =
    posSender.sendResponseToPos(TmnPaymentFeatureOutput.OnTmnComplete(TmnTransactionResult.entries[result]))

  override fun onTmnCanceled() = posSender.sendResponseToPos(TmnPaymentFeatureOutput.OnTmnCanceled)

  /**
   * Each label becomes an EmvApplication; SelectApplication later sends the chosen one's label
   * back to the library.
   */
  override fun onApplicationSelectionRequired(applications: List<String>) =
    posSender.sendResponseToPos(EmvPaymentFeatureOutput.OnApplicationSelectionRequired(applications.map(::EmvApplication)))

  /**
   * Account types are looked up by exact enum name, so an unknown name throws
   * IllegalArgumentException; SelectAccountType sends the name back.
   */
  override fun onAccountSelectionRequired(accountTypes: List<String>, languagePrefs: List<String>, applicationId: String) =
    posSender.sendResponseToPos(
      EmvPaymentFeatureOutput.OnAccountSelectionRequired(accountTypes.map(PaymentAccountType::valueOf), languagePrefs, applicationId)
    )

  /**
   * cardAction indexes CardAction: 0 None, 1 InsertCard, 2 ReinsertCard, 3 RequestTap, 4
   * SwipeAgain. The standard message is always None.
   */
  override fun onCardActionRequired(cardAction: Int) = posSender.sendResponseToPos(
    EmvPaymentFeatureOutput.OnCardActionRequired(
      PaymentFeatureOutput.CardAction.entries[cardAction], EmvPaymentFeatureOutput.StandardPaymentMessage.None,
    )
  )
}

/** What the reader tells of [this] card, without its number. */
private fun PresentedCard.description() = CardDescription(
  CardBrand.entries.firstOrNull { it.name == brand } ?: CardBrand.UNKNOWN,
  last4,
  name,
  CardIssuerBank.UNKNOWN,
  pan.take(6),
  expirationMonth,
  expirationYear,
)
