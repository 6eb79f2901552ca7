/*
 * Routes every background-work call to the WorkManager obtained from WorkManagerProvider, and is
 * bound app-wide as a single instance. Each method reads workManagerInstance afresh on every call
 * and throws IllegalArgumentException when it is null, so nothing here may be called before that
 * instance exists. Lookups block the calling thread by waiting on WorkManager's futures.
 * Scheduling and cancellation calls return as soon as WorkManager accepts the operation.
 */
package com.squareup.backgroundworker

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import java.util.UUID
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(AppScope::class)
@SingleIn(AppScope::class)
class RealBackgroundWorkManager @Inject constructor(
  private val workManagerProvider: WorkManagerProvider
) : BackgroundWorkManager {
  /**
   * Enqueues without a unique name, so scheduling two separate requests for the same worker runs
   * both.
   */
  override fun schedule(request: WorkRequest) {
    requireNotNull(workManagerProvider.workManagerInstance) {
      "Expected WorkManager to be available"
    }.enqueue(request)
  }

  /**
   * Only one of the two policies is used: workPolicy for one-time requests and periodicWorkPolicy
   * for periodic ones, matching the WorkManager overload for each.
   */
  override fun scheduleUniqueWork(
    identifier: String,
    request: WorkRequest,
    workPolicy: ExistingWorkPolicy,
    periodicWorkPolicy: ExistingPeriodicWorkPolicy
  ) {
    requireNotNull(workManagerProvider.workManagerInstance) {
      "Expected WorkManager to be available"
    }.run {
      // Any WorkRequest subclass other than these two reaches the else branch and throws
      // IllegalArgumentException before anything is enqueued.
      when (request) {
        is OneTimeWorkRequest -> enqueueUniqueWork(identifier, workPolicy, request)
        is PeriodicWorkRequest -> enqueueUniquePeriodicWork(identifier, periodicWorkPolicy, request)
        else -> throw IllegalArgumentException("Cannot enqueue generic WorkRequest")
      }
    }
  }

  /**
   * Blocks the calling thread until WorkManager's future completes.
   */
  override fun getWorkInfo(requestId: UUID): WorkInfo = requireNotNull(workManagerProvider.workManagerInstance) {
    "Expected WorkManager to be available"
  }.getWorkInfoById(requestId).get()

  /**
   * Blocks like getWorkInfo; toSet drops entries that compare equal, and a tag with no work yields
   * an empty set.
   */
  override fun getAllWorkInfosForTag(tag: String) = requireNotNull(
    workManagerProvider.workManagerInstance
  ) {
    "Expected WorkManager to be available"
  }.getWorkInfosByTag(tag).get().toSet()

  /**
   * Reads the cancelled state of the cancel operation's result future at the moment of the call,
   * without waiting for the operation to finish.
   */
  override fun cancel(requestId: UUID) = requireNotNull(workManagerProvider.workManagerInstance) {
    "Expected WorkManager to be available"
  }.cancelWorkById(requestId).result.isCancelled

  /**
   * Cancels all unfinished work WorkManager holds for the app, not only work scheduled through
   * this class.
   */
  override fun dangerCancelAll() {
    requireNotNull(workManagerProvider.workManagerInstance) {
      "Expected WorkManager to be available"
    }.cancelAllWork()
  }

  /**
   * Reaches every request carrying the tag, including unique and periodic work.
   */
  override fun cancelAllForTag(tag: String) {
    requireNotNull(workManagerProvider.workManagerInstance) {
      "Expected WorkManager to be available"
    }.cancelAllWorkByTag(tag)
  }

  /**
   * The returned continuation is not enqueued yet; the caller must chain any further work and call
   * enqueue on it before anything runs.
   */
  override fun beginUniqueWorkContinuation(
    uniqueWorkName: String,
    existingWorkPolicy: ExistingWorkPolicy,
    work: OneTimeWorkRequest
  ): WorkContinuation = requireNotNull(workManagerProvider.workManagerInstance) {
    "Expected WorkManager to be available"
  }.beginUniqueWork(uniqueWorkName, existingWorkPolicy, work)

  /**
   * Matches the unique name given to scheduleUniqueWork or beginUniqueWorkContinuation.
   */
  override fun cancelUniqueWork(identifier: String) {
    requireNotNull(
      workManagerProvider.workManagerInstance
    ) {
      "Expected WorkManager to be available"
    }.cancelUniqueWork(identifier)
  }
}
