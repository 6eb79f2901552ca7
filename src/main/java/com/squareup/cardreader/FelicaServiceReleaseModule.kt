/*
 * Supplies FelicaService through three Dagger provider methods; each builds the service by calling
 * create with the FelicaService interface on the ServiceCreator it receives, with no further
 * setup.
 */
package com.squareup.cardreader

import com.squareup.api.ServiceCreator
import dagger.Module
import dagger.Provides

/** The Felica (e-money) server services, one over each timeout's service creator. */
@Module
object FelicaServiceReleaseModule {
  @Provides
  fun provideFelicaService(serviceCreator: ServiceCreator): FelicaService =
    serviceCreator.create(FelicaService::class.java)

  @Provides
  fun provideFelicaMediumTimeoutService(serviceCreator: ServiceCreator): FelicaService =
    serviceCreator.create(FelicaService::class.java)

  @Provides
  fun provideFelicaLongTimeoutService(serviceCreator: ServiceCreator): FelicaService =
    serviceCreator.create(FelicaService::class.java)
}
