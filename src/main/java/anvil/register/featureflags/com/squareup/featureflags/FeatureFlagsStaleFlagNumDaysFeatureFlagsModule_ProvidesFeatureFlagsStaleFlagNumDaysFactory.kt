/*
 * Factory for the FeatureFlagsStaleFlagNumDays element. The object is its own single instance, so
 * create returns this. get calls the static provides method, which asks the module and passes the
 * value through Preconditions.checkNotNull, so a null result throws.
 */
package anvil.register.featureflags.com.squareup.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import dagger.internal.Preconditions

@StabilityInferred(parameters = 1)
public object FeatureFlagsStaleFlagNumDaysFeatureFlagsModule_ProvidesFeatureFlagsStaleFlagNumDaysFactory : Factory<FeatureFlag> {
  public override fun `get`(): FeatureFlag = providesFeatureFlagsStaleFlagNumDays()

  @JvmStatic
  public fun create(): FeatureFlagsStaleFlagNumDaysFeatureFlagsModule_ProvidesFeatureFlagsStaleFlagNumDaysFactory = this

  @JvmStatic
  public fun providesFeatureFlagsStaleFlagNumDays(): FeatureFlag =
      Preconditions.checkNotNull(FeatureFlagsStaleFlagNumDaysFeatureFlagsModule.providesFeatureFlagsStaleFlagNumDays(),
          "Cannot return null from a non-@Nullable @Provides method")
}
