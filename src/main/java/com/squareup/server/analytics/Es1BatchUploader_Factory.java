/*
 * Builds an Es1BatchUploader from the EventStreamService its provider returns; get creates a new
 * uploader on every call, so any sharing is left to the provider and the graph's scoping.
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
public final class Es1BatchUploader_Factory implements Factory<Es1BatchUploader> {
  private final Provider<EventStreamService> serviceProvider;

  public Es1BatchUploader_Factory(Provider<EventStreamService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Es1BatchUploader get() {
    return newInstance(serviceProvider.get());
  }

  public static Es1BatchUploader_Factory create(Provider<EventStreamService> serviceProvider) {
    return new Es1BatchUploader_Factory(serviceProvider);
  }

  // Constructs directly from a service already in hand, with no provider and no null check.
  public static Es1BatchUploader newInstance(EventStreamService service) {
    return new Es1BatchUploader(service);
  }
}
