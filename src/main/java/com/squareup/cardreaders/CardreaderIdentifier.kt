package com.squareup.cardreaders

/** Identifies a card reader by how it is attached. */
sealed class CardreaderIdentifier {
  object AudioCardreaderIdentifier : CardreaderIdentifier()
  data class BleCardreaderIdentifier(val address: String) : CardreaderIdentifier()
  object RemoteCardreaderIdentifier : CardreaderIdentifier()
  object InternalCardreaderIdentifier : CardreaderIdentifier()
  object EmbeddedCardreaderIdentifier : CardreaderIdentifier()
  object UsbCardreaderIdentifier : CardreaderIdentifier()
  data class TcpCardreaderIdentifier(val name: String) : CardreaderIdentifier()
}

/** One connection to one reader; [id] tells successive connections to the same reader apart. */
data class CardreaderConnectionId(
  val cardreaderIdentifier: CardreaderIdentifier,
  val id: Int,
)
