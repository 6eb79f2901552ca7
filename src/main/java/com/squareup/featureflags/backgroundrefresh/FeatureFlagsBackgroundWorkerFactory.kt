/*
 * Lets WorkManager build the feature flag refresh worker with injected dependencies, which it
 * cannot pass to a worker it creates by reflection. One app-scoped instance is contributed to the
 * app's set of WorkerFactory bindings. Every worker it creates shares that instance's loader,
 * persistence and coroutine context.
 */
package com.squareup.featureflags.backgroundrefresh

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.featureflags.database.FeatureFlagsPersistence
import com.squareup.featureflags.network.LatestFeatureFlagsLoader
import com.squareup.thread.Computation
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import shadow.com.squareup.anvil.annotations.ContributesMultibinding

@SingleIn(AppScope::class)
@ContributesMultibinding(AppScope::class)
public class FeatureFlagsBackgroundWorkerFactory @Inject constructor(
  private val latestFlagsLoader: LatestFeatureFlagsLoader,
  private val persistence: FeatureFlagsPersistence,
  @Computation private val computationScheduler: CoroutineContext,
) : WorkerFactory() {
  public override fun createWorker(
    appContext: Context,
    workerClassName: String,
    workerParameters: WorkerParameters,
  ): ListenableWorker? {
    return when (workerClassName) {
      // The key is the fully qualified class name, such as
      // com.squareup.featureflags.backgroundrefresh.FeatureFlagsBackgroundRefreshWorker, so a
      // simple class name will not match.
      FeatureFlagsBackgroundRefreshWorker::class.qualifiedName -> {
        FeatureFlagsBackgroundRefreshWorker(
          appContext = appContext,
          workerParams = workerParameters,
          latestFlagsLoader = latestFlagsLoader,
          persistence = persistence,
          workerContext = computationScheduler
        )
      }
      else -> {
        // Null tells WorkManager that this factory does not handle the class, so another factory
        // or the default reflective creation can build it.
        null
      }
    }
  }
}
