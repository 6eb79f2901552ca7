/*
 * Builds a MobilePaymentsSdkAuthenticationHolder from three dependencies: reactive shared
 * preferences, a Gson instance and the device. The component passes the providers to create once
 * and then calls get, which resolves all three and hands them to newInstance, the single place
 * that calls the holder's constructor.
 */
package com.squareup.sdk.mobilepayments.authorization;

import com.google.gson.Gson;
import com.squareup.util.Device;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

/**
 * These annotations only record the scope and qualifiers. The factory caches nothing, so any
 * single-instance behavior must come from how the component wraps it.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.settings.DeviceSettings",
    "com.squareup.gson.SimpleGson"
})
@DaggerGenerated
public final class MobilePaymentsSdkAuthenticationHolder_Factory implements Factory<MobilePaymentsSdkAuthenticationHolder> {
  private final Provider<RxSharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Device> deviceProvider;

  public MobilePaymentsSdkAuthenticationHolder_Factory(
      Provider<RxSharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<Device> deviceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public MobilePaymentsSdkAuthenticationHolder get() {
    // Every call resolves each provider again, so unscoped dependencies differ from one holder to
    // the next.
    return newInstance(preferencesProvider.get(), gsonProvider.get(), deviceProvider.get());
  }

  public static MobilePaymentsSdkAuthenticationHolder_Factory create(
      Provider<RxSharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<Device> deviceProvider) {
    return new MobilePaymentsSdkAuthenticationHolder_Factory(preferencesProvider, gsonProvider, deviceProvider);
  }

  // Static, so callers that already hold the three values can build a holder without providers.
  public static MobilePaymentsSdkAuthenticationHolder newInstance(
      RxSharedPreferences preferences, Gson gson, Device device) {
    return new MobilePaymentsSdkAuthenticationHolder(preferences, gson, device);
  }
}
