/*
 * Builds RealFeatureFlagsLoginFlowIntegration instances for Dagger. The factory holds one Provider
 * per constructor dependency. On each get call it pulls a value from every provider and passes the
 * three values to newInstance.
 */
package com.squareup.featureflags

import com.squareup.featureflags.analytics.FeatureFlagsEventListener
import com.squareup.featureflags.database.FeatureFlagsPersistence
import com.squareup.featureflags.network.LatestFeatureFlagsLoader
import dagger.internal.Factory
import javax.inject.Provider

public class RealFeatureFlagsLoginFlowIntegration_Factory(
  private val latestFeatureFlagsLoader: Provider<LatestFeatureFlagsLoader>,
  private val persistence: Provider<FeatureFlagsPersistence>,
  private val eventListener: Provider<FeatureFlagsEventListener>,
) : Factory<RealFeatureFlagsLoginFlowIntegration> {
  /**
   * Providers are resolved at call time rather than in the constructor, so each Provider's own
   * scoping decides whether dependencies are shared between instances.
   */
  override fun `get`(): RealFeatureFlagsLoginFlowIntegration =
      newInstance(latestFeatureFlagsLoader.get(), persistence.get(), eventListener.get())

  public companion object {
    @JvmStatic
    public fun create(
      latestFeatureFlagsLoader: Provider<LatestFeatureFlagsLoader>,
      persistence: Provider<FeatureFlagsPersistence>,
      eventListener: Provider<FeatureFlagsEventListener>,
    ): RealFeatureFlagsLoginFlowIntegration_Factory =
        RealFeatureFlagsLoginFlowIntegration_Factory(latestFeatureFlagsLoader, persistence,
        eventListener)

    // newInstance takes dependencies that are already resolved, so callers can build the
    // integration without going through Providers.
    @JvmStatic
    public fun newInstance(
      latestFeatureFlagsLoader: LatestFeatureFlagsLoader,
      persistence: FeatureFlagsPersistence,
      eventListener: FeatureFlagsEventListener,
    ): RealFeatureFlagsLoginFlowIntegration =
        RealFeatureFlagsLoginFlowIntegration(latestFeatureFlagsLoader, persistence, eventListener)
  }
}
