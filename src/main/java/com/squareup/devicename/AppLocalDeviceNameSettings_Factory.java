/*
 * Dagger factory that assembles AppLocalDeviceNameSettings from a String preference, a
 * DeviceSerialProvider and an AndroidDeviceNameProvider. get resolves all three providers in order
 * and hands them to newInstance, which calls the constructor directly. The qualifier metadata ties
 * the String preference to DeviceNamePref. The SingleIn scope metadata leaves any reuse of one
 * settings object to the component.
 */
package com.squareup.devicename;

import com.squareup.deviceid.DeviceSerialProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.Preference;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata("com.squareup.devicename.DeviceNamePref")
@DaggerGenerated
public final class AppLocalDeviceNameSettings_Factory implements Factory<AppLocalDeviceNameSettings> {
  /**
   * Supplies the String preference bound under the DeviceNamePref qualifier, not just any String
   * preference.
   */
  private final Provider<Preference<String>> deviceNamePrefProvider;

  private final Provider<DeviceSerialProvider> deviceSerialProvider;

  /**
   * Typed to the concrete AndroidDeviceNameProvider class rather than to an interface.
   */
  private final Provider<AndroidDeviceNameProvider> androidDeviceNameProvider;

  public AppLocalDeviceNameSettings_Factory(
      Provider<Preference<String>> deviceNamePrefProvider,
      Provider<DeviceSerialProvider> deviceSerialProvider,
      Provider<AndroidDeviceNameProvider> androidDeviceNameProvider) {
    this.deviceNamePrefProvider = deviceNamePrefProvider;
    this.deviceSerialProvider = deviceSerialProvider;
    this.androidDeviceNameProvider = androidDeviceNameProvider;
  }

  @Override
  public AppLocalDeviceNameSettings get() {
    // Each call resolves the three providers again, so any unscoped dependency is built anew for
    // each settings object.
    return newInstance(deviceNamePrefProvider.get(), deviceSerialProvider.get(), androidDeviceNameProvider.get());
  }

  public static AppLocalDeviceNameSettings_Factory create(
      Provider<Preference<String>> deviceNamePrefProvider,
      Provider<DeviceSerialProvider> deviceSerialProvider,
      Provider<AndroidDeviceNameProvider> androidDeviceNameProvider) {
    return new AppLocalDeviceNameSettings_Factory(deviceNamePrefProvider, deviceSerialProvider, androidDeviceNameProvider);
  }

  public static AppLocalDeviceNameSettings newInstance(Preference<String> deviceNamePref,
      DeviceSerialProvider deviceSerialProvider,
      AndroidDeviceNameProvider androidDeviceNameProvider) {
    return new AppLocalDeviceNameSettings(deviceNamePref, deviceSerialProvider, androidDeviceNameProvider);
  }
}
