/*
 * Builds UsbAttachedActivityEnabler objects for Dagger from an application provider and a
 * ForegroundActivityProvider provider, both stored at construction. Each get() reads both,
 * application first, and passes them to newInstance, which calls the constructor. create() just
 * wraps the two providers in a new factory.
 */
package com.squareup.usb;

import android.app.Application;

import com.squareup.util.ForegroundActivityProvider;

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
public final class UsbAttachedActivityEnabler_Factory implements Factory<UsbAttachedActivityEnabler> {
  private final Provider<Application> applicationProvider;

  private final Provider<ForegroundActivityProvider> foregroundActivityProviderProvider;

  public UsbAttachedActivityEnabler_Factory(Provider<Application> applicationProvider, Provider<ForegroundActivityProvider> foregroundActivityProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.foregroundActivityProviderProvider = foregroundActivityProviderProvider;
  }

  @Override
  public UsbAttachedActivityEnabler get() {
    // Both providers are read on every call, so a new enabler is built each time. Sharing
    // instances is left to the providers and to any scope around them.
    return newInstance(applicationProvider.get(), foregroundActivityProviderProvider.get());
  }

  public static UsbAttachedActivityEnabler_Factory create(Provider<Application> applicationProvider, Provider<ForegroundActivityProvider> foregroundActivityProviderProvider) {
    return new UsbAttachedActivityEnabler_Factory(applicationProvider, foregroundActivityProviderProvider);
  }

  public static UsbAttachedActivityEnabler newInstance(Application application, ForegroundActivityProvider foregroundActivityProvider) {
    return new UsbAttachedActivityEnabler(application, foregroundActivityProvider);
  }
}
