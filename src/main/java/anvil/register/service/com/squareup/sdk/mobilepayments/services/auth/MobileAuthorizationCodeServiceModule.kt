/*
 * Binds MobileAuthorizationCodeService in AppScope by handing its class object to the injected
 * ServiceCreator. The binding has no scope annotation.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.auth

import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
public object MobileAuthorizationCodeServiceModule {
  @Provides
  public fun provideMobileAuthorizationCodeService(serviceCreator: ServiceCreator): MobileAuthorizationCodeService = serviceCreator.create(MobileAuthorizationCodeService::class.java)
}
