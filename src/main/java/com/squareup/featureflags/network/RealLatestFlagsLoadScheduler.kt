/*
 * Runs a repeating feature flag load for a set of targets and keeps a status map, per target, that
 * callers can observe. Each time the flow from schedulePeriodicFlagLoad is collected, it first
 * schedules or cancels background refresh work. It then loads flags, emits any successful result,
 * and after each finished load waits a configured interval before loading again. A failed load
 * throws a private sentinel, which the retry step records as a Failed status and answers with an
 * exponential backoff delay. Every status writer replaces the whole map in latestRefreshStatus,
 * and lastRefreshStatusForTarget reads one entry out of it.
 */
package com.squareup.featureflags.network

import com.squareup.backgroundworker.BackgroundWorkManager
import com.squareup.coroutines.util.mapStateFlow
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.dagger.getValue
import com.squareup.featureflags.BackgroundRefreshInitialDelaySeconds
import com.squareup.featureflags.BackgroundRefreshIntervalSeconds
import com.squareup.featureflags.BackgroundRefreshesEnabled
import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.FeatureFlagVariation
import com.squareup.featureflags.FeatureFlagsClient
import com.squareup.featureflags.FeatureFlagsInitialRetryBackoffSeconds
import com.squareup.featureflags.FeatureFlagsMaxRetryBackoffSeconds
import com.squareup.featureflags.FeatureFlagsRefreshIntervalSeconds
import com.squareup.featureflags.LatestRefreshStatus
import com.squareup.featureflags.backgroundrefresh.FeatureFlagsBackgroundRefreshWorker
import com.squareup.featureflags.database.FeatureFlagsTime
import com.squareup.time.CurrentTime
import dagger.Lazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.log2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import org.threeten.bp.temporal.ChronoUnit
import shadow.com.squareup.anvil.annotations.ContributesBinding

