/*
 * Binds FeatureFlagsService in the AppScope component by asking the injected ServiceCreator to
 * create one for FeatureFlagsService::class.java. The binding carries no scope annotation.
 */
package anvil.register.service.com.squareup.featureflags.network

import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.featureflags.network.FeatureFlagsService
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
public object FeatureFlagsServiceModule {
  @Provides
  public fun provideFeatureFlagsService(serviceCreator: ServiceCreator): FeatureFlagsService = serviceCreator.create(FeatureFlagsService::class.java)
}
