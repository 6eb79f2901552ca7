/*
 * Puts the LogdriverShouldLogEs1ViewEvents flag into the Set<FeatureFlag> multibinding. Because
 * the module is contributed to AppScope, the flag joins that set wherever the AppScope component
 * is assembled.
 */
package anvil.register.featureflags.com.squareup.logdriver.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.dagger.AppScope
import com.squareup.featureflags.FeatureFlag
import com.squareup.logdriver.featureflags.LogdriverShouldLogEs1ViewEvents
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
@StabilityInferred(parameters = 1)
public object LogdriverShouldLogEs1ViewEventsFeatureFlagsModule {
  @Provides
  @IntoSet
  public fun providesLogdriverShouldLogEs1ViewEvents(): FeatureFlag = LogdriverShouldLogEs1ViewEvents
}
