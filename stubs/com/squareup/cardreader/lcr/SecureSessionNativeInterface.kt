// Stand-in for the reader's native secure-session API (SWIG/JNI) and the device behind it: the session the reader
// sets up with the server, and PIN entry on a card that asks for its PIN. The formats are plain made-up text.
package com.squareup.cardreader.lcr

import java.util.UUID

enum class CrSecureSessionResult { CR_SECURESESSION_RESULT_SUCCESS, CR_SECURESESSION_RESULT_CALL_UNEXPECTED }

/**
 * The reader's secure session. Establishing sends the server "HELLO|<nonce>"; the server's "VALID|<nonce>|<until>"
 * brings the session up, allowing payments approved offline until that time (epoch millis); any other answer
 * makes it invalid. A payment asks here for a card's PIN: the digits entered (or a bypass) give the PIN block
 * (ISO 9564 format 0, hex; empty when bypassed) the card's authorization carries. Callbacks come on the main looper.
 */
open class SecureSessionFeatureNativeInterface {
  interface Callback {
    fun onMessageForServer(message: ByteArray)
    fun onSecureSessionValid(offlineUntilMillis: Long)
    fun onSecureSessionInvalid()
    fun onPinRequested(card: PresentedCard, canSkip: Boolean, finalPinAttempt: Boolean)
  }

  /** Until when the session allows payments approved offline (0: no session). */
  var offlineUntilMillis = 0L
    private set
  private var callback: Callback? = null
  private val handler = android.os.Handler(android.os.Looper.getMainLooper())
  private var nonce: String? = null
  private var pinCard: PresentedCard? = null
  private var onPinBlock: ((String) -> Unit)? = null
  private val digits = StringBuilder()

  open fun securesession_initialize(cardreader: SWIGTYPE_p_cr_cardreader_t, cb: Any) {
    callback = cb as Callback
    cardreader.secureSession = this
  }

  open fun cr_securesession_establish(): CrSecureSessionResult {
    val hello = UUID.randomUUID().toString().also { nonce = it }
    offlineUntilMillis = 0
    handler.post { callback?.onMessageForServer("HELLO|$hello".toByteArray()) }
    return CrSecureSessionResult.CR_SECURESESSION_RESULT_SUCCESS
  }

  open fun cr_securesession_recv_server_message(message: ByteArray): CrSecureSessionResult {
    val expected = nonce ?: return CrSecureSessionResult.CR_SECURESESSION_RESULT_CALL_UNEXPECTED
    nonce = null
    val fields = String(message).split('|')
    val until = fields.getOrNull(2)?.toLongOrNull()?.takeIf { fields[0] == "VALID" && fields[1] == expected }
    handler.post {
      if (until == null) {
        callback?.onSecureSessionInvalid()
      } else {
        offlineUntilMillis = until
        callback?.onSecureSessionValid(until)
      }
    }
    return CrSecureSessionResult.CR_SECURESESSION_RESULT_SUCCESS
  }

  /** Asks the buyer for [card]'s PIN; [onPinBlock] gets the PIN block once entered (empty when bypassed). */
  internal fun requestPin(card: PresentedCard, onPinBlock: (String) -> Unit) {
    pinCard = card
    this.onPinBlock = onPinBlock
    digits.clear()
    callback?.onPinRequested(card, canSkip = true, finalPinAttempt = false)
  }

  /** Ends the PIN entry of a payment that ended. */
  internal fun cancelPin() {
    onPinBlock = null
    digits.clear()
  }

  open fun cr_securesession_pin_add_digit(digit: Int) = onPin { digits.append(digit) }

  open fun cr_securesession_pin_reset() = onPin { digits.clear() }

  open fun cr_securesession_pin_bypass() = onPin { finish("") }

  open fun cr_securesession_pin_submit() = onPin {
    val pin = "0${digits.length.toString(16)}$digits".padEnd(16, 'F')
    val pan = "0000" + pinCard!!.pan.dropLast(1).takeLast(12)
    finish(pin.zip(pan) { p, a -> (p.digitToInt(16) xor a.digitToInt(16)).toString(16) }.joinToString("").uppercase())
  }

  private fun onPin(step: () -> Unit): CrSecureSessionResult {
    onPinBlock ?: return CrSecureSessionResult.CR_SECURESESSION_RESULT_CALL_UNEXPECTED
    step()
    return CrSecureSessionResult.CR_SECURESESSION_RESULT_SUCCESS
  }

  private fun finish(pinBlock: String) {
    val then = onPinBlock!!
    cancelPin()
    handler.post { then(pinBlock) }
  }
}
