/*
 * Dagger Factory for FeatureFlagsLoader that holds one Provider per constructor dependency. Each
 * call to get resolves all three providers and passes them to newInstance, which calls the
 * constructor directly. Nothing here caches the result, so every get builds a new loader.
 */
package com.squareup.featureflags.bootstrap

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.featureflags.FeatureFlagsOrchestrator
import com.squareup.rootauthenticator.RootLoginStatusProvider
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
public class FeatureFlagsLoader_Factory(
  private val loginStatusProvider: Provider<RootLoginStatusProvider>,
  private val orchestrator: Provider<FeatureFlagsOrchestrator>,
  private val deviceIdProvider: Provider<DeviceIdProvider>,
) : Factory<FeatureFlagsLoader> {
  /**
   * The providers are resolved in constructor order, and the loader reads its device id during
   * this construction.
   */
  public override fun `get`(): FeatureFlagsLoader = newInstance(loginStatusProvider.`get`(),
      orchestrator.`get`(), deviceIdProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      loginStatusProvider: Provider<RootLoginStatusProvider>,
      orchestrator: Provider<FeatureFlagsOrchestrator>,
      deviceIdProvider: Provider<DeviceIdProvider>,
    ): FeatureFlagsLoader_Factory = FeatureFlagsLoader_Factory(loginStatusProvider, orchestrator,
        deviceIdProvider)

    // Builds a loader from dependencies the caller already holds, without going through providers.
    @JvmStatic
    public fun newInstance(
      loginStatusProvider: RootLoginStatusProvider,
      orchestrator: FeatureFlagsOrchestrator,
      deviceIdProvider: DeviceIdProvider,
    ): FeatureFlagsLoader = FeatureFlagsLoader(loginStatusProvider, orchestrator, deviceIdProvider)
  }
}
