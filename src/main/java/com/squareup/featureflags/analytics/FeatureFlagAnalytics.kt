/*
 * Defines the analytics events the flag library emits and the in-process relay that carries them.
 * Producers call sendEvent, which offers the event to a buffered MutableSharedFlow without
 * suspending. Subscribers read events, which replays nothing, so only subscribers present when an
 * event is sent ever see it.
 */
package com.squareup.featureflags.analytics

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Analytics events about flags, sent through [AnalyticsEventsRelay]. */
sealed class FeatureFlagAnalyticsEvent {
  data class InitialValueComputed(
    val featureFlagName: String,
    val flagTarget: String,
    val timedOutBeforeLoadedFromNetwork: Boolean,
    val totalTimeToProduceValueMillis: Long,
    val producedOnThreadName: String?,
  ) : FeatureFlagAnalyticsEvent()

  data class FeatureFlagRead(
    val featureFlagName: String,
    val flagValue: String,
    val flagTarget: String,
    val defaultValueUsed: Boolean,
    val defaultValueListenerSubReason: String?,
  ) : FeatureFlagAnalyticsEvent()

  data class FlagsLoadDuringLogin(val loadDurationMs: Long, val loadResult: String) : FeatureFlagAnalyticsEvent()

  /**
   * targetValuesPerTarget maps each target's name to the count the database returned for it.
   */
  data class DatabaseStats(
    val numberOfStoredFlags: Long,
    val targetValuesPerTarget: Map<String, Long>,
    val databaseFileSizeBytes: Long,
  ) : FeatureFlagAnalyticsEvent()
}

/** Hands flag events from where they happen to whoever reports them (see [AnalyticsEventsProcessor]). */
@SingleIn(AppScope::class)
class AnalyticsEventsRelay @Inject constructor() {
  /**
   * With no replay and no subscriber, an emitted event is discarded at once; the 256 extra slots
   * only hold events for subscribers that lag behind.
   */
  private val mutableEvents = MutableSharedFlow<FeatureFlagAnalyticsEvent>(extraBufferCapacity = 256)

  /**
   * Exposed read-only, so sendEvent is the only way to emit.
   */
  val events: SharedFlow<FeatureFlagAnalyticsEvent> = mutableEvents

  /** Never blocks; an event is dropped only if 256 are already waiting for a slow reporter. */
  fun sendEvent(event: FeatureFlagAnalyticsEvent) {
    mutableEvents.tryEmit(event)
  }
}

object AnalyticsEventsRelay_Factory : dagger.internal.Factory<AnalyticsEventsRelay> {
  override fun `get`(): AnalyticsEventsRelay = newInstance()

  @JvmStatic fun create(): AnalyticsEventsRelay_Factory = this

  @JvmStatic fun newInstance(): AnalyticsEventsRelay = AnalyticsEventsRelay()
}
