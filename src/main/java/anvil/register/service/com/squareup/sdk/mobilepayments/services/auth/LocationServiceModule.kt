/*
 * Provides LocationService for the AppScope component. The module passes
 * LocationService::class.java to the injected ServiceCreator and returns its result, with no scope
 * annotation.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.auth

import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.sdk.mobilepayments.services.auth.LocationService
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
public object LocationServiceModule {
  @Provides
  public fun provideLocationService(serviceCreator: ServiceCreator): LocationService = serviceCreator.create(LocationService::class.java)
}
