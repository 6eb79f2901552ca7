/*
 * Dagger Factory that builds RealSquareHeaders, holding one Provider for each of its nineteen
 * constructor parameters. get() creates a new instance on every call, since the empty
 * @ScopeMetadata declares no scope. Twelve dependencies are resolved inside get() and handed over
 * as instances. The other seven are passed on as Providers, so the headers object reads them
 * lazily each time it builds a list. create() wires the providers in, and the public static
 * newInstance() performs the actual constructor call.
 */
package com.squareup.http.interceptor;

import android.app.Application;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.deviceid.DeviceSerialProvider;
import com.squareup.devicename.DeviceNameSettings;
import com.squareup.deviceprofile.v2.DeviceProfileIdProvider;
import com.squareup.drmid.DrmId;
import com.squareup.location.LocationProvider;
import com.squareup.util.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.Preference;

/**
 * These qualifiers are what separate bindings that share a type: three Provider<String> values
 * (Android id, installation id, user agent) and two Preference<String> values (onboard redirect,
 * ad id).
 */
@ScopeMetadata
@QualifierMetadata({
  "com.squareup.util.AndroidId",
  "com.squareup.settings.InstallationId",
  "com.squareup.http.useragent.UserAgent",
  "com.squareup.settings.OnboardRedirect",
  "com.squareup.settings.AdId"
})
@DaggerGenerated
public final class RealSquareHeaders_Factory implements Factory<RealSquareHeaders> {
  private final Provider<Application> applicationProvider;

  // Qualified by AndroidId. This field, installationIdProvider and userAgentProvider have the same
  // type, so only the qualifier tells them apart.
  private final Provider<String> androidIdProvider;

  private final Provider<String> installationIdProvider;

  // Held as a Provider here but resolved once in get(), so each RealSquareHeaders keeps the single
  // MacAddressProvider it was given.
  private final Provider<MacAddressProvider> macAddressProvider;

  private final Provider<DeviceNameSettings> persistentDeviceNameProvider;

  private final Provider<String> userAgentProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<Telephony> telephonyProvider;

  // Passed through as a Provider, so a ConnectivityManager is obtained only if the headers object
  // asks for one.
  private final Provider<ConnectivityManager> connectivityProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<DeviceSerialProvider> deviceSerialProvider;

  private final Provider<Clock> clockProvider;

  // Resolved in get(), so the headers object holds the Preference itself and reads its current
  // value at each call.
  private final Provider<Preference<String>> onboardRedirectSettingsProvider;

  private final Provider<Preference<String>> adIdCacheProvider;

  private final Provider<SpeleoIdGenerator> speleoIdGeneratorProvider;

  private final Provider<DrmId> drmIdProvider;

  // Resolved in get(); the constructor marks this value @NotNull.
  private final Provider<DeviceProfileIdProvider> deviceProfileIdProvider;

  // Stores each provider without calling it; nothing is resolved until get().
  public RealSquareHeaders_Factory(Provider<Application> applicationProvider,
      Provider<String> androidIdProvider, Provider<String> installationIdProvider,
      Provider<MacAddressProvider> macAddressProvider,
      Provider<DeviceNameSettings> persistentDeviceNameProvider,
      Provider<String> userAgentProvider, Provider<LocationProvider> locationProvider,
      Provider<TelephonyManager> telephonyManagerProvider, Provider<Telephony> telephonyProvider,
      Provider<ConnectivityManager> connectivityProvider, Provider<Locale> localeProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<DeviceSerialProvider> deviceSerialProvider, Provider<Clock> clockProvider,
      Provider<Preference<String>> onboardRedirectSettingsProvider,
      Provider<Preference<String>> adIdCacheProvider,
      Provider<SpeleoIdGenerator> speleoIdGeneratorProvider, Provider<DrmId> drmIdProvider,
      Provider<DeviceProfileIdProvider> deviceProfileIdProvider) {
    this.applicationProvider = applicationProvider;
    this.androidIdProvider = androidIdProvider;
    this.installationIdProvider = installationIdProvider;
    this.macAddressProvider = macAddressProvider;
    this.persistentDeviceNameProvider = persistentDeviceNameProvider;
    this.userAgentProvider = userAgentProvider;
    this.locationProvider = locationProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.telephonyProvider = telephonyProvider;
    this.connectivityProvider = connectivityProvider;
    this.localeProvider = localeProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.deviceSerialProvider = deviceSerialProvider;
    this.clockProvider = clockProvider;
    this.onboardRedirectSettingsProvider = onboardRedirectSettingsProvider;
    this.adIdCacheProvider = adIdCacheProvider;
    this.speleoIdGeneratorProvider = speleoIdGeneratorProvider;
    this.drmIdProvider = drmIdProvider;
    this.deviceProfileIdProvider = deviceProfileIdProvider;
  }

