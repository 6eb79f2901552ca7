/*
 * Supplies BleCardreaderSearcher instances through Dagger's Factory interface. get() takes a
 * RealBleCardreaderScanner from the stored provider, and newInstance passes it to the constructor.
 * create() only stores the provider, so no scanner is fetched until get() runs.
 */
package com.squareup.cardreaders;

import com.squareup.btscan.RealBleCardreaderScanner;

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
public final class BleCardreaderSearcher_Factory implements Factory<BleCardreaderSearcher> {
  private final Provider<RealBleCardreaderScanner> scannerProvider;

  public BleCardreaderSearcher_Factory(Provider<RealBleCardreaderScanner> scannerProvider) {
    this.scannerProvider = scannerProvider;
  }

  @Override
  public BleCardreaderSearcher get() {
    // The provider is asked again on each call. Whether successive searchers share one scanner
    // depends on that provider's scope.
    return newInstance(scannerProvider.get());
  }

  public static BleCardreaderSearcher_Factory create(Provider<RealBleCardreaderScanner> scannerProvider) {
    return new BleCardreaderSearcher_Factory(scannerProvider);
  }

  public static BleCardreaderSearcher newInstance(RealBleCardreaderScanner scanner) {
    return new BleCardreaderSearcher(scanner);
  }
}
