// Stand-in for the reader's native library features (LCR system, tamper and payment APIs, SWIG/JNI) and the
// reader device behind them. The caller sets what the device reports (serial, firmware, tamper status and data)
// and presents a card (contact, contactless or swipe, with PAN, brand, expiry, PIN, applications, accounts); the
// payment API then plays that card through the EMV steps the caller drives, answering from the amount and the data
// it receives.
package com.squareup.cardreader.lcr

class SWIGTYPE_p_cr_system_t

class SWIGTYPE_p_cr_tamper_t

class SWIGTYPE_p_cr_payment_t

enum class CrSystemResult { CR_SYSTEM_RESULT_SUCCESS, CR_SYSTEM_RESULT_INVALID_PARAMETER }

/** The reader's system API: serial number, firmware version (the one last installed) and firmware feature flags. */
open class SystemFeatureNativeInterface {
  interface Callback {
    fun onHardwareSerialNumberReceived(serialNumber: String)
    fun onFirmwareVersionReceived(firmwareVersion: String)
  }

  var serialNumber = "0000000000000001"
  var firmwareVersion = "1.0.0"
  val readerFeatureFlags = mutableMapOf<String, Short>()
  private var callback: Callback? = null

  open fun system_initialize(cardreader: SWIGTYPE_p_cr_cardreader_t, cb: Any): SWIGTYPE_p_cr_system_t {
    callback = cb as Callback
    cardreader.onInstalled += { firmwareVersion = it }
    return SWIGTYPE_p_cr_system_t()
  }

  open fun cr_system_read_system_info(system: SWIGTYPE_p_cr_system_t): CrSystemResult {
    callback!!.onHardwareSerialNumberReceived(serialNumber)
    callback!!.onFirmwareVersionReceived(firmwareVersion)
    return CrSystemResult.CR_SYSTEM_RESULT_SUCCESS
  }

  open fun system_set_reader_feature_flag(system: SWIGTYPE_p_cr_system_t, name: String, enabled: Short): CrSystemResult {
    readerFeatureFlags[name] = enabled
    return CrSystemResult.CR_SYSTEM_RESULT_SUCCESS
  }
}

/** Tamper statuses, in the order of the reader library's values. */
enum class CrTamperStatus { CR_TAMPER_STATUS_NORMAL, CR_TAMPER_STATUS_FLAGGED, CR_TAMPER_STATUS_TAMPERED, CR_TAMPER_STATUS_UNKNOWN }

/** The reader's tamper API. A cleared flag turns a flagged status back to normal. */
open class TamperFeatureNativeInterface {
  interface Callback {
    fun onTamperStatus(status: Int)
    fun onTamperData(data: ByteArray)
  }

  var tamperStatus = CrTamperStatus.CR_TAMPER_STATUS_NORMAL
  var tamperData = ByteArray(0)
  private var callback: Callback? = null

  open fun tamper_initialize(cardreader: SWIGTYPE_p_cr_cardreader_t, cb: Any): SWIGTYPE_p_cr_tamper_t {
    callback = cb as Callback
    return SWIGTYPE_p_cr_tamper_t()
  }

  open fun cr_tamper_get_tamper_status(tamper: SWIGTYPE_p_cr_tamper_t) = callback!!.onTamperStatus(tamperStatus.ordinal)

  open fun cr_tamper_get_tamper_data(tamper: SWIGTYPE_p_cr_tamper_t) = callback!!.onTamperData(tamperData)

  open fun cr_tamper_reset_tag(tamper: SWIGTYPE_p_cr_tamper_t) {
    if (tamperStatus == CrTamperStatus.CR_TAMPER_STATUS_FLAGGED) tamperStatus = CrTamperStatus.CR_TAMPER_STATUS_NORMAL
  }
}

/** How a presented card is read. */
enum class CardEntry { CONTACT, CONTACTLESS, SWIPE }

/**
 * A card the caller presents to the device; [brand] is a brand name (e.g. "VISA"), [expiry] is "MMYY". A [pin] card
 * asks for its PIN when dipped, and to be dipped when tapped. The buyer picks one of two or more [applications]
 * (brand names) and one of the [accounts] (account type names) a card has.
 */
data class PresentedCard(
  val entry: CardEntry,
  val pan: String,
  val brand: String,
  val expiry: String,
  val name: String? = null,
  val pin: Boolean = false,
  val applications: List<String> = emptyList(),
  val accounts: List<String> = emptyList(),
) {
  val last4: String get() = pan.takeLast(4)
  val expirationMonth: String get() = expiry.take(2)
  val expirationYear: String get() = expiry.takeLast(2)
}

