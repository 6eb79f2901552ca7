/*
 * Binds QueuebertService for AppScope by passing QueuebertService::class.java to the injected
 * ServiceCreator and returning what it creates. The binding carries no scope annotation.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.queuebert

import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.sdk.mobilepayments.services.queuebert.QueuebertService
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
public object QueuebertServiceModule {
  @Provides
  public fun provideQueuebertService(serviceCreator: ServiceCreator): QueuebertService = serviceCreator.create(QueuebertService::class.java)
}
