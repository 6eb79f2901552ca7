/*
 * Builds RealOnDemandFeatureFlagsClient instances for Dagger from one Provider per dependency. get
 * resolves the loader, value extractor and event listener and hands them to newInstance, while
 * create only wraps the three providers without resolving any of them.
 */
package com.squareup.featureflags

import com.squareup.featureflags.analytics.FeatureFlagsEventListener
import com.squareup.featureflags.network.LatestFeatureFlagsLoader
import dagger.internal.Factory
import javax.inject.Provider

public class RealOnDemandFeatureFlagsClient_Factory(
  private val latestFeatureFlagsLoader: Provider<LatestFeatureFlagsLoader>,
  private val valueExtractor: Provider<FeatureFlagValueExtractor>,
  private val eventListener: Provider<FeatureFlagsEventListener>,
) : Factory<RealOnDemandFeatureFlagsClient> {
  /**
   * Each get call resolves every provider again and constructs a new client object.
   */
  override fun `get`(): RealOnDemandFeatureFlagsClient =
      newInstance(latestFeatureFlagsLoader.get(), valueExtractor.get(), eventListener.get())

  public companion object {
    @JvmStatic
    public fun create(
      latestFeatureFlagsLoader: Provider<LatestFeatureFlagsLoader>,
      valueExtractor: Provider<FeatureFlagValueExtractor>,
      eventListener: Provider<FeatureFlagsEventListener>,
    ): RealOnDemandFeatureFlagsClient_Factory =
        RealOnDemandFeatureFlagsClient_Factory(latestFeatureFlagsLoader, valueExtractor,
        eventListener)

    // This is the direct constructor path for callers that already hold the three dependencies.
    @JvmStatic
    public fun newInstance(
      latestFeatureFlagsLoader: LatestFeatureFlagsLoader,
      valueExtractor: FeatureFlagValueExtractor,
      eventListener: FeatureFlagsEventListener,
    ): RealOnDemandFeatureFlagsClient =
        RealOnDemandFeatureFlagsClient(latestFeatureFlagsLoader, valueExtractor, eventListener)
  }
}
