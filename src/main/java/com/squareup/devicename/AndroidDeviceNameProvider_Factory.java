/*
 * Dagger factory for AndroidDeviceNameProvider, built from the Application that appProvider
 * supplies. It records no scope, so each get resolves the Application and returns a new provider
 * object.
 */
package com.squareup.devicename;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidDeviceNameProvider_Factory implements Factory<AndroidDeviceNameProvider> {
  private final Provider<Application> appProvider;

  public AndroidDeviceNameProvider_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AndroidDeviceNameProvider get() {
    return newInstance(appProvider.get());
  }

  /**
   * Allocates a fresh factory on each call, since the factory captures the given appProvider.
   */
  public static AndroidDeviceNameProvider_Factory create(Provider<Application> appProvider) {
    return new AndroidDeviceNameProvider_Factory(appProvider);
  }

  public static AndroidDeviceNameProvider newInstance(Application app) {
    return new AndroidDeviceNameProvider(app);
  }
}
