// Stand-in for the e-money (TMN, Felica) side of the reader's native payment API and the reader device behind it.
// The caller says whether the device takes e-money taps, presents an e-money card (brand, balance) and can make the
// next card write go unconfirmed (miryo). A started transaction plays the card: a balance check reports its balance,
// a payment over the balance ends in INSUFFICIENT_BALANCE, any other payment asks the e-money server (through the
// host) to approve the amount and, once approved, writes the new balance.
package com.squareup.cardreader.lcr

/** Messages the reader asks to show, in the order of the reader library's values. */
enum class CrTmnMessage { WAITING, INSUFFICIENT_BALANCE, ONLINE_PROCESSING, COMPLETE, CANCEL }

/** How a TMN transaction ended, in the order of the reader library's values. */
enum class CrTmnResult { SUCCESS, FAILURE, CANCELED, INSUFFICIENT_BALANCE }

/** An e-money card the caller presents; [brand] is a brand name (e.g. "SUICA"). The device writes its [balance]. */
class EmoneyCard(val brand: String, var balance: Long)

open class TmnPaymentNativeInterface(
  /** Where the card's answers are delivered, as the library's own thread would; at once when null. */
  private val callbackHandler: android.os.Handler?,
) {
  interface Callback {
    fun onTmnDisplayRequest(message: Int, balance: Long?)
    fun onTmnServerRequest(data: ByteArray)
    fun onTmnWriteStarted()
    fun onTmnWriteUnconfirmed()
    fun onTmnComplete(result: Int)
    fun onTmnCanceled()
  }

  private class Transaction(val brand: String, val amount: Long?, val id: String) {
    var written = false
  }

  /** Whether the device takes e-money taps. */
  var takesEmoney = false

  /** When set, the next card write goes through unconfirmed: the card has to be tapped again. */
  var unconfirmedWrite = false
  var emoneyCard: EmoneyCard? = null
    private set
  private var callback: Callback? = null
  private var transaction: Transaction? = null

  open fun tmn_initialize(payment: SWIGTYPE_p_cr_payment_t, cb: Any) {
    callback = cb as Callback
  }

  open fun cr_payment_tmn_is_supported(payment: SWIGTYPE_p_cr_payment_t): Boolean = takesEmoney

  /** Presents (or taps again) [card]; it is played at once if a transaction waits for it. */
  fun presentEmoneyCard(card: EmoneyCard) {
    emoneyCard = card
    if (transaction != null) deliver(::play)
  }

  open fun cr_payment_tmn_start_transaction(
    payment: SWIGTYPE_p_cr_payment_t,
    brand: String,
    amount: Long?,
    transactionId: String,
  ): CrPaymentCallResult {
    if (!takesEmoney || transaction != null) return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    transaction = Transaction(brand, amount, transactionId)
    deliver {
      callback!!.onTmnDisplayRequest(CrTmnMessage.WAITING.ordinal, null)
      if (emoneyCard != null) play()
    }
    return CrPaymentCallResult.CR_PAYMENT_RESULT_SUCCESS
  }

  /** The server's answer: "APPROVED" lets the card be written, anything else fails the payment. */
  open fun cr_payment_tmn_process_server_response(payment: SWIGTYPE_p_cr_payment_t, data: ByteArray): CrPaymentCallResult {
    val transaction = transaction ?: return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    val card = emoneyCard ?: return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    val amount = transaction.amount ?: return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    deliver {
      if (!String(data).startsWith("APPROVED")) return@deliver end(CrTmnResult.FAILURE, CrTmnMessage.CANCEL, null)
      callback!!.onTmnWriteStarted()
      card.balance -= amount
      transaction.written = true
      if (unconfirmedWrite) {
        unconfirmedWrite = false
        callback!!.onTmnWriteUnconfirmed()
      } else {
        end(CrTmnResult.SUCCESS, CrTmnMessage.COMPLETE, card.balance)
      }
    }
    return CrPaymentCallResult.CR_PAYMENT_RESULT_SUCCESS
  }

  open fun cr_payment_tmn_cancel_transaction(payment: SWIGTYPE_p_cr_payment_t): CrPaymentCallResult {
    transaction ?: return CrPaymentCallResult.CR_PAYMENT_RESULT_CALL_UNEXPECTED
    transaction = null
    deliver { callback!!.onTmnCanceled() }
    return CrPaymentCallResult.CR_PAYMENT_RESULT_SUCCESS
  }

  private fun play() {
    val transaction = transaction ?: return
    val card = emoneyCard ?: return
    val amount = transaction.amount
    when {
      // A tap after an unconfirmed write: the card shows the write went through.
      transaction.written || amount == null -> end(CrTmnResult.SUCCESS, CrTmnMessage.COMPLETE, card.balance)
      card.balance < amount -> end(CrTmnResult.INSUFFICIENT_BALANCE, CrTmnMessage.INSUFFICIENT_BALANCE, card.balance)
      else -> {
        callback!!.onTmnDisplayRequest(CrTmnMessage.ONLINE_PROCESSING.ordinal, card.balance)
        callback!!.onTmnServerRequest("PAY|${transaction.id}|${transaction.brand}|$amount|${card.balance}".toByteArray())
      }
    }
  }

  private fun end(result: CrTmnResult, message: CrTmnMessage, balance: Long?) {
    transaction = null
    callback!!.onTmnDisplayRequest(message.ordinal, balance)
    callback!!.onTmnComplete(result.ordinal)
  }

  private fun deliver(block: () -> Unit) {
    callbackHandler?.post(block) ?: block()
  }
}
