/*
 * Defines how the app describes background jobs, turns them into WorkManager requests, and
 * schedules, queries and cancels them. BackgroundWorkRequestParams carries the worker class, tag,
 * input data and timing. A BackgroundWorkRequestScheduler turns these params into one-time or
 * periodic requests, and a BackgroundWorkManager then enqueues or cancels those requests.
 * WorkManagerProvider hands out the process's WorkManager, or null when WorkManager is not
 * initialized. Its factory lets Dagger build the app-scoped provider.
 */
package com.squareup.backgroundworker

import android.app.Application
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import dagger.internal.Factory
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.KClass

/** Schedules and cancels background work (WorkManager underneath). */
interface BackgroundWorkManager {
  fun schedule(request: WorkRequest)

  /** Enqueues [request] as the only work named [identifier]; the policy of the request's kind applies. */
  fun scheduleUniqueWork(
    identifier: String,
    request: WorkRequest,
    workPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP,
    existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP,
  )

  fun getWorkInfo(requestId: UUID): WorkInfo

  fun getAllWorkInfosForTag(tag: String): Set<WorkInfo>

  fun cancel(requestId: UUID): Boolean

  fun dangerCancelAll()

  fun cancelAllForTag(tag: String)

  fun beginUniqueWorkContinuation(
    uniqueWorkName: String,
    existingWorkPolicy: ExistingWorkPolicy,
    work: OneTimeWorkRequest,
  ): WorkContinuation

  fun cancelUniqueWork(identifier: String)
}

/** Builds work requests from [BackgroundWorkRequestParams]. */
interface BackgroundWorkRequestScheduler {
  fun createOneTimeRequest(requestParams: BackgroundWorkRequestParams.OneTimeWorkRequestParams): OneTimeWorkRequest

  fun createOneTimeRequestWithConstraints(
    requestParams: BackgroundWorkRequestParams.OneTimeWorkRequestParams,
    constraints: Constraints,
  ): OneTimeWorkRequest

  fun createPeriodicRequest(requestParams: BackgroundWorkRequestParams.PeriodicRequestParams): PeriodicWorkRequest
}

/**
 * Sealed, so code that handles params deals with exactly these two kinds.
 */
sealed class BackgroundWorkRequestParams {
  abstract val worker: KClass<out ListenableWorker>
  abstract val tag: String
  abstract val data: Data

  data class OneTimeWorkRequestParams(
    override val worker: KClass<out ListenableWorker>,
    override val tag: String,
    val initialDelayMs: Long = 0,
    override val data: Data = Data.EMPTY,
  ) : BackgroundWorkRequestParams()

  data class PeriodicRequestParams(
    override val worker: KClass<out ListenableWorker>,
    override val tag: String,
    val minIntervalMs: Long,
    val flexIntervalMs: Long,
    override val data: Data = Data.EMPTY,
  ) : BackgroundWorkRequestParams()
}

/** The app's WorkManager, or null when WorkManager is not initialized in this process. */
interface WorkManagerProvider {
  val workManagerInstance: WorkManager?
}

/**
 * One instance per app scope. It stores only the Application.
 */
@SingleIn(AppScope::class)
class RealWorkManagerProvider @Inject constructor(
  private val application: Application,
) : WorkManagerProvider {
  /**
   * This is a getter, not a stored value. WorkManager.getInstance runs on every read, so a
   * WorkManager initialized after this object was created is still found.
   */
  override val workManagerInstance: WorkManager?
    get() = try {
      WorkManager.getInstance(application)
    } catch (e: IllegalStateException) {
      // getInstance throws IllegalStateException when WorkManager is not initialized. That becomes
      // null here, so every reader must handle its absence.
      null
    }
}

class RealWorkManagerProvider_Factory(
  private val application: Provider<Application>,
) : Factory<RealWorkManagerProvider> {
  override fun `get`(): RealWorkManagerProvider = newInstance(application.get())

  companion object {
    @JvmStatic
    fun create(application: Provider<Application>): RealWorkManagerProvider_Factory = RealWorkManagerProvider_Factory(application)

    @JvmStatic
    fun newInstance(application: Application): RealWorkManagerProvider = RealWorkManagerProvider(application)
  }
}