/** Results of a payment, in the order of the reader library's values. */
enum class CrPaymentResult {
  CR_PAYMENT_RESULT_SUCCESS_ICC_APPROVE, CR_PAYMENT_RESULT_SUCCESS_ICC_APPROVE_WITH_SIGNATURE,
  CR_PAYMENT_RESULT_TERMINATED, CR_PAYMENT_RESULT_FAILURE_ICC_DECLINE, CR_PAYMENT_RESULT_FAILURE_ICC_REVERSE,
  CR_PAYMENT_RESULT_TIMED_OUT, CR_PAYMENT_RESULT_SUCCESS_MAGSTRIPE_SCHEME_FALLBACK,
  CR_PAYMENT_RESULT_SUCCESS_MAGSTRIPE_TECHNICAL_FALLBACK, CR_PAYMENT_RESULT_SUCCESS_MAGSTRIPE,
}

enum class CrPaymentCallResult { CR_PAYMENT_RESULT_SUCCESS, CR_PAYMENT_RESULT_CALL_UNEXPECTED }

/** What the reader asks the buyer to do with the card, in the order of the reader library's values. */
enum class CrPaymentCardAction { CR_PAYMENT_CARD_ACTION_NONE, CR_PAYMENT_CARD_ACTION_INSERT }

/**
 * The reader's payment API and the card in it. A started payment plays the presented card: a contact card is
 * inserted, has the buyer choose its application and account and enter its PIN where it has them, and asks for
 * authorization (ARQC "ARQC|amount|last 4|brand", with "|PIN|<PIN block>" for a PIN card); a contactless card asks
 * for authorization without staying present (a PIN card asks to be inserted instead, or on the phone's own reader
 * asks for authorization marked "|PIN|" with no block: its PIN is typed on the phone); a swipe completes at once
 * with its track data (one made while no payment runs is passed through). The authorization response (ARPC)
 * decides: "00" at its start approves, anything else declines; an empty one (no server) approves a
 * store-and-forward payment offline while the secure session's offline window is open, and declines any other.
 */
