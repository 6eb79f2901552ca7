/*
 * Turns BackgroundWorkRequestParams into WorkManager requests that are ready for
 * BackgroundWorkManager to schedule. Every builder tags the request with the params' tag and
 * attaches the params' data as input. The class holds no state, so calls can come in any order.
 */
package com.squareup.backgroundworker

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(AppScope::class)
@SingleIn(AppScope::class)
class RealBackgroundWorkRequestScheduler @Inject constructor() : BackgroundWorkRequestScheduler {
  /**
   * The delay is read in milliseconds, and a delay of 0 lets the work run as soon as it is
   * enqueued.
   */
  override fun createOneTimeRequest(
    requestParams: BackgroundWorkRequestParams.OneTimeWorkRequestParams
  ): OneTimeWorkRequest = OneTimeWorkRequest.Builder(requestParams.worker.java)
    .addTag(requestParams.tag)
    .setInitialDelay(requestParams.initialDelayMs, TimeUnit.MILLISECONDS)
    .setInputData(requestParams.data)
    .build()

  /**
   * Works like createOneTimeRequest but adds the given constraints and a linear retry backoff, so
   * the wait grows by 10 seconds per attempt: 10, then 20, then 30 seconds.
   */
  override fun createOneTimeRequestWithConstraints(
    requestParams: BackgroundWorkRequestParams.OneTimeWorkRequestParams,
    constraints: Constraints
  ): OneTimeWorkRequest = OneTimeWorkRequest.Builder(requestParams.worker.java)
    .addTag(requestParams.tag)
    .setInitialDelay(requestParams.initialDelayMs, TimeUnit.MILLISECONDS)
    .setInputData(requestParams.data)
    .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
    .setConstraints(constraints)
    .build()

  /**
   * No initial delay is set. The work repeats once per minIntervalMs and may run within the last
   * flexIntervalMs of each interval, and WorkManager raises both values to its own minimums.
   */
  override fun createPeriodicRequest(
    requestParams: BackgroundWorkRequestParams.PeriodicRequestParams
  ): PeriodicWorkRequest = PeriodicWorkRequest.Builder(
    requestParams.worker.java,
    requestParams.minIntervalMs, TimeUnit.MILLISECONDS,
    requestParams.flexIntervalMs, TimeUnit.MILLISECONDS
  )
    .addTag(requestParams.tag)
    .setInputData(requestParams.data)
    .build()
}
