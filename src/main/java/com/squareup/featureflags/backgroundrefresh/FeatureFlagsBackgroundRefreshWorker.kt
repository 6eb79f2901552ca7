/*
 * Periodically reloads feature flags in the background through WorkManager and stores any
 * successful result. The scheduling extension packs a target-to-value map into the request's input
 * data under each target's enum name. When the worker runs, it unpacks that map, passes it to the
 * loader and persists the returned flags. Scheduling and cancelling share one unique work name, so
 * a new schedule replaces the old one.
 */
package com.squareup.featureflags.backgroundrefresh

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import com.squareup.backgroundworker.BackgroundWorkManager
import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.database.FeatureFlagsPersistence
import com.squareup.featureflags.network.LatestFeatureFlagsLoader
import com.squareup.featureflags.network.LatestFlagsLoadResult
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class FeatureFlagsBackgroundRefreshWorker(
  appContext: Context,
  workerParams: WorkerParameters,
  private val latestFlagsLoader: LatestFeatureFlagsLoader,
  private val persistence: FeatureFlagsPersistence,
  private val workerContext: CoroutineContext
) : CoroutineWorker(appContext, workerParams) {

  // Runs on the dispatcher of the given context, falling back to the default dispatcher.
  @OptIn(ExperimentalStdlibApi::class) override val coroutineContext: CoroutineDispatcher
    get() = workerContext[CoroutineDispatcher] ?: Dispatchers.Default

  /**
   * Computed once on first use; input keys that are not a FeatureFlagTarget name are dropped, and
   * values come back through toString.
   */
  private val flagTargets by lazy {
    workerParams.inputData.keyValueMap.mapNotNull { (key, value) ->
      if (key !in FeatureFlagTarget.values().map { it.name }) return@mapNotNull null

      FeatureFlagTarget.valueOf(key) to value.toString()
    }.toMap()
  }

  override suspend fun doWork(): Result {
    val loadResult = latestFlagsLoader.loadFlags(flagTargets)
    // A failed load persists nothing, yet the worker still reports success, so the refresh simply
    // waits for the next period.
    if (loadResult is LatestFlagsLoadResult.Success) {
      persistence.persist(loadResult.flags)
    }
    return Result.success()
  }

  companion object {
    private const val UNIQUE_WORK_NAME = "LaunchdarklyFlagsRefresh"

    private fun refreshFlagsWorkerData(targetedFlags: Map<FeatureFlagTarget, String>): androidx
        .work.Data {
      val dataBuilder = androidx.work.Data.Builder()

      // Keys are written by enum name to match the valueOf lookup in flagTargets; an empty map
      // gives empty input data.
      for ((key, value) in targetedFlags) {
        dataBuilder.putString(key.name, value)
      }

      return dataBuilder.build()
    }

    fun BackgroundWorkManager.schedulePeriodicFlagsRefresh(
      refreshIntervalSeconds: Long,
      initialDelaySeconds: Long,
      targets: Map<FeatureFlagTarget, String>
    ) {
      val flagRefreshRequest =
        PeriodicWorkRequest.Builder(
            FeatureFlagsBackgroundRefreshWorker::class.java,
            refreshIntervalSeconds,
            TimeUnit.SECONDS
        )
            .setInitialDelay(initialDelaySeconds, TimeUnit.SECONDS)
            .setInputData(refreshFlagsWorkerData(targets))
            .build()

      // CANCEL_AND_REENQUEUE cancels any refresh already queued under this name, so the new
      // interval, delay and targets take effect.
      scheduleUniqueWork(
          UNIQUE_WORK_NAME,
          flagRefreshRequest,
          existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
      )
    }

    fun BackgroundWorkManager.cancelScheduledFlagRefreshes() {
      cancelUniqueWork(UNIQUE_WORK_NAME)
    }
  }
}
