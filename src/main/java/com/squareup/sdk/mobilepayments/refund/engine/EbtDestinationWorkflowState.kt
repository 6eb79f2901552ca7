package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.container.Loggable
import com.squareup.sdk.mobilepayments.cardreader.ReadCardOutput

/**
 * Workflow state for the EBT destination refund workflow.
 */
sealed class EbtDestinationWorkflowState : Loggable {
  /**
   * Default logs only the class name; WaitingForPin keeps it, so card and PIN data never reach the
   * log.
   */
  override fun toLogString(): String = javaClass.simpleName

  /** Fetching the EBT encryption key. */
  data class FetchingEbtEncryptionKey(val keyCaptureAttempts: Int = 0) : EbtDestinationWorkflowState() {
    override fun toLogString(): String = "FetchingEbtEncryptionKey[keyCaptureAttempts=$keyCaptureAttempts]"
  }

  /** Waiting for an EBT destination card to be swiped. */
  data class WaitingForSwipe(val swipeAttempts: Int = 0) : EbtDestinationWorkflowState() {
    override fun toLogString(): String = "WaitingForSwipe[swipeAttempts=$swipeAttempts]"
  }

  /** Waiting for the EBT PIN to be entered. */
  data class WaitingForPin(
    val cardSwiped: ReadCardOutput.CardSwiped,
    val pinDigits: ByteArray = byteArrayOf()
  ) : EbtDestinationWorkflowState() {
    /**
     * Generated data-class equality would compare the ByteArray by reference, so PIN content is
     * compared instead.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as WaitingForPin

      return cardSwiped == other.cardSwiped && pinDigits.contentEquals(other.pinDigits)
    }

    /**
     * Hashes the card and PIN content, matching equals.
     */
    override fun hashCode(): Int {
      return 31 * cardSwiped.hashCode() + pinDigits.contentHashCode()
    }
  }

  /** Terminal: refund completed successfully. */
  data object Complete : EbtDestinationWorkflowState() {
    override fun toString(): String = "Complete"
  }

  /** Terminal: fatal error. */
  data class FatalError(val reason: RefundFatalErrorReason) : EbtDestinationWorkflowState() {
    /**
     * Logs only the reason's type, not its fields.
     */
    override fun toLogString(): String = "FatalError[reason=${reason.javaClass.simpleName}]"
  }
}
