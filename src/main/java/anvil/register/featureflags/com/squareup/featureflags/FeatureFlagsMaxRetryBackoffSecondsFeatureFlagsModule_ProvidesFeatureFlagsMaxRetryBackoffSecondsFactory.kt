/*
 * Factory for the FeatureFlagsMaxRetryBackoffSeconds element. The object is its own only instance,
 * so create returns this. get calls the static provides method, which obtains the value from the
 * module and runs it through Preconditions.checkNotNull; a null throws with the given message.
 */
package anvil.register.featureflags.com.squareup.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import dagger.internal.Preconditions

@StabilityInferred(parameters = 1)
public object FeatureFlagsMaxRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsMaxRetryBackoffSecondsFactory : Factory<FeatureFlag> {
  public override fun `get`(): FeatureFlag = providesFeatureFlagsMaxRetryBackoffSeconds()

  @JvmStatic
  public fun create(): FeatureFlagsMaxRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsMaxRetryBackoffSecondsFactory = this

  @JvmStatic
  public fun providesFeatureFlagsMaxRetryBackoffSeconds(): FeatureFlag =
      Preconditions.checkNotNull(FeatureFlagsMaxRetryBackoffSecondsFeatureFlagsModule.providesFeatureFlagsMaxRetryBackoffSeconds(),
          "Cannot return null from a non-@Nullable @Provides method")
}
