/*
 * Dagger factory for RealReaderMessageLogger. get() resolves both providers on each call and
 * builds a new logger through newInstance, so repeated calls return separate instances.
 */
package com.squareup.cardreaders.logging

import com.squareup.cdx.analytics.CardreaderAnalyticsLogger
import com.squareup.settings.server.Features
import dagger.internal.Factory
import javax.inject.Provider

internal class RealReaderMessageLogger_Factory(
  private val features: Provider<Features>,
  private val logger: Provider<CardreaderAnalyticsLogger>
) : Factory<RealReaderMessageLogger> {
  public override fun `get`(): RealReaderMessageLogger = newInstance(features.get(), logger.get())

  public companion object {
    @JvmStatic
    public fun create(features: Provider<Features>, logger:
        Provider<CardreaderAnalyticsLogger>): RealReaderMessageLogger_Factory =
        RealReaderMessageLogger_Factory(features, logger)

    // get() and outside callers that already hold resolved dependencies both construct the logger
    // here.
    @JvmStatic
    public fun newInstance(features: Features, logger: CardreaderAnalyticsLogger):
        RealReaderMessageLogger = RealReaderMessageLogger(features, logger)
  }
}