open class PaymentFeatureNativeInterface(
  /** Where the card's answers are delivered, as the library's own thread would (by default the main looper); at once when null. */
  private val callbackHandler: android.os.Handler? = android.os.Handler(android.os.Looper.getMainLooper()),
) : TmnPaymentNativeInterface(callbackHandler) {
  interface Callback {
    fun onCardPresenceChanged(present: Boolean)
    fun onAuthRequest(data: ByteArray, cardPresenceRequired: Boolean, contactless: Boolean, card: PresentedCard)
    fun onPaymentComplete(data: ByteArray, approvedOffline: Boolean, result: Int, card: PresentedCard?)
    fun onApplicationSelectionRequired(applications: List<String>)
    fun onAccountSelectionRequired(accountTypes: List<String>, languagePrefs: List<String>, applicationId: String)
    fun onCardActionRequired(cardAction: Int)

    /** A card swiped while no payment runs: its track data. */
    fun onSwipePassthrough(data: ByteArray, card: PresentedCard)
  }

  var mcc = 0
    private set
  var currencyCode = 0
    private set
  /** The amount of the running payment, null when none runs. */
  var amount: Long? = null
    private set
  private var card: PresentedCard? = null
  private var callback: Callback? = null
  private var cardreader: SWIGTYPE_p_cr_cardreader_t? = null
  private var storeAndForward = false
  /** The buyer's choices in the running payment: the application, the account, and the PIN block. */
  private var application: String? = null
  private var account: String? = null
  private var pinBlock: String? = null

  open fun payment_initialize(cardreader: SWIGTYPE_p_cr_cardreader_t, cb: Any, mcc: Int, currencyCode: Int): SWIGTYPE_p_cr_payment_t {
    callback = cb as Callback
    this.cardreader = cardreader
    // A reader (re)connected runs no payment.
    amount = null
    this.mcc = mcc
    this.currencyCode = currencyCode
    // Once the reader is ready it reports whether a card is inserted.
    cardreader.onReady += { callback?.onCardPresenceChanged(card?.entry == CardEntry.CONTACT) }
    return SWIGTYPE_p_cr_payment_t()
  }

  /** Presents [card]; it is played at once if a payment runs, else when one starts (a swipe is passed through at once). */
  fun presentCard(card: PresentedCard) {
    if (amount == null && card.entry == CardEntry.SWIPE) return deliver { callback!!.onSwipePassthrough(card.track(), card) }
    this.card = card
    if (amount != null) play(card)
  }

  /** Takes an inserted card out. */
  fun removeCard() {
    if (card?.entry == CardEntry.CONTACT) callback?.onCardPresenceChanged(false)
    card = null
  }

  open fun cr_payment_start_payment(payment: SWIGTYPE_p_cr_payment_t, amount: Long, currentTimeMillis: Long): CrPaymentCallResult {
    if (this.amount != null) return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    this.amount = amount
    storeAndForward = false
    application = null
    account = null
    pinBlock = null
    card?.let(::play)
    return CrPaymentCallResult.CR_PAYMENT_RESULT_SUCCESS
  }

  open fun cr_payment_start_store_and_forward_payment(payment: SWIGTYPE_p_cr_payment_t, amount: Long, currentTimeMillis: Long) =
    cr_payment_start_payment(payment, amount, currentTimeMillis)
      .also { storeAndForward = it == CrPaymentCallResult.CR_PAYMENT_RESULT_SUCCESS }

  open fun cr_payment_select_application(payment: SWIGTYPE_p_cr_payment_t, application: String) =
    choose({ it.applications.size > 1 && this.application == null && application in it.applications }) {
      this.application = application
    }

  open fun cr_payment_select_account_type(payment: SWIGTYPE_p_cr_payment_t, account: String) =
    choose({ account in it.accounts && this.account == null }) { this.account = account }

  private fun choose(allowed: (PresentedCard) -> Boolean, choice: () -> Unit): CrPaymentCallResult {
    val card = card?.takeIf { amount != null && allowed(it) } ?: return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    choice()
    deliver { authorizeContact(card) }
    return CrPaymentCallResult.CR_PAYMENT_RESULT_SUCCESS
  }

  /** Plays the step the inserted [card] still needs of the buyer (application, account, PIN), then asks for authorization. */
  private fun authorizeContact(card: PresentedCard) {
    val amount = amount ?: return
    when {
      card.applications.size > 1 && application == null -> callback!!.onApplicationSelectionRequired(card.applications)
      card.accounts.isNotEmpty() && account == null ->
        callback!!.onAccountSelectionRequired(card.accounts, emptyList(), application ?: card.brand)
      card.pin && pinBlock == null -> cardreader!!.secureSession!!.requestPin(card) { block ->
        pinBlock = block
        authorizeContact(card)
      }
      else -> {
        val chosen = card.copy(brand = application ?: card.brand)
        callback!!.onAuthRequest(chosen.arqc(amount, pinBlock), true, false, chosen)
      }
    }
  }

  open fun cr_payment_process_arpc(payment: SWIGTYPE_p_cr_payment_t, data: ByteArray): CrPaymentCallResult {
    val amount = amount ?: return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    val card = card ?: return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    val offline = data.isEmpty()
    val offlineUntil = cardreader?.secureSession?.offlineUntilMillis ?: 0
    val approved = if (offline) storeAndForward && System.currentTimeMillis() < offlineUntil else String(data).startsWith("00")
    this.amount = null
    if (card.entry == CardEntry.CONTACTLESS) this.card = null
    deliver {
      callback!!.onPaymentComplete(
        "TC|$amount|${card.last4}|${String(data)}".toByteArray(),
        offline && approved,
        (if (approved) CrPaymentResult.CR_PAYMENT_RESULT_SUCCESS_ICC_APPROVE else CrPaymentResult.CR_PAYMENT_RESULT_FAILURE_ICC_DECLINE).ordinal,
        card,
      )
    }
    return CrPaymentCallResult.CR_PAYMENT_RESULT_SUCCESS
  }

  open fun cr_payment_cancel_payment(payment: SWIGTYPE_p_cr_payment_t): CrPaymentCallResult {
    amount ?: return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    amount = null
    cardreader?.secureSession?.cancelPin()
    return CrPaymentCallResult.CR_PAYMENT_RESULT_SUCCESS
  }

  private fun deliver(block: () -> Unit) {
    callbackHandler?.post(block) ?: block()
  }

  /** The cryptogram the card makes for [amount], as the issuer (the server stand-in) reads it. */
  private fun PresentedCard.arqc(amount: Long, pinBlock: String? = null) =
    ("ARQC|$amount|$last4|$brand" + (pinBlock?.let { "|PIN|$it" } ?: "")).toByteArray()

  private fun PresentedCard.track() = "%B$pan^${name ?: ""}^$expirationYear$expirationMonth?".toByteArray()

  private fun play(card: PresentedCard) = deliver { playNow(card) }

  private fun playNow(card: PresentedCard) {
    val amount = amount ?: return
    when (card.entry) {
      CardEntry.CONTACT -> {
        callback!!.onCardPresenceChanged(true)
        authorizeContact(card)
      }
      // The phone's own reader has no slot: a PIN card's cryptogram asks for its PIN, typed on the phone.
      CardEntry.CONTACTLESS -> if (card.pin && cardreader?.ecr != true) {
        this.card = null
        callback!!.onCardActionRequired(CrPaymentCardAction.CR_PAYMENT_CARD_ACTION_INSERT.ordinal)
      } else {
        callback!!.onAuthRequest(card.arqc(amount, "".takeIf { card.pin }), false, true, card)
      }
      CardEntry.SWIPE -> {
        this.amount = null
        this.card = null
        callback!!.onPaymentComplete(card.track(), false, CrPaymentResult.CR_PAYMENT_RESULT_SUCCESS_MAGSTRIPE.ordinal, card)
      }
    }
  }
}
