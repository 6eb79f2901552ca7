package com.squareup.cardreaders

import androidx.annotation.VisibleForTesting
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.cardreaders.Readiness.NotReady
import com.squareup.cardreaders.Readiness.NotReady.NotConnected
import com.squareup.cardreaders.Readiness.Ready
import com.squareup.cardreaders.Readiness.Ready.EmvStoreAndForwardReady

/**
 * Helper function that validates [Readiness] with a [Boolean] value. While [Readiness] values are
 * reader-specific (TMN vs TRS vs EMV, etc) the boolean values are app flow specific.
 */
private fun Readiness.readinessFor(condition: Boolean) = if (condition) this else NotConnected

/**
 * While the logic for this case is nearly identical to [readinessFor], this indicates an offline
 * condition.
 */
@VisibleForTesting
internal fun Readiness.readinessForOnlinePayments(condition: Boolean) = if (condition) {
  // Store-and-forward readiness cannot take online payments, so it is reported as not connected.
  if (this is EmvStoreAndForwardReady) NotConnected else this
} else {
  NotConnected
}

/**
 * Record *must have* value, and will not handle [NotConnected].
 */
private fun Readiness.readinessForRecord(condition: Boolean) =
    if (condition) {
      // Ready and secure-session-not-ready both become online, so a missing session does not block
      // recording; other not-ready states pass through.
      when (this) {
        is Ready, is NotReady.SecureSessionNotReady -> Ready.Online
        else -> this
      }
    } else {
      NotConnected
    }

/**
 * If the given [CardreaderDisconnectReason] should be auto-reconnected to.
 */
private fun CardreaderConnectionStatus.Disconnected.shouldAutoConnect(
  cardreaderIdentifier: CardreaderIdentifier
): Boolean {
  // Non-BLE readers always auto-reconnect, whatever the disconnect reason.
  return if (cardreaderIdentifier is BleCardreaderIdentifier) {
    // No else branch, so a new cause must be listed here before this compiles.
    when (disconnectReason.reason?.cause) {
      Reason.BluetoothDisabled,
      Reason.ServiceVersionIncompatible,
      Reason.Timeout,
      is Reason.UnableToCreateBond,
      Reason.Unknown -> true
      // This is the only cause that stops auto-reconnect.
      Reason.LcrError -> false
      // A disconnect with no reason still reconnects.
      null -> true
    }
  } else {
    true
  }
}

/**
 * The workflow of one reader, from its connection through reader-library initialization to its
 * readiness; renders the reader's [Cardreader] state, null while it is not connected.
 */
abstract class CardreaderWorkflow : com.squareup.workflow1.StatelessWorkflow<Unit, Nothing, Cardreader?>() {
  fun interface Factory {
    fun create(cardreaderIdentifier: CardreaderIdentifier): CardreaderWorkflow
  }
}
