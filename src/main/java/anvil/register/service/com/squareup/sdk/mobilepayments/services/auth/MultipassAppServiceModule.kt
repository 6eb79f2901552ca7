/*
 * Provides MultipassAppService to the AppScope component. It asks the injected ServiceCreator to
 * create one for MultipassAppService::class.java, and the binding is unscoped.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.auth

import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.sdk.mobilepayments.services.auth.MultipassAppService
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
public object MultipassAppServiceModule {
  @Provides
  public fun provideMultipassAppService(serviceCreator: ServiceCreator): MultipassAppService = serviceCreator.create(MultipassAppService::class.java)
}
