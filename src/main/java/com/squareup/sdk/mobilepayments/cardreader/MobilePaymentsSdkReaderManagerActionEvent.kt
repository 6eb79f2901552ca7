/*
 * Defines the analytics action events the reader manager logs. Each subtype passes a fixed Value
 * to the base action event, and Value implements EventValue by returning its display string. Each
 * of the nine Values is used by exactly one of the nine subtypes. Data classes carry per-event
 * fields, and the two data objects carry none.
 */
package com.squareup.sdk.mobilepayments.cardreader

import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue

sealed class MobilePaymentsSdkReaderManagerActionEvent(value: Value) :
  BaseMobilePaymentsSdkActionEvent(value) {
  /**
   * The fields are plain strings and a size, so callers must render reader and state values to
   * text before logging.
   */
  data class ChangeCallbacks(
    val size: Int, val change: String, val previous: String, val new: String,
    val state: String, val newState: String, val serial: String,
  ) : MobilePaymentsSdkReaderManagerActionEvent(Value.READER_CHANGED)
  data class ForgetMobilePaymentsEvent(val name: String, val found: Boolean) :
    MobilePaymentsSdkReaderManagerActionEvent(Value.FORGET)
  data class GetMobilePaymentsEvent(val id: String, val name: String?) :
    MobilePaymentsSdkReaderManagerActionEvent(Value.GET_READER)
  data class GetReadersEvent(val count: Int, val names: List<String>) :
    MobilePaymentsSdkReaderManagerActionEvent(Value.GET_READERS)
  data class MobilePaymentsBlinked(val reader: String) : MobilePaymentsSdkReaderManagerActionEvent(Value.BLINK)
  data class PairingFailedEvent(val errorCode: String) : MobilePaymentsSdkReaderManagerActionEvent(Value.PAIRING_FAILED)
  data object PairingSuccessEvent : MobilePaymentsSdkReaderManagerActionEvent(Value.PAIRING_SUCCESS)
  data object StartPairingEvent : MobilePaymentsSdkReaderManagerActionEvent(Value.START_PAIRING)
  data class StopPairingEvent(val stopped: Boolean) : MobilePaymentsSdkReaderManagerActionEvent(Value.STOP_PAIRING)

  /**
   * Adding an event takes both a new constant here and a subtype that passes it; the constant's
   * string is what value() reports.
   */
  enum class Value(private val value: String) : EventValue {
    READER_CHANGED("Reader Manager: Reader Changed"),
    FORGET("Reader Manager: Forget Reader"),
    GET_READER("Reader Manager: Get Reader"),
    GET_READERS("Reader Manager: Get Readers"),
    BLINK("Reader Manager: Blink Reader"),
    PAIRING_FAILED("Reader Manager: Pairing Failed"),
    PAIRING_SUCCESS("Reader Manager: Pairing Succeeded"),
    START_PAIRING("Reader Manager: Start Pairing"),
    STOP_PAIRING("Reader Manager: Stop Pairing"),
    ;

    override fun value(): String = value
  }
}
