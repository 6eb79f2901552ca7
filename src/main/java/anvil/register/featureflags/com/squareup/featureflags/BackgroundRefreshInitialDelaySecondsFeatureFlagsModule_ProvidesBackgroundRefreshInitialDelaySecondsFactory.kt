/*
 * Hands the initial-delay flag to Dagger at runtime. The component calls create() to get this
 * stateless singleton, then calls get() when it builds the flag set. That call goes through the
 * static provider to the module and rejects a null result.
 */
package anvil.register.featureflags.com.squareup.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
public object BackgroundRefreshInitialDelaySecondsFeatureFlagsModule_ProvidesBackgroundRefreshInitialDelaySecondsFactory :
    Factory<FeatureFlag> {
  /**
   * Delegates to the static helper, so the Factory path and direct static calls share one null
   * check.
   */
  public override fun `get`(): FeatureFlag = providesBackgroundRefreshInitialDelaySeconds()

  /**
   * Returns the object itself rather than a new factory, since there are no dependencies to
   * capture.
   */
  @JvmStatic
  public fun create():
      BackgroundRefreshInitialDelaySecondsFeatureFlagsModule_ProvidesBackgroundRefreshInitialDelaySecondsFactory
      = this

  /**
   * Throws a NullPointerException with this message if the module's provider returns null, which
   * keeps the non-null FeatureFlag return type true.
   */
  @JvmStatic
  public fun providesBackgroundRefreshInitialDelaySeconds(): FeatureFlag =
      Preconditions.checkNotNull(BackgroundRefreshInitialDelaySecondsFeatureFlagsModule.providesBackgroundRefreshInitialDelaySeconds(),
          "Cannot return null from a non-@Nullable @Provides method")
}
