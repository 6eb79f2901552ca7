/*
 * Dagger factory for the EventStreamService binding. get takes a ServiceCreator from its provider
 * and passes it to the static provideEventStreamService. That method calls the module object and
 * throws NullPointerException if the result is null.
 */
package com.squareup.server.analytics;

import com.squareup.api.ServiceCreator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventStreamProdServiceModule_ProvideEventStreamServiceFactory implements Factory<EventStreamService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public EventStreamProdServiceModule_ProvideEventStreamServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  // Nothing is cached here. Each call asks ServiceCreator for a fresh service, and the AppScope
  // scope is what keeps it to one.
  @Override
  public EventStreamService get() {
    return provideEventStreamService(serviceCreatorProvider.get());
  }

  public static EventStreamProdServiceModule_ProvideEventStreamServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new EventStreamProdServiceModule_ProvideEventStreamServiceFactory(serviceCreatorProvider);
  }

  // Usable without a factory when a ServiceCreator is already at hand.
  public static EventStreamService provideEventStreamService(ServiceCreator serviceCreator) {
    return Preconditions.checkNotNullFromProvides(EventStreamProdServiceModule.INSTANCE.provideEventStreamService(serviceCreator));
  }
}
