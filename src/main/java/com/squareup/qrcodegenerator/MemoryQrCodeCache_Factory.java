/*
 * Dagger factory that builds a MemoryQrCodeCache from the Application its provider supplies. get()
 * reads the provider and calls newInstance on every call, so the factory keeps no instance and
 * each get() returns a new cache. create wraps a provider, and newInstance builds a cache directly
 * from an Application.
 */
package com.squareup.qrcodegenerator;

import android.app.Application;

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
public final class MemoryQrCodeCache_Factory implements Factory<MemoryQrCodeCache> {
  private final Provider<Application> applicationProvider;

  public MemoryQrCodeCache_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MemoryQrCodeCache get() {
    return newInstance(applicationProvider.get());
  }

  public static MemoryQrCodeCache_Factory create(Provider<Application> applicationProvider) {
    return new MemoryQrCodeCache_Factory(applicationProvider);
  }

  public static MemoryQrCodeCache newInstance(Application application) {
    return new MemoryQrCodeCache(application);
  }
}
