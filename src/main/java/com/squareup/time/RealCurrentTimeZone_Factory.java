/*
 * Builds RealCurrentTimeZone for Dagger from a TimeInfoChangedMonitor provider. Each get() pulls a
 * monitor and constructs a new instance. The constructor subscribes to the monitor's changes, so
 * building one has that side effect. A time-zone broadcast then clears the cached zone, and the
 * next zoneId() call reads the system default again.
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
public final class RealCurrentTimeZone_Factory implements Factory<RealCurrentTimeZone> {
  private final Provider<TimeInfoChangedMonitor> timeInfoChangedMonitorProvider;

  public RealCurrentTimeZone_Factory(Provider<TimeInfoChangedMonitor> timeInfoChangedMonitorProvider) {
    this.timeInfoChangedMonitorProvider = timeInfoChangedMonitorProvider;
  }

  @Override
  public RealCurrentTimeZone get() {
    return newInstance(timeInfoChangedMonitorProvider.get());
  }

  public static RealCurrentTimeZone_Factory create(Provider<TimeInfoChangedMonitor> timeInfoChangedMonitorProvider) {
    return new RealCurrentTimeZone_Factory(timeInfoChangedMonitorProvider);
  }

  public static RealCurrentTimeZone newInstance(TimeInfoChangedMonitor timeInfoChangedMonitor) {
    return new RealCurrentTimeZone(timeInfoChangedMonitor);
  }
}