  // Nothing is cached here: each call resolves the twelve eager dependencies again and returns a
  // new RealSquareHeaders.
  @Override
  public RealSquareHeaders get() {
    // Arguments follow the constructor's order. Those with .get() are resolved now. The bare
    // providers (android id, installation id, device name, user agent, location, connectivity,
    // locale) are passed through unresolved.
    return newInstance(
        applicationProvider.get(), 
        androidIdProvider, 
        installationIdProvider, 
        macAddressProvider.get(), 
        persistentDeviceNameProvider, 
        userAgentProvider, 
        locationProvider, 
        telephonyManagerProvider.get(), 
        telephonyProvider.get(), 
        connectivityProvider, 
        localeProvider, 
        deviceIdProvider.get(), 
        deviceSerialProvider.get(), 
        clockProvider.get(), 
        onboardRedirectSettingsProvider.get(), 
        adIdCacheProvider.get(), 
        speleoIdGeneratorProvider.get(), 
        drmIdProvider.get(), 
        deviceProfileIdProvider.get());
  }

  // Several parameters share the type Provider<String> or Provider<Preference<String>>, so
  // swapping two of them in a call still compiles and would silently bind the wrong values.
  public static RealSquareHeaders_Factory create(Provider<Application> applicationProvider,
      Provider<String> androidIdProvider, Provider<String> installationIdProvider,
      Provider<MacAddressProvider> macAddressProvider,
      Provider<DeviceNameSettings> persistentDeviceNameProvider,
      Provider<String> userAgentProvider, Provider<LocationProvider> locationProvider,
      Provider<TelephonyManager> telephonyManagerProvider, Provider<Telephony> telephonyProvider,
      Provider<ConnectivityManager> connectivityProvider, Provider<Locale> localeProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<DeviceSerialProvider> deviceSerialProvider, Provider<Clock> clockProvider,
      Provider<Preference<String>> onboardRedirectSettingsProvider,
      Provider<Preference<String>> adIdCacheProvider,
      Provider<SpeleoIdGenerator> speleoIdGeneratorProvider, Provider<DrmId> drmIdProvider,
      Provider<DeviceProfileIdProvider> deviceProfileIdProvider) {
    return new RealSquareHeaders_Factory(applicationProvider, androidIdProvider, installationIdProvider, macAddressProvider, persistentDeviceNameProvider, userAgentProvider, locationProvider, telephonyManagerProvider, telephonyProvider, connectivityProvider, localeProvider, deviceIdProvider, deviceSerialProvider, clockProvider, onboardRedirectSettingsProvider, adIdCacheProvider, speleoIdGeneratorProvider, drmIdProvider, deviceProfileIdProvider);
  }

  // telephony and speleoIdGenerator are typed Object here and cast back to Telephony and
  // SpeleoIdGenerator in the body, so passing another type fails at runtime with
  // ClassCastException instead of at compile time.
  public static RealSquareHeaders newInstance(Application application,
      Provider<String> androidId, Provider<String> installationId, MacAddressProvider macAddressProvider,
      Provider<DeviceNameSettings> persistentDeviceName, Provider<String> userAgent,
      Provider<LocationProvider> locationProviderProvider, TelephonyManager telephonyManager,
      Object telephony, Provider<ConnectivityManager> connectivityProvider,
      Provider<Locale> localeProvider, DeviceIdProvider deviceId, DeviceSerialProvider deviceSerial,
      Clock clock, Preference<String> onboardRedirectSettings, Preference<String> adIdCache,
      Object speleoIdGenerator, DrmId drmId, DeviceProfileIdProvider deviceProfileId) {
    // Builds a fresh object on each call, so the MAC hash and SIM caches inside RealSquareHeaders
    // start empty for every instance.
    return new RealSquareHeaders(application, androidId, installationId, macAddressProvider, persistentDeviceName, userAgent, locationProviderProvider, telephonyManager, (com.squareup.http.interceptor.Telephony) telephony, connectivityProvider, localeProvider, deviceId, deviceSerial, clock, onboardRedirectSettings, adIdCache, (com.squareup.http.interceptor.SpeleoIdGenerator) speleoIdGenerator, drmId, deviceProfileId);
  }
}