@SingleIn(AppScope::class)
@ContributesBinding(AppScope::class)
class RealLatestFlagsLoadScheduler @Inject constructor(
  private val latestFeatureFlagsLoader: LatestFeatureFlagsLoader,
  private val backgroundWork: BackgroundWorkManager,
  @FeatureFlagsTime private val currentTime: CurrentTime,
  lazyFeatureFlagsClient: Lazy<FeatureFlagsClient>
) : LatestFlagsLoadScheduler {

  /**
   * The client is resolved only on first access, which happens inside schedulePeriodicFlagLoad,
   * not when this class is injected.
   */
  private val featureFlagsClient: FeatureFlagsClient by lazyFeatureFlagsClient

  /**
   * Holds the newest status for every target seen so far. Writers read the current map and assign
   * a new one, so observers see each update as a single change. It starts empty, and an empty
   * entry reads as NotRefreshing with no last success.
   */
  private val latestRefreshStatus =
    MutableStateFlow<Map<FeatureFlagTarget, LatestRefreshStatus>>(emptyMap())

  override fun schedulePeriodicFlagLoad(
    targetValues: Map<FeatureFlagTarget, String>
  ): Flow<List<FeatureFlagVariation>> {

    // Both backoff settings are read once per call, not once per collection, so a later change
    // only affects flows created by a later call.
    val retryInitialBackoffMillis =
      TimeUnit.SECONDS.toMillis(
        featureFlagsClient.latest(FeatureFlagsInitialRetryBackoffSeconds).value.toLong()
      )
    val retryMaxBackoffMillis =
      TimeUnit.SECONDS.toMillis(featureFlagsClient.latest(FeatureFlagsMaxRetryBackoffSeconds).value.toLong())

    // Past this attempt number the computed delay would be above the maximum, so the retry step
    // uses the maximum directly.
    val maxNumRetries = calculateMaxNumberOfRetries(retryInitialBackoffMillis, retryMaxBackoffMillis)

    return flow<List<FeatureFlagVariation>> {
      // Targets already in the map but not in this load are marked NotRefreshing before each load.
      // The targets being loaded keep their current status until the load finishes.
      updateRefreshStatusWithInProgressAndNotRefreshing(targetValues)
      val result = latestFeatureFlagsLoader.loadFlags(targetValues)
      // Only Error leads to a retry. A result that is neither Error nor Success emits nothing and
      // ends the run the same way a success does.
      if (result == LatestFlagsLoadResult.Error) {
        throw Retry
      }
      if (result is LatestFlagsLoadResult.Success) {
        emit(result.flags)
      }
    }
      .retryWhen { cause, numPastAttempts ->
        val nextAttempt = numPastAttempts + 1
        // Only the Retry sentinel is retried. Any other exception returns false and ends the flow
        // with that exception.
        if (cause is Retry) {
          // numPastAttempts starts at 0, so the first failure uses attempt 1, which is the initial
          // backoff. With 5 s initial and 60 s max, maxNumRetries is 4: attempts 1 to 4 wait 5,
          // 10, 20 and 40 s, and attempt 5 onward waits 60 s without computing a power of two.
          val delayMillis = if (nextAttempt > maxNumRetries) {
            retryMaxBackoffMillis
          } else {
            delayMillisForRetryAttempt(nextAttempt.toIntCappedAtMaxInt(), retryInitialBackoffMillis, retryMaxBackoffMillis)
          }

          // attemptCount is the count before this retry, so the first recorded failure has
          // attemptCount 0.
          updateRefreshStatusWithFailedStatus(
            targetValues = targetValues,
            delayMillis = delayMillis,
            attemptCount = numPastAttempts,
            maximumDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(retryMaxBackoffMillis)
          )

          // The wait happens inside retryWhen, so the next load starts only after it ends.
          // Cancelling the collector also cancels this wait.
          delay(delayMillis)
          true
        } else {
          false
        }
      }
      .continuouslyRepeatAfterDelay(
        nextDelayMillis = {
          TimeUnit.SECONDS.toMillis(featureFlagsClient.latest(FeatureFlagsRefreshIntervalSeconds).value.toLong())
        },
        sideEffectBeforeDelay = { nextRefreshInMillis ->
          updateRefreshStatusWithSuccessStatus(
            targetValues = targetValues,
            nextRefreshInMillis = nextRefreshInMillis
          )
        }
      )
      .onStart {
        // onStart runs once per collection, before the first load, and not before each repeated
        // load.
        val backgroundRefreshEnabled =
          featureFlagsClient.latest(BackgroundRefreshesEnabled).value

        // The background schedule uses the same targets as this flow. When the flag is off, any
        // existing schedule is cancelled.
        if (backgroundRefreshEnabled) {
          val backgroundWorkIntervalSeconds =
            featureFlagsClient.latest(BackgroundRefreshIntervalSeconds).value.toInt()
          val backgroundWorkDelaySeconds =
            featureFlagsClient.latest(BackgroundRefreshInitialDelaySeconds).value.toInt()
          with(FeatureFlagsBackgroundRefreshWorker) {
            backgroundWork.schedulePeriodicFlagsRefresh(
              refreshIntervalSeconds = backgroundWorkIntervalSeconds.toLong(),
              initialDelaySeconds = backgroundWorkDelaySeconds.toLong(),
              targets = targetValues
            )
          }
        } else {
          with(FeatureFlagsBackgroundRefreshWorker) { backgroundWork.cancelScheduledFlagRefreshes() }
        }
      }
  }

  private fun updateRefreshStatusWithInProgressAndNotRefreshing(
    targetValues: Map<FeatureFlagTarget, String>
  ) {
    // Only targets outside targetValues are rewritten, and each keeps its lastSuccessAt. A target
    // with no entry in the map stays absent.
    val currentRefreshStatuses = latestRefreshStatus.value
    val allTargetsNotRefreshing: Map<FeatureFlagTarget, LatestRefreshStatus.NotRefreshing> =
      currentRefreshStatuses.filterKeys { target ->
        target !in targetValues
      }.mapValues { (target, _) ->
        LatestRefreshStatus.NotRefreshing(
          lastSuccessAt = currentRefreshStatuses[target]?.lastSuccessAt
        )
      }
    // Map plus replaces entries that share a key, so the rewritten targets override their old
    // statuses while the loaded targets pass through unchanged.
    val updatedStatuses = currentRefreshStatuses + allTargetsNotRefreshing
    latestRefreshStatus.value = updatedStatuses
  }

  override fun lastRefreshStatusForTarget(
    target: FeatureFlagTarget
  ): StateFlow<LatestRefreshStatus> {
    // A target with no entry maps to NotRefreshing with no last success, so the returned StateFlow
    // always has a value.
    return latestRefreshStatus.mapStateFlow { latestRefreshStatusMap ->
      latestRefreshStatusMap[target] ?: LatestRefreshStatus.NotRefreshing(null)
    }
  }

  private fun updateRefreshStatusWithSuccessStatus(
    targetValues: Map<FeatureFlagTarget, String>,
    nextRefreshInMillis: Long
  ) {
    // Every loaded target gets the same timestamps. With a 900 s interval, nextRefreshInMillis is
    // 900000, so nextRefreshAt is now plus 15 minutes.
    val now = currentTime.localDateTime()
    val currentRefreshStatuses = latestRefreshStatus.value

    val refreshStatusForIncomingTargets: Map<FeatureFlagTarget, LatestRefreshStatus.Success> =
      targetValues
        .mapValues { _ ->
          LatestRefreshStatus.Success(
            lastSuccessAt = now,
            nextRefreshAt = now.plus(nextRefreshInMillis, ChronoUnit.MILLIS)
          )
        }

    // We only need to update the targets passed in to the current function,
    // other targets should not be changed.
    val updatedRefreshStatuses = currentRefreshStatuses.toMutableMap().apply {
      putAll(refreshStatusForIncomingTargets)
    }
    latestRefreshStatus.value = updatedRefreshStatuses
  }

  internal fun updateRefreshStatusWithFailedStatus(
    targetValues: Map<FeatureFlagTarget, String>,
    delayMillis: Long,
    attemptCount: Long,
    maximumDelaySeconds: Long
  ) {
    val now = currentTime.localDateTime()
    val currentRefreshStatuses = latestRefreshStatus.value

    val refreshStatusForIncomingTargets: Map<FeatureFlagTarget, LatestRefreshStatus.Failed> =
      targetValues
        .mapValues { (target, _) ->
          val lastRefreshStatus = currentRefreshStatuses[target]
          // lastSuccessAt carries over from whatever status the target had. firstFailureAt is kept
          // across back-to-back failures and reset to now when the previous status was not Failed,
          // so a success in between starts a new failure streak.
          LatestRefreshStatus.Failed(
            lastSuccessAt = when (lastRefreshStatus) {
              is LatestRefreshStatus.Success, is LatestRefreshStatus.Failed,
              is LatestRefreshStatus.NotRefreshing -> lastRefreshStatus.lastSuccessAt

              // A target with no earlier status has never succeeded, so it has no last success
              // time.
              null -> null
            },
            firstFailureAt = if (lastRefreshStatus is LatestRefreshStatus.Failed) {
              lastRefreshStatus.firstFailureAt
            } else {
              now
            },
            nextRefreshAt = now.plus(delayMillis, ChronoUnit.MILLIS),
            attemptCount = attemptCount,
            maximumDelaySeconds = maximumDelaySeconds
          )
        }
    // Targets outside targetValues keep their existing status.
    latestRefreshStatus.value = currentRefreshStatuses + refreshStatusForIncomingTargets
  }

  /**
   * numPastAttempts is a Long. Values above Int.MAX_VALUE become Int.MAX_VALUE instead of wrapping
   * to a negative Int.
   */
  internal fun Long.toIntCappedAtMaxInt(): Int {
    val maxIntAsLong = Int.MAX_VALUE.toLong()
    return if (this > maxIntAsLong) Int.MAX_VALUE else this.toInt()
  }

  /**
   * The retry delay starts at `initialBackoff` and doubles after each attempt until it reaches `maxBackoff`.
   *
   * Returns the number of attempts after which the delay is capped at `maxBackoff`:
   * `log2(maxBackoff / initialBackoff)`, truncated, plus 1.
   *
   * So, if initial is 5 and max is 60, `log2(12)` is about 3.58, giving 4: attempts 1 to 4 wait
   * `5, 10, 20, 40` and every later attempt waits `60`.
   */
  private fun calculateMaxNumberOfRetries(initialBackoff: Long, maxBackoff: Long): Int {
    // When initial and max are equal, log2(1) is 0, giving 1, so only attempt 1 uses the computed
    // delay.
    return log2(maxBackoff.toDouble() / initialBackoff).toInt() + 1
  }

  /**
   * returns the time to wait before retrying an attempt.
   *
   * The initial retry time is `initialBackoff` and has an exponential backoff, up to `maxBackoff`.
   */
  internal fun delayMillisForRetryAttempt(
    currentRetryAttempt: Int,
    initialBackoff: Long,
    maxBackoff: Long
  ): Long {
    // scalb multiplies by a power of two. Attempt 3 with 5000 ms gives 5000 × 2² = 20000 ms.
    // Attempt 5 gives 80000 ms, which is then lowered to a 60000 ms maximum.
    val backOff = StrictMath.scalb(initialBackoff.toDouble(), currentRetryAttempt - 1).toLong()
    return backOff.coerceAtMost(maxBackoff)
  }

  /**
   * Collects this flow again and again; after each run the delay from [nextDelayMillis]
   * is passed to [sideEffectBeforeDelay] and then waited out.
   */
  private fun <T> Flow<T>.continuouslyRepeatAfterDelay(
    nextDelayMillis: () -> Long,
    sideEffectBeforeDelay: (Long) -> Unit
  ): Flow<T> = flow {
    // The loop never ends on its own. It stops only when the collector is cancelled or the
    // upstream throws. Each emitAll collects the upstream again, so the retry step counts attempts
    // from 0 in every cycle.
    while (true) {
      emitAll(this@continuouslyRepeatAfterDelay)
      // The interval flag is read after every run, so a changed value applies from the next wait
      // on. The side effect runs after every upstream completion, including a run that emitted
      // nothing.
      val delayMillis = nextDelayMillis()
      sideEffectBeforeDelay(delayMillis)
      delay(delayMillis)
    }
  }

  /**
   * Thrown when a flag load fails, so that the load is retried.
   */
  private data object Retry : Exception() {
    override fun toString(): String {
      return "Retry"
    }
  }
}
