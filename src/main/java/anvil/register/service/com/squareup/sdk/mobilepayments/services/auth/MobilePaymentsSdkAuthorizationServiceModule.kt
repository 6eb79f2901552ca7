/*
 * Supplies MobilePaymentsSdkAuthorizationService to the AppScope component by calling the injected
 * ServiceCreator with MobilePaymentsSdkAuthorizationService::class.java. The binding is unscoped,
 * so nothing here holds the created service.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.auth

import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationService
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
public object MobilePaymentsSdkAuthorizationServiceModule {
  @Provides
  public fun provideMobilePaymentsSdkAuthorizationService(serviceCreator: ServiceCreator): MobilePaymentsSdkAuthorizationService = serviceCreator.create(MobilePaymentsSdkAuthorizationService::class.java)
}
