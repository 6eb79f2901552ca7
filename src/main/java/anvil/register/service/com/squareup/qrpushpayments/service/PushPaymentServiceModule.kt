/*
 * Provides PushPaymentService to the AppScope component by asking the injected ServiceCreator to
 * create one for PushPaymentService::class.java. The binding is unscoped.
 */
package anvil.register.service.com.squareup.qrpushpayments.service

import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.qrpushpayments.service.PushPaymentService
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
public object PushPaymentServiceModule {
  @Provides
  public fun providePushPaymentService(serviceCreator: ServiceCreator): PushPaymentService = serviceCreator.create(PushPaymentService::class.java)
}
