/*
 * Passes only debug messages on from reader traffic; other message types are dropped without a
 * trace. Each debug message goes to the analytics logger, tagged with the reader's connection id.
 * It is also written to logcat at INFO, but only while the verbose cardreader logs feature is on.
 */
package com.squareup.cardreaders.logging

import com.squareup.cardreader.ReaderMessage
import com.squareup.cardreaders.CardreaderConnectionId
import com.squareup.cdx.analytics.CardreaderAnalytics.ReaderMessageAnalytics
import com.squareup.cdx.analytics.CardreaderAnalyticsLogger
import com.squareup.cdx.analytics.DebugMessage
import com.squareup.dagger.AppScope
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.VERBOSE_CARDREADER_LOGS
import javax.inject.Inject
import logcat.LogPriority.INFO
import logcat.logcat
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(AppScope::class)
internal class RealReaderMessageLogger @Inject constructor(
  private val features: Features,
  private val logger: CardreaderAnalyticsLogger
) : ReaderMessageLogger {

  override fun logReaderMessage(
    readerId: CardreaderConnectionId,
    message: ReaderMessage
  ) {
    message.doIfDebugMessage { debugMessage ->
      // Optionally dump the reader message to the usual log.
      if (features.isEnabled(VERBOSE_CARDREADER_LOGS)) {
        // safeToString is computed outside the logcat lambda, so it runs whenever the flag is on,
        // even if logcat then filters INFO out.
        val loggableMessage = debugMessage.safeToString()
        logcat(INFO) { loggableMessage }
      }
      // This runs whatever the feature flag says, so analytics gets every debug message.
      logger.logV2ReaderMessage(ReaderMessageAnalytics(readerId.id, debugMessage))
    }
  }

  /** Runs [cb] only when this object is a [DebugMessage]. */
  private fun Any.doIfDebugMessage(cb: (DebugMessage) -> Unit): Unit? =
    (this as? DebugMessage)?.let { cb(it) }
}
