/*
 * Factory for the FeatureFlagsInitialRetryBackoffSeconds element. The object is its own single
 * instance, so create returns this. get delegates to the static provides method, which calls the
 * module and passes the result through Preconditions.checkNotNull; a null result throws with the
 * given message.
 */
package anvil.register.featureflags.com.squareup.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import dagger.internal.Preconditions

@StabilityInferred(parameters = 1)
public object FeatureFlagsInitialRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsInitialRetryBackoffSecondsFactory : Factory<FeatureFlag> {
  public override fun `get`(): FeatureFlag = providesFeatureFlagsInitialRetryBackoffSeconds()

  @JvmStatic
  public fun create(): FeatureFlagsInitialRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsInitialRetryBackoffSecondsFactory = this

  @JvmStatic
  public fun providesFeatureFlagsInitialRetryBackoffSeconds(): FeatureFlag =
      Preconditions.checkNotNull(FeatureFlagsInitialRetryBackoffSecondsFeatureFlagsModule.providesFeatureFlagsInitialRetryBackoffSeconds(),
          "Cannot return null from a non-@Nullable @Provides method")
}
