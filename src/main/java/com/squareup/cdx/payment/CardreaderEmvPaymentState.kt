/*
 * Models the stages of an EMV payment on a connected smart reader; each stage carries the reader
 * and can be reported as a DebugMessage.
 */
package com.squareup.cdx.payment

import com.squareup.cardreaders.Cardreader.Connected.ConnectedSmart
import com.squareup.cdx.analytics.DebugMessage

public sealed class CardreaderEmvPaymentState : DebugMessage {
  /**
   * Nullable only in WaitingToStart; Started and Cancelling narrow it to non-null.
   */
  public abstract val reader: ConnectedSmart?

  public data class WaitingToStart(
    override val reader: ConnectedSmart?
  ) : CardreaderEmvPaymentState()

  public data class Started(
    override val reader: ConnectedSmart
  ) : CardreaderEmvPaymentState()

  public data class Cancelling(
    override val reader: ConnectedSmart
  ) : CardreaderEmvPaymentState()
}
