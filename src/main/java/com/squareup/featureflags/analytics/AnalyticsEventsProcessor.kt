/*
 * Drains the analytics relay into the event-stream logger once its Mortar scope is entered. The
 * processor launches one collector with the injected context on the scope's coroutine scope and
 * forwards each event to Es2FeatureFlagsAnalytics.log in arrival order.
 */
package com.squareup.featureflags.analytics

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.mortar.asCoroutineScope
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import mortar.MortarScope
import mortar.Scoped

/** Reports the flag events sent through [AnalyticsEventsRelay] for as long as the app scope lives. */
@SingleIn(AppScope::class)
class AnalyticsEventsProcessor @Inject constructor(
  private val es2Analytics: Es2FeatureFlagsAnalytics,
  private val relay: AnalyticsEventsRelay,
  private val context: CoroutineContext,
) : Scoped {
  override fun onEnterScope(scope: MortarScope) {
    // The relay replays nothing, so events sent before this collector starts are lost. Entering a
    // scope twice starts two collectors, and each event is then logged twice.
    scope.asCoroutineScope().launch(context) {
      // Collecting a SharedFlow never returns on its own, so this coroutine runs until cancelled;
      // log runs inline, so a slow logger lets the relay's buffer fill.
      relay.events.collect(es2Analytics::log)
    }
  }

  override fun onExitScope() {}
}

class AnalyticsEventsProcessor_Factory(
  private val es2Analytics: Provider<Es2FeatureFlagsAnalytics>,
  private val relay: Provider<AnalyticsEventsRelay>,
  private val context: Provider<CoroutineContext>,
) : Factory<AnalyticsEventsProcessor> {
  override fun `get`(): AnalyticsEventsProcessor = newInstance(es2Analytics.get(), relay.get(), context.get())

  companion object {
    @JvmStatic
    fun create(
      es2Analytics: Provider<Es2FeatureFlagsAnalytics>,
      relay: Provider<AnalyticsEventsRelay>,
      context: Provider<CoroutineContext>,
    ) = AnalyticsEventsProcessor_Factory(es2Analytics, relay, context)

    @JvmStatic
    fun newInstance(es2Analytics: Es2FeatureFlagsAnalytics, relay: AnalyticsEventsRelay, context: CoroutineContext) =
      AnalyticsEventsProcessor(es2Analytics, relay, context)
  }
}
