/*
 * Builds FeatureFlagsBackgroundWorkerFactory for Dagger from one Provider per constructor
 * dependency. create only stores the three providers, and nothing is resolved at that point. get
 * resolves each provider and passes the values to newInstance, which calls the constructor.
 */
package com.squareup.featureflags.backgroundrefresh

import com.squareup.featureflags.database.FeatureFlagsPersistence
import com.squareup.featureflags.network.LatestFeatureFlagsLoader
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext

public class FeatureFlagsBackgroundWorkerFactory_Factory(
  private val latestFlagsLoader: Provider<LatestFeatureFlagsLoader>,
  private val persistence: Provider<FeatureFlagsPersistence>,
  private val computationScheduler: Provider<CoroutineContext>,
) : Factory<FeatureFlagsBackgroundWorkerFactory> {
  /**
   * Each call resolves the providers again and constructs a new instance, because this class keeps
   * no cached copy.
   */
  public override fun `get`(): FeatureFlagsBackgroundWorkerFactory =
      newInstance(latestFlagsLoader.get(), persistence.get(), computationScheduler.get())

  public companion object {
    // Wraps the providers without calling them, so a dependency that is not ready yet is not
    // touched here.
    @JvmStatic
    public fun create(
      latestFlagsLoader: Provider<LatestFeatureFlagsLoader>,
      persistence: Provider<FeatureFlagsPersistence>,
      computationScheduler: Provider<CoroutineContext>,
    ): FeatureFlagsBackgroundWorkerFactory_Factory =
        FeatureFlagsBackgroundWorkerFactory_Factory(latestFlagsLoader, persistence,
        computationScheduler)

    // Takes values that are already resolved and skips the providers, for callers that have the
    // dependencies at hand.
    @JvmStatic
    public fun newInstance(
      latestFlagsLoader: LatestFeatureFlagsLoader,
      persistence: FeatureFlagsPersistence,
      computationScheduler: CoroutineContext,
    ): FeatureFlagsBackgroundWorkerFactory = FeatureFlagsBackgroundWorkerFactory(latestFlagsLoader,
        persistence, computationScheduler)
  }
}
