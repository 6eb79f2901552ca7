/*
 * Supplies the refreshes-enabled flag to Dagger. The component obtains this stateless singleton
 * through create(), then calls get(), which reaches the module through a static provider that
 * rejects null.
 */
package anvil.register.featureflags.com.squareup.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
public object BackgroundRefreshesEnabledFeatureFlagsModule_ProvidesBackgroundRefreshesEnabledFactory :
    Factory<FeatureFlag> {
  /**
   * Shares the static provider's null check, so both ways of reaching the flag behave the same.
   */
  public override fun `get`(): FeatureFlag = providesBackgroundRefreshesEnabled()

  /**
   * Returns this same object, because a factory with no dependencies needs no new instance.
   */
  @JvmStatic
  public fun create(): BackgroundRefreshesEnabledFeatureFlagsModule_ProvidesBackgroundRefreshesEnabledFactory =
      this

  /**
   * Throws a NullPointerException with the given message if the module returns null, guarding the
   * non-null FeatureFlag type.
   */
  @JvmStatic
  public fun providesBackgroundRefreshesEnabled(): FeatureFlag =
      Preconditions.checkNotNull(BackgroundRefreshesEnabledFeatureFlagsModule.providesBackgroundRefreshesEnabled(),
          "Cannot return null from a non-@Nullable @Provides method")
}
