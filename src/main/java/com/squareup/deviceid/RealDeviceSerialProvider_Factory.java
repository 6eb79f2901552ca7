/*
 * Dagger factory that builds RealDeviceSerialProvider from the Application. The scope metadata
 * names SingleIn, but get itself builds a new object on every call. Any reuse of a single instance
 * comes from the component that wraps this factory.
 */
package com.squareup.deviceid;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
public final class RealDeviceSerialProvider_Factory implements Factory<RealDeviceSerialProvider> {
  private final Provider<Application> applicationProvider;

  public RealDeviceSerialProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RealDeviceSerialProvider get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared holder instance, because each factory
   * keeps its own Application provider.
   */
  public static RealDeviceSerialProvider_Factory create(
      Provider<Application> applicationProvider) {
    return new RealDeviceSerialProvider_Factory(applicationProvider);
  }

  public static RealDeviceSerialProvider newInstance(Application application) {
    return new RealDeviceSerialProvider(application);
  }
}
