/*
 * Dagger factory that builds a RealLatestFlagsLoadScheduler from four providers. get() resolves
 * the loader, background work manager and clock right away. It wraps the FeatureFlagsClient
 * provider in a lazy handle instead of resolving it. The companion's create() only stores
 * providers, and newInstance() does the actual construction for both paths.
 */
package com.squareup.featureflags.network

import com.squareup.backgroundworker.BackgroundWorkManager
import com.squareup.featureflags.FeatureFlagsClient
import com.squareup.time.CurrentTime
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class RealLatestFlagsLoadScheduler_Factory(
    private val latestFeatureFlagsLoader: Provider<LatestFeatureFlagsLoader>,
    private val backgroundWork: Provider<BackgroundWorkManager>,
    private val currentTime: Provider<CurrentTime>,
    private val lazyFeatureFlagsClient: Provider<FeatureFlagsClient>,
) : Factory<RealLatestFlagsLoadScheduler> {
  /**
   * Each call builds a new scheduler and calls get() on the first three providers again, so their
   * scoping decides whether instances are shared.
   */
  override fun get(): RealLatestFlagsLoadScheduler =
      newInstance(
          latestFeatureFlagsLoader.get(),
          backgroundWork.get(),
          currentTime.get(),
          DoubleCheck.lazy(lazyFeatureFlagsClient),
      )

  public companion object {
    @JvmStatic
    public fun create(
      latestFeatureFlagsLoader: Provider<LatestFeatureFlagsLoader>,
      backgroundWork: Provider<BackgroundWorkManager>,
      currentTime: Provider<CurrentTime>,
      lazyFeatureFlagsClient: Provider<FeatureFlagsClient>,
    ): RealLatestFlagsLoadScheduler_Factory =
        RealLatestFlagsLoadScheduler_Factory(
            latestFeatureFlagsLoader,
            backgroundWork,
            currentTime,
            lazyFeatureFlagsClient,
        )

    // get() routes through here too, so constructor argument order is kept in one place.
    @JvmStatic
    public fun newInstance(
      latestFeatureFlagsLoader: LatestFeatureFlagsLoader,
      backgroundWork: BackgroundWorkManager,
      currentTime: CurrentTime,
      lazyFeatureFlagsClient: Lazy<FeatureFlagsClient>,
    ): RealLatestFlagsLoadScheduler =
        RealLatestFlagsLoadScheduler(
            latestFeatureFlagsLoader,
            backgroundWork,
            currentTime,
            lazyFeatureFlagsClient,
        )
  }
}
