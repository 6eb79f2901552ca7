package com.squareup.cardreaders.logging

import com.squareup.cardreader.ReaderMessage
import com.squareup.cardreaders.CardreaderConnectionId

/** Logs the messages exchanged with a connected reader. */
interface ReaderMessageLogger {
  fun logReaderMessage(readerId: CardreaderConnectionId, message: ReaderMessage)
}
