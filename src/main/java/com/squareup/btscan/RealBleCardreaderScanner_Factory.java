/*
 * Builds RealBleCardreaderScanner objects from seven providers: main thread, Bluetooth utils, scan
 * filter, LE scanner, thread enforcer, scan analytics and connection analytics logger. get() asks
 * each provider again on every call and passes the values, in constructor order, to newInstance,
 * which is the one place the scanner is constructed. Each call therefore yields a separate scanner
 * with its own scan state; any sharing between injection points comes from how the binding is
 * scoped.
 */
package com.squareup.btscan;

import android.bluetooth.le.BluetoothLeScanner;

import com.squareup.cdx.analytics.RealConnectionAnalyticsLogger;
import com.squareup.logging.BtScanAnalytics;
import com.squareup.thread.enforcer.ThreadEnforcer;
import com.squareup.thread.executor.MainThread;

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
public final class RealBleCardreaderScanner_Factory implements Factory<RealBleCardreaderScanner> {
  private final Provider<MainThread> mainThreadProvider;

  private final Provider<RealBluetoothUtils> bluetoothUtilsProvider;

  private final Provider<BleScanFilter> scanFilterProvider;

  // This provider may hand back null where the device has no Bluetooth; the scanner takes a
  // nullable LE scanner, and its scan and stop calls skip the system scan in that case.
  private final Provider<BluetoothLeScanner> scannerProvider;

  private final Provider<ThreadEnforcer> threadEnforcerProvider;

  private final Provider<BtScanAnalytics> analyticsProvider;

  private final Provider<RealConnectionAnalyticsLogger> connectionAnalyticsLoggerProvider;

  public RealBleCardreaderScanner_Factory(Provider<MainThread> mainThreadProvider, Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<BleScanFilter> scanFilterProvider, Provider<BluetoothLeScanner> scannerProvider, Provider<ThreadEnforcer> threadEnforcerProvider, Provider<BtScanAnalytics> analyticsProvider, Provider<RealConnectionAnalyticsLogger> connectionAnalyticsLoggerProvider) {
    this.mainThreadProvider = mainThreadProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.scanFilterProvider = scanFilterProvider;
    this.scannerProvider = scannerProvider;
    this.threadEnforcerProvider = threadEnforcerProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectionAnalyticsLoggerProvider = connectionAnalyticsLoggerProvider;
  }

  @Override
  public RealBleCardreaderScanner get() {
    // The LE scanner is read here, at construction, and the built scanner stores it. A scanner
    // built while this provider returned null keeps that null for its whole life, even if
    // Bluetooth later becomes available.
    return newInstance(mainThreadProvider.get(), bluetoothUtilsProvider.get(), scanFilterProvider.get(), scannerProvider.get(), threadEnforcerProvider.get(), analyticsProvider.get(), connectionAnalyticsLoggerProvider.get());
  }

  public static RealBleCardreaderScanner_Factory create(Provider<MainThread> mainThreadProvider, Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<BleScanFilter> scanFilterProvider, Provider<BluetoothLeScanner> scannerProvider, Provider<ThreadEnforcer> threadEnforcerProvider, Provider<BtScanAnalytics> analyticsProvider, Provider<RealConnectionAnalyticsLogger> connectionAnalyticsLoggerProvider) {
    return new RealBleCardreaderScanner_Factory(mainThreadProvider, bluetoothUtilsProvider, scanFilterProvider, scannerProvider, threadEnforcerProvider, analyticsProvider, connectionAnalyticsLoggerProvider);
  }

  public static RealBleCardreaderScanner newInstance(MainThread mainThread, RealBluetoothUtils bluetoothUtils, BleScanFilter scanFilter, BluetoothLeScanner scanner, ThreadEnforcer threadEnforcer, BtScanAnalytics analytics, RealConnectionAnalyticsLogger connectionAnalyticsLogger) {
    return new RealBleCardreaderScanner(mainThread, bluetoothUtils, scanFilter, scanner, threadEnforcer, analytics, connectionAnalyticsLogger);
  }
}
