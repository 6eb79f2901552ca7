package com.squareup.featureflags.analytics

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.featureflags.DefaultValueUsedReason
import com.squareup.featureflags.EnsureAvailabilityResult
import com.squareup.featureflags.FeatureFlag
import com.squareup.featureflags.FeatureFlagWithDefaultValue
import com.squareup.featureflags.FeatureFlagsInspector
import com.squareup.featureflags.LatestRefreshStatus
import com.squareup.featureflags.ObservedFlag
import com.squareup.featureflags.ObservedFlagValue
import com.squareup.featureflags.network.LatestFlagsLoadScheduler
import com.squareup.util.Clock
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Implementation of [FeatureFlagsEventListener] that posts [FeatureFlagAnalyticsEvent]s to
 * [eventsRelay] when an event is observed, unless the event is ignored.
 * Also implements [FeatureFlagsInspector] to allow inspecting the latest observed flag values via
 * [allObservedFlags] and observe results of flag load events via [latestRefreshStatus].
 *
 * @param registeredFlags All feature flags registered in the app.
 */
@SingleIn(AppScope::class)
@ContributesBinding(
  scope = AppScope::class,
  boundType = FeatureFlagsEventListener::class
)
/**
 * The same singleton is bound as both FeatureFlagsEventListener and FeatureFlagsInspector, so both
 * interfaces share the observed-flag state.
 */
@ContributesBinding(
  scope = AppScope::class,
  boundType = FeatureFlagsInspector::class
)
internal class RealFeatureFlagsEventListener @Inject constructor(
  private val eventsRelay: AnalyticsEventsRelay,
  private val clock: Clock,
  private val flagsLoader: LatestFlagsLoadScheduler,
  private val registeredFlags: Set<@JvmSuppressWildcards FeatureFlag>
) : FeatureFlagsEventListener, FeatureFlagsInspector {

  /**
   * Always contains one value per flag. When a flag's value changes, we record the change using
   * [eventsRelay] and overwrite its entry in this map.
   */
  private val deduplicatedObservedFlags =
    ConcurrentHashMap<FeatureFlag, ObservedFlagMetadata>()

  /**
   * Copies the map before sorting, so callers get a snapshot ordered by flagKey with exactly one
   * entry per flag seen so far.
   */
  override val allObservedFlags: List<ObservedFlag>
    get() = deduplicatedObservedFlags.toList()
        .sortedBy { it.first.flagKey }
        .map { (flag, metadata) ->
          ObservedFlag(
              flag = flag, value = metadata.value
          )
        }

  /**
   * With no replay, values emitted while nobody collects are dropped. A collector that falls more
   * than 2048 values behind makes tryEmit return false, and that value is lost rather than
   * blocking the caller.
   */
  override val observedFlags: MutableSharedFlow<ObservedFlag> =
    MutableSharedFlow(extraBufferCapacity = 2048)

  override fun latestRefreshStatus(flag: FeatureFlag): StateFlow<LatestRefreshStatus> {
    return when (flag) {
      // Unregistered flags get a new flow that stays NotRefreshing and never updates, instead of a
      // loader status.
      !in registeredFlags -> MutableStateFlow(LatestRefreshStatus.NotRefreshing(null))
      else -> flagsLoader.lastRefreshStatusForTarget(flag.flagTarget)
    }
  }

  /**
   * Keys of flags whose initial value has already been reported, so that each flag's
   * [FeatureFlagAnalyticsEvent.InitialValueComputed] is sent only once.
   */
  private val recordedInitialValue: MutableSet<String> = ConcurrentHashMap.newKeySet<String>()
  override fun onInitialFlagValueRequested(
    featureFlag: FeatureFlagWithDefaultValue<*>,
    flagValueAsString: String,
    totalTimeToProduceValueMillis: Long,
    waitForAvailabilityMetadata: EnsureAvailabilityResult,
    producedOnThreadName: String?
  ) {
    val flagName = featureFlag.flagKey
    // add returns true only the first time a key is seen, so later calls for the same flagKey send
    // nothing.
    if (recordedInitialValue.add(flagName)) {
      eventsRelay.sendEvent(
        FeatureFlagAnalyticsEvent.InitialValueComputed(
          featureFlagName = flagName,
          flagTarget = featureFlag.flagTarget.name,
          timedOutBeforeLoadedFromNetwork = waitForAvailabilityMetadata.timedOutWaiting,
          totalTimeToProduceValueMillis = totalTimeToProduceValueMillis,
          producedOnThreadName = producedOnThreadName
        )
      )
    }
  }

  override fun flagValueChangeObserved(
    featureFlag: FeatureFlagWithDefaultValue<*>,
    flagValueAsString: String,
    maybeDefaultValueUsedReason: DefaultValueUsedReason?
  ) {
    val flagValue = ObservedFlagValue(
        valueAsString = flagValueAsString, defaultValueUsedReason = maybeDefaultValueUsedReason
    )
    // Emitted on every observation, even unchanged ones. Only the analytics event below is
    // deduplicated.
    observedFlags.tryEmit(
        ObservedFlag(
            flag = featureFlag, value = flagValue
        )
    )
    // Null the first time a flag is observed, so its first value is always reported.
    val previouslyObservedInfo = deduplicatedObservedFlags[featureFlag]

    // Only report the read when the value differs from the last observed one.
    if (previouslyObservedInfo?.value != flagValue) {
      eventsRelay.sendEvent(
          FeatureFlagAnalyticsEvent.FeatureFlagRead(
              featureFlagName = featureFlag.flagKey,
              flagValue = flagValueAsString,
              flagTarget = featureFlag.flagTarget.name,
              defaultValueUsed = maybeDefaultValueUsedReason != null,
              defaultValueListenerSubReason = maybeDefaultValueUsedReason?.name
          )
      )
    }

    // Written even when the value is unchanged, so observedAtTimestamp always holds the latest
    // observation time.
    deduplicatedObservedFlags[featureFlag] = ObservedFlagMetadata(
        value = flagValue, observedAtTimestamp = clock.getUptimeMillis()
    )
  }

  override fun onLoginLoadComplete(
    loadDurationMs: Long,
    loadingResult: FeatureFlagsEventListener.LoginLoadResult
  ) {
    // The load result is sent as its toString() text.
    eventsRelay.sendEvent(
        FeatureFlagAnalyticsEvent.FlagsLoadDuringLogin(
            loadDurationMs, loadingResult.toString()
        )
    )
  }

  /**
   * @param value The value of the flag at the time of observation.
   * @param observedAtTimestamp [Clock.getUptimeMillis] when this feature flag was last observed.
   */
  private data class ObservedFlagMetadata(
    val value: ObservedFlagValue,
    val observedAtTimestamp: Long
  )
}
