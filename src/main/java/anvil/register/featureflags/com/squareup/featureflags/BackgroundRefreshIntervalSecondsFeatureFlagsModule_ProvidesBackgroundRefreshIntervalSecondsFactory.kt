/*
 * Serves the refresh-interval flag to Dagger. create() hands out this single stateless object, and
 * get() forwards to a static provider that calls the module and refuses a null value.
 */
package anvil.register.featureflags.com.squareup.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
public object BackgroundRefreshIntervalSecondsFeatureFlagsModule_ProvidesBackgroundRefreshIntervalSecondsFactory :
    Factory<FeatureFlag> {
  /**
   * Routes through the static method, so every path to the flag passes the same null check.
   */
  public override fun `get`(): FeatureFlag = providesBackgroundRefreshIntervalSeconds()

  /**
   * There is nothing to inject, so the object returns itself and one instance serves all requests.
   */
  @JvmStatic
  public fun create():
      BackgroundRefreshIntervalSecondsFeatureFlagsModule_ProvidesBackgroundRefreshIntervalSecondsFactory
      = this

  /**
   * Wraps the module call in a null check that throws a NullPointerException with this message if
   * the provider ever returns null.
   */
  @JvmStatic
  public fun providesBackgroundRefreshIntervalSeconds(): FeatureFlag =
      Preconditions.checkNotNull(BackgroundRefreshIntervalSecondsFeatureFlagsModule.providesBackgroundRefreshIntervalSeconds(),
          "Cannot return null from a non-@Nullable @Provides method")
}
