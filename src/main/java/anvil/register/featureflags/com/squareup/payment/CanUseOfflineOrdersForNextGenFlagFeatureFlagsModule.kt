/*
 * Contributes CanUseOfflineOrdersForNextGenFlag to the AppScope Set<FeatureFlag> multibinding, so
 * it appears alongside every other flag collected through @IntoSet in that component.
 */
package anvil.register.featureflags.com.squareup.payment

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.dagger.AppScope
import com.squareup.featureflags.FeatureFlag
import com.squareup.payment.CanUseOfflineOrdersForNextGenFlag
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
@StabilityInferred(parameters = 1)
public object CanUseOfflineOrdersForNextGenFlagFeatureFlagsModule {
  @Provides
  @IntoSet
  public fun providesCanUseOfflineOrdersForNextGenFlag(): FeatureFlag = CanUseOfflineOrdersForNextGenFlag
}
