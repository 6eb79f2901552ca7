/*
 * A Dagger module whose four provider methods each build one service interface by calling the
 * injected ServiceCreator's create with that interface's class.
 */
package com.squareup.cardreader

import com.squareup.api.ServiceCreator
import com.squareup.server.DamagedReaderService
import dagger.Module
import dagger.Provides

/** The reader servers' services, made over the authenticated service creator. */
@Module
object RealCardreaderServiceModule {
  /**
   * None of these methods carries a scope annotation, so each injection calls create again.
   */
  @Provides
  fun provideRealDamagedReaderService(serviceCreator: ServiceCreator): DamagedReaderService =
    serviceCreator.create(DamagedReaderService::class.java)

  @Provides
  fun provideRealFirmwareUpdateService(serviceCreator: ServiceCreator): FirmwareUpdateService =
    serviceCreator.create(FirmwareUpdateService::class.java)

  @Provides
  fun provideRealSecureSessionService(serviceCreator: ServiceCreator): SecureSessionService =
    serviceCreator.create(SecureSessionService::class.java)

  @Provides
  fun provideReportCoreDumpService(serviceCreator: ServiceCreator): ReportCoreDumpService =
    serviceCreator.create(ReportCoreDumpService::class.java)
}
