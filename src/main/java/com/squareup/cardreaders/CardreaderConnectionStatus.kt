package com.squareup.cardreaders

/** The connection state of a reader (only disconnection is described so far). */
sealed class CardreaderConnectionStatus {
  data class Disconnected(val disconnectReason: CardreaderDisconnectReason) : CardreaderConnectionStatus()
}

/** Why a reader disconnected; [reason] is null when no error caused it. */
data class CardreaderDisconnectReason(val reason: DisconnectError?)

/** The error behind a disconnection. */
data class DisconnectError(val cause: Reason)

/** What caused a disconnection error. */
sealed class Reason {
  object BluetoothDisabled : Reason()
  object ServiceVersionIncompatible : Reason()
  object Timeout : Reason()
  class UnableToCreateBond : Reason()
  object Unknown : Reason()
  object LcrError : Reason()
}
