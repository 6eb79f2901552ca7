/*
 * Dagger factory for Es2BatchUploader. get takes an EventStreamService from the stored provider
 * and passes it to newInstance, which calls the injected constructor, so each call builds a new
 * uploader. create and newInstance let other wiring build either the factory or the uploader
 * directly.
 */
package com.squareup.server.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class Es2BatchUploader_Factory implements Factory<Es2BatchUploader> {
  private final Provider<EventStreamService> serviceProvider;

  public Es2BatchUploader_Factory(Provider<EventStreamService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Es2BatchUploader get() {
    // The service is resolved here, when get runs, not when the factory is built.
    return newInstance(serviceProvider.get());
  }

  public static Es2BatchUploader_Factory create(Provider<EventStreamService> serviceProvider) {
    return new Es2BatchUploader_Factory(serviceProvider);
  }

  public static Es2BatchUploader newInstance(EventStreamService service) {
    return new Es2BatchUploader(service);
  }
}
