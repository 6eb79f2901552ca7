/*
 * Builds RealUsbManager objects for Dagger. The factory keeps an application provider, and each
 * get() passes a fresh read of it to newInstance, which calls the constructor.
 */
package com.squareup.usb;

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
public final class RealUsbManager_Factory implements Factory<RealUsbManager> {
  private final Provider<Application> applicationProvider;

  public RealUsbManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RealUsbManager get() {
    return newInstance(applicationProvider.get());
  }

  public static RealUsbManager_Factory create(Provider<Application> applicationProvider) {
    return new RealUsbManager_Factory(applicationProvider);
  }

  // A static path to the constructor that needs no factory; get() goes through it too.
  public static RealUsbManager newInstance(Application application) {
    return new RealUsbManager(application);
  }
}
