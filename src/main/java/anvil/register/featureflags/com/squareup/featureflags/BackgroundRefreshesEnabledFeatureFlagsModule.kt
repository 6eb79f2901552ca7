/*
 * Places the BackgroundRefreshesEnabled flag into the app-scoped Set<FeatureFlag> alongside the
 * other background-refresh flags.
 */
package anvil.register.featureflags.com.squareup.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.dagger.AppScope
import com.squareup.featureflags.BackgroundRefreshesEnabled
import com.squareup.featureflags.FeatureFlag
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import shadow.com.squareup.anvil.annotations.ContributesTo

/**
 * Is a stateless object contributed to AppScope, so its provider needs no module instance.
 */
@Module
@ContributesTo(AppScope::class)
@StabilityInferred(parameters = 1)
public object BackgroundRefreshesEnabledFeatureFlagsModule {
  /**
   * IntoSet adds this flag as one set element, so it does not collide with the other FeatureFlag
   * providers.
   */
  @Provides
  @IntoSet
  public fun providesBackgroundRefreshesEnabled(): FeatureFlag = BackgroundRefreshesEnabled
}
