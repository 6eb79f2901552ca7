/*
 * Builds TimeInfoChangedMonitor for Dagger, pulling the Application from its provider on each
 * get(). Every call returns a new monitor with its own relay and receiver. Broadcasts reach a
 * monitor only after its onEnterScope registers the receiver, and they stop when onExitScope
 * unregisters it.
 */
package com.squareup.time;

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
public final class TimeInfoChangedMonitor_Factory implements Factory<TimeInfoChangedMonitor> {
  private final Provider<Application> applicationProvider;

  public TimeInfoChangedMonitor_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TimeInfoChangedMonitor get() {
    return newInstance(applicationProvider.get());
  }

  public static TimeInfoChangedMonitor_Factory create(Provider<Application> applicationProvider) {
    return new TimeInfoChangedMonitor_Factory(applicationProvider);
  }

  public static TimeInfoChangedMonitor newInstance(Application application) {
    return new TimeInfoChangedMonitor(application);
  }
}
