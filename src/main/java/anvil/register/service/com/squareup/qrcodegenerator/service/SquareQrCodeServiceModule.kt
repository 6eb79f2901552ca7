/*
 * Binds SquareQrCodeService for the AppScope component. The binding hands
 * SquareQrCodeService::class.java to the injected ServiceCreator and returns what it creates, with
 * no scope annotation.
 */
package anvil.register.service.com.squareup.qrcodegenerator.service

import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.qrcodegenerator.service.SquareQrCodeService
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
public object SquareQrCodeServiceModule {
  @Provides
  public fun provideSquareQrCodeService(serviceCreator: ServiceCreator): SquareQrCodeService = serviceCreator.create(SquareQrCodeService::class.java)
}
