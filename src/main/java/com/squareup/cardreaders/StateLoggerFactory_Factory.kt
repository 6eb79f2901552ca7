/*
 * Dagger factory for StateLoggerFactory: get() resolves both providers on each call and builds a
 * new StateLoggerFactory through newInstance. The analytics provider is declared with out, so a
 * provider of any CardreaderAnalyticsLogger subtype can be passed.
 */
package com.squareup.cardreaders

import com.squareup.cdx.analytics.CardreaderAnalyticsLogger
import com.squareup.settings.server.Features
import dagger.internal.Factory
import javax.inject.Provider

public class StateLoggerFactory_Factory(
  private val features: Provider<Features>,
  private val analyticsLogger: Provider<out CardreaderAnalyticsLogger>,
) : Factory<StateLoggerFactory> {
  public override fun `get`(): StateLoggerFactory = newInstance(features.`get`(), analyticsLogger.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      features: Provider<Features>,
      analyticsLogger: Provider<out CardreaderAnalyticsLogger>,
    ): StateLoggerFactory_Factory = StateLoggerFactory_Factory(features, analyticsLogger)

    @JvmStatic
    public fun newInstance(features: Features, analyticsLogger: CardreaderAnalyticsLogger): StateLoggerFactory =
        StateLoggerFactory(features, analyticsLogger)
  }
}
