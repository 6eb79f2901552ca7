/*
 * Binds EventStreamService, the type both batch uploaders inject, to one instance per AppScope.
 * The instance is built by passing the interface class to ServiceCreator.create.
 */
package com.squareup.server.analytics

import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import dagger.Module
import dagger.Provides

/** The event-stream upload service, unauthenticated. */
@Module
object EventStreamProdServiceModule {
  @Provides
  @SingleIn(AppScope::class)
  fun provideEventStreamService(serviceCreator: ServiceCreator): EventStreamService =
    serviceCreator.create(EventStreamService::class.java)
}
