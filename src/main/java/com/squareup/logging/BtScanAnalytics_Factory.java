/*
 * Builds BtScanAnalytics from providers of the event stream analytics, the Bluetooth utilities and
 * Gson. get resolves all three providers and builds a new instance on every call. create only
 * stores the providers, and newInstance builds from ready values. The Bluetooth utilities are
 * resolved and passed even though the class does not keep them, so their binding must still
 * resolve.
 */
package com.squareup.logging;

import com.google.gson.Gson;
import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.btscan.RealBluetoothUtils;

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
public final class BtScanAnalytics_Factory implements Factory<BtScanAnalytics> {
  private final Provider<EventStreamAnalytics> analyticsProvider;

  private final Provider<RealBluetoothUtils> bluetoothUtilsProvider;

  private final Provider<Gson> gsonProvider;

  public BtScanAnalytics_Factory(Provider<EventStreamAnalytics> analyticsProvider, Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<Gson> gsonProvider) {
    this.analyticsProvider = analyticsProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BtScanAnalytics get() {
    // The providers are resolved in order (analytics, Bluetooth utilities, Gson) and passed to the
    // constructor in that order.
    return newInstance(analyticsProvider.get(), bluetoothUtilsProvider.get(), gsonProvider.get());
  }

  // Nothing is resolved here; a binding that cannot be satisfied first shows up at the first get.
  public static BtScanAnalytics_Factory create(Provider<EventStreamAnalytics> analyticsProvider, Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<Gson> gsonProvider) {
    return new BtScanAnalytics_Factory(analyticsProvider, bluetoothUtilsProvider, gsonProvider);
  }

  public static BtScanAnalytics newInstance(EventStreamAnalytics analytics, RealBluetoothUtils bluetoothUtils, Gson gson) {
    return new BtScanAnalytics(analytics, bluetoothUtils, gson);
  }
}
