/*
 * Keeps one local messenger per reader connection id and hands out a SingleCardreaderMessenger
 * that wraps it. Each send is posted to lcrHandler before it reaches the local messenger, and each
 * response is posted to posHandler before subscribers see it. As a result, callers never touch the
 * local messenger on their own thread. close removes the entry and posts the messenger's close to
 * the same handler, so it runs after any sends already queued there.
 */
package com.squareup.cardreader

import android.os.Handler
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.cardreader.FeatureHolderFactory.BackendHolder
import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreaders.CardreaderConnectionId
import com.squareup.cardreaders.logging.RealReaderMessageLogger
import com.squareup.cdx.cardreaders.LcrHandler
import com.squareup.cdx.cardreaders.PosHandler
import com.squareup.cdx.cardreaders.TmnHandler
import com.squareup.features.buyer.impl.PosSharedBuyerFeatures
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Opens and closes the messengers of the app's local reader connections: inputs are handled on the reader
 * library's thread ([lcrHandler]), outputs are delivered on the app's ([posHandler]).
 */
class RealCardreaderMessenger @Inject internal constructor(
  @LcrHandler private val lcrHandler: Handler,
  @PosHandler private val posHandler: Handler,
  @TmnHandler private val tmnHandler: Handler,
  private val featureHolderFactory: FeatureHolderFactory,
  private val readerMessageLogger: RealReaderMessageLogger,
  private val features: PosSharedBuyerFeatures,
) {
  /**
   * Lets close find the messenger for an id; the map holds at most one entry per id.
   */
  private val connections = ConcurrentHashMap<CardreaderConnectionId, LocalCardreaderMessenger>()

  fun open(cardreaderId: CardreaderConnectionId, backend: BackendHolder): SingleCardreaderMessenger {
    val local = LocalCardreaderMessenger(cardreaderId, readerMessageLogger) { posSender ->
      featureHolderFactory.createLocal(cardreaderId, backend, posSender)
    }
    connections[cardreaderId] = local
    // A PublishRelay never terminates and only delivers to current subscribers. Responses emitted
    // before a caller subscribes to responses are therefore dropped.
    val outputs = PublishRelay.create<ReaderOutput>()
    local.responses.subscribe { output -> posHandler.post { outputs.accept(output) } }
    return object : SingleCardreaderMessenger {
      /**
       * hide() stops callers from casting back to the relay and pushing outputs themselves.
       */
      override val responses: Observable<ReaderOutput> = outputs.hide()

      override fun send(message: ReaderInput) {
        lcrHandler.post { local.send(message) }
      }
    }
  }

  /** Tears the features of [cardreaderId] down. */
  fun close(cardreaderId: CardreaderConnectionId) {
    // Does nothing for an id that was never opened or was already closed.
    connections.remove(cardreaderId)?.let { lcrHandler.post(it::close) }
  }
}
