/*
 * Supplies RealDeviceProfileIdProvider instances to the injector. One shared factory object is
 * handed out by create(), and its get() builds a new provider on every call, because the
 * provider's constructor takes no dependencies.
 */
package com.squareup.deviceprofile.v2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealDeviceProfileIdProvider_Factory implements Factory<RealDeviceProfileIdProvider> {
  @Override
  public RealDeviceProfileIdProvider get() {
    return newInstance();
  }

  public static RealDeviceProfileIdProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealDeviceProfileIdProvider newInstance() {
    // Each call returns a distinct object; the factory keeps no instance of its own.
    return new RealDeviceProfileIdProvider();
  }

  // Because this holder is a nested class, the JVM creates the single factory only when create()
  // first reads INSTANCE.
  private static final class InstanceHolder {
    private static final RealDeviceProfileIdProvider_Factory INSTANCE = new RealDeviceProfileIdProvider_Factory();
  }
}
