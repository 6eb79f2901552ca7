/*
 * Builds RealCurrentTime for Dagger. Each get() takes a RealCurrentTimeZone from the provider and
 * wraps it in a new RealCurrentTime. So the zone used for now comes from whatever zone object the
 * provider returns. Building a zone object subscribes it to time-change broadcasts.
 */
package com.squareup.time;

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
public final class RealCurrentTime_Factory implements Factory<RealCurrentTime> {
  private final Provider<RealCurrentTimeZone> currentTimeZoneProvider;

  public RealCurrentTime_Factory(Provider<RealCurrentTimeZone> currentTimeZoneProvider) {
    this.currentTimeZoneProvider = currentTimeZoneProvider;
  }

  @Override
  public RealCurrentTime get() {
    return newInstance(currentTimeZoneProvider.get());
  }

  public static RealCurrentTime_Factory create(Provider<RealCurrentTimeZone> currentTimeZoneProvider) {
    return new RealCurrentTime_Factory(currentTimeZoneProvider);
  }

  public static RealCurrentTime newInstance(RealCurrentTimeZone currentTimeZone) {
    return new RealCurrentTime(currentTimeZone);
  }
}
