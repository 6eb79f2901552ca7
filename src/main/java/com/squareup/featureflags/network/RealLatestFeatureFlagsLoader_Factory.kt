/*
 * Dagger factory that builds RealLatestFeatureFlagsLoader from providers of its four constructor
 * dependencies.
 */
package com.squareup.featureflags.network

import com.squareup.deviceid.DeviceIdProvider
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class RealLatestFeatureFlagsLoader_Factory(
  private val registeredFlags: Provider<@JvmSuppressWildcards Set<FeatureFlag>>,
  private val featureFlagsService: Provider<FeatureFlagsService>,
  private val mapper: Provider<FeatureFlagsServiceMapper>,
  private val deviceIdProvider: Provider<DeviceIdProvider>
) : Factory<RealLatestFeatureFlagsLoader> {
  /**
   * Each call resolves every provider and constructs a new loader, so any reuse of the
   * dependencies is decided by the providers themselves.
   */
  public override fun `get`(): RealLatestFeatureFlagsLoader =
      newInstance(registeredFlags.get(), featureFlagsService.get(), mapper.get(),
      deviceIdProvider.get())

  companion object {
    // Only wraps the providers without resolving them, so nothing is fetched until get is called.
    @JvmStatic
    public fun create(
      registeredFlags: Provider<@JvmSuppressWildcards Set<FeatureFlag>>,
      featureFlagsService: Provider<FeatureFlagsService>,
      mapper: Provider<FeatureFlagsServiceMapper>,
      deviceIdProvider: Provider<DeviceIdProvider>,
    ): RealLatestFeatureFlagsLoader_Factory =
        RealLatestFeatureFlagsLoader_Factory(registeredFlags, featureFlagsService, mapper,
        deviceIdProvider)

    // Takes dependencies that are already resolved and calls the injected constructor directly, so
    // callers can skip providers.
    @JvmStatic
    public fun newInstance(
      registeredFlags: Set<@JvmSuppressWildcards FeatureFlag>,
      featureFlagsService: FeatureFlagsService,
      mapper: FeatureFlagsServiceMapper,
      deviceIdProvider: DeviceIdProvider,
    ): RealLatestFeatureFlagsLoader = RealLatestFeatureFlagsLoader(registeredFlags,
        featureFlagsService, mapper, deviceIdProvider)
  }
}
