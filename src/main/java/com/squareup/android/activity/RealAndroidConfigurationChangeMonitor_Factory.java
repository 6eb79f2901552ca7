/*
 * Supplies RealAndroidConfigurationChangeMonitor, which takes no dependencies. The factory holds
 * no state, so create() hands out one shared factory object. Each get() still builds a new monitor
 * with its own relay.
 */
package com.squareup.android.activity;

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
public final class RealAndroidConfigurationChangeMonitor_Factory implements Factory<RealAndroidConfigurationChangeMonitor> {
  @Override
  public RealAndroidConfigurationChangeMonitor get() {
    return newInstance();
  }

  public static RealAndroidConfigurationChangeMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealAndroidConfigurationChangeMonitor newInstance() {
    return new RealAndroidConfigurationChangeMonitor();
  }

  // With the holder idiom, the JVM creates INSTANCE on the first create() call.
  private static final class InstanceHolder {
    private static final RealAndroidConfigurationChangeMonitor_Factory INSTANCE = new RealAndroidConfigurationChangeMonitor_Factory();
  }
}
