/*
 * Builds RealDevice objects for Dagger from an application provider and a configuration-change
 * monitor provider. Each get() reads both and hands them to newInstance, which calls the
 * constructor. create() wraps the providers in a new factory.
 */
package com.squareup.utilities.ui;

import android.app.Application;

import com.squareup.android.activity.RealAndroidConfigurationChangeMonitor;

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
public final class RealDevice_Factory implements Factory<RealDevice> {
  private final Provider<Application> applicationProvider;

  private final Provider<RealAndroidConfigurationChangeMonitor> configurationChangeMonitorProvider;

  public RealDevice_Factory(Provider<Application> applicationProvider, Provider<RealAndroidConfigurationChangeMonitor> configurationChangeMonitorProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationChangeMonitorProvider = configurationChangeMonitorProvider;
  }

  @Override
  public RealDevice get() {
    return newInstance(applicationProvider.get(), configurationChangeMonitorProvider.get());
  }

  public static RealDevice_Factory create(Provider<Application> applicationProvider, Provider<RealAndroidConfigurationChangeMonitor> configurationChangeMonitorProvider) {
    return new RealDevice_Factory(applicationProvider, configurationChangeMonitorProvider);
  }

  // RealDevice's constructor reads the application's current configuration to seed its screen
  // size. For example, a smallest width of 600 dp or more gives TABLET. That value reflects the
  // moment of this call until the device's scope is entered.
  public static RealDevice newInstance(Application application, RealAndroidConfigurationChangeMonitor configurationChangeMonitor) {
    return new RealDevice(application, configurationChangeMonitor);
  }
}
