/*
 * Builds NoopTmnTimings for Dagger. Nothing needs injecting, so create() returns the one shared
 * InstanceHolder factory. Each newInstance call still makes a new object whose mark does nothing.
 */
package com.squareup.tmn;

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
public final class NoopTmnTimings_Factory implements Factory<NoopTmnTimings> {
  @Override
  public NoopTmnTimings get() {
    return newInstance();
  }

  public static NoopTmnTimings_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoopTmnTimings newInstance() {
    return new NoopTmnTimings();
  }

  private static final class InstanceHolder {
    private static final NoopTmnTimings_Factory INSTANCE = new NoopTmnTimings_Factory();
  }
}
