/*
 * Factory for the UseCachedCompatibilityReport set element. Because the object is its own single
 * instance, create returns this. get forwards to the static provides method, which calls the
 * module's provides method and checks the value with Preconditions.checkNotNull; a null result
 * throws with the given message rather than entering the set.
 */
package anvil.register.featureflags.com.squareup.cryptoattestation.compatibilitycheck.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import dagger.internal.Preconditions

@StabilityInferred(parameters = 1)
public object UseCachedCompatibilityReportFeatureFlag_UseCachedCompatibilityReportFeatureFlagsModule_ProvidesUseCachedCompatibilityReportFactory : Factory<FeatureFlag> {
  public override fun `get`(): FeatureFlag = providesUseCachedCompatibilityReport()

  @JvmStatic
  public fun create(): UseCachedCompatibilityReportFeatureFlag_UseCachedCompatibilityReportFeatureFlagsModule_ProvidesUseCachedCompatibilityReportFactory = this

  @JvmStatic
  public fun providesUseCachedCompatibilityReport(): FeatureFlag =
      Preconditions.checkNotNull(UseCachedCompatibilityReportFeatureFlag_UseCachedCompatibilityReportFeatureFlagsModule.providesUseCachedCompatibilityReport(),
          "Cannot return null from a non-@Nullable @Provides method")
}
