/*
 * Contributes the BackgroundRefreshInitialDelaySeconds flag to the app-wide Set<FeatureFlag>, so
 * any class that injects that set sees this flag.
 */
package anvil.register.featureflags.com.squareup.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.dagger.AppScope
import com.squareup.featureflags.BackgroundRefreshInitialDelaySeconds
import com.squareup.featureflags.FeatureFlag
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import shadow.com.squareup.anvil.annotations.ContributesTo

/**
 * As a stateless object, Dagger can call its provider without building an instance, and
 * ContributesTo adds it to components merged for AppScope.
 */
@Module
@ContributesTo(AppScope::class)
@StabilityInferred(parameters = 1)
public object BackgroundRefreshInitialDelaySecondsFeatureFlagsModule {
  /**
   * IntoSet adds this flag as one element of the set instead of a plain FeatureFlag binding, which
   * would clash with the other flag modules that also provide FeatureFlag.
   */
  @Provides
  @IntoSet
  public fun providesBackgroundRefreshInitialDelaySeconds(): FeatureFlag =
      BackgroundRefreshInitialDelaySeconds
}
