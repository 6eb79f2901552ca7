/*
 * Adds the BackgroundRefreshIntervalSeconds flag as one more element of the app-scoped
 * Set<FeatureFlag> that flag consumers inject.
 */
package anvil.register.featureflags.com.squareup.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.dagger.AppScope
import com.squareup.featureflags.BackgroundRefreshIntervalSeconds
import com.squareup.featureflags.FeatureFlag
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import shadow.com.squareup.anvil.annotations.ContributesTo

/**
 * Has no state, so its provider is called without an instance, and ContributesTo places it in
 * components merged for AppScope.
 */
@Module
@ContributesTo(AppScope::class)
@StabilityInferred(parameters = 1)
public object BackgroundRefreshIntervalSecondsFeatureFlagsModule {
  /**
   * IntoSet makes this a set contribution, so it can sit beside the other FeatureFlag providers
   * without a duplicate-binding conflict.
   */
  @Provides
  @IntoSet
  public fun providesBackgroundRefreshIntervalSeconds(): FeatureFlag =
      BackgroundRefreshIntervalSeconds
}
