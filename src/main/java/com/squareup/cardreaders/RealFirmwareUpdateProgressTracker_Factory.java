/*
 * Supplies RealFirmwareUpdateProgressTracker to Dagger with no dependencies. create() returns one
 * shared factory, while get() builds a new tracker on each call.
 */
package com.squareup.cardreaders;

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
public final class RealFirmwareUpdateProgressTracker_Factory implements Factory<RealFirmwareUpdateProgressTracker> {
  @Override
  public RealFirmwareUpdateProgressTracker get() {
    return newInstance();
  }

  public static RealFirmwareUpdateProgressTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealFirmwareUpdateProgressTracker newInstance() {
    return new RealFirmwareUpdateProgressTracker();
  }

  // The shared factory is made when create() first touches this holder, relying on JVM class
  // initialization for a single instance.
  private static final class InstanceHolder {
    private static final RealFirmwareUpdateProgressTracker_Factory INSTANCE = new RealFirmwareUpdateProgressTracker_Factory();
  }
}
