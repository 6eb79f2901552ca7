package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import io.reactivex.Observable

/** Talks to one connected reader: inputs go in through [send], everything it answers comes out of [responses]. */
interface SingleCardreaderMessenger {
  val responses: Observable<ReaderOutput>

  fun send(message: ReaderInput)
}
