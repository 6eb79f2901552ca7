/*
 * Supplies RealUsbCardreaderConnectionListener to Dagger from four providers: the USB discoverer,
 * server features, the USB manager and RealUsbHidStateMachineFactory. Each get() asks all four in
 * constructor order and builds a new listener through newInstance. RealCardreaders reads that
 * listener's attach stream at construction when USB readers are supported.
 */
package com.squareup.cardreaders;

import com.squareup.cardreader.usb.RealUsbHidStateMachineFactory;
import com.squareup.settings.server.Features;
import com.squareup.usb.RealUsbDiscoverer;
import com.squareup.usb.RealUsbManager;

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
public final class RealUsbCardreaderConnectionListener_Factory implements Factory<RealUsbCardreaderConnectionListener> {
  private final Provider<RealUsbDiscoverer> usbDiscovererProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<RealUsbManager> usbManagerProvider;

  private final Provider<RealUsbHidStateMachineFactory> stateMachineFactoryProvider;

  // Only stores the providers; none is asked yet.
  public RealUsbCardreaderConnectionListener_Factory(Provider<RealUsbDiscoverer> usbDiscovererProvider, Provider<Features> featuresProvider, Provider<RealUsbManager> usbManagerProvider, Provider<RealUsbHidStateMachineFactory> stateMachineFactoryProvider) {
    this.usbDiscovererProvider = usbDiscovererProvider;
    this.featuresProvider = featuresProvider;
    this.usbManagerProvider = usbManagerProvider;
    this.stateMachineFactoryProvider = stateMachineFactoryProvider;
  }

  @Override
  public RealUsbCardreaderConnectionListener get() {
    // Each call asks the providers again, so listeners built by separate get() calls need not
    // share a discoverer or manager.
    return newInstance(usbDiscovererProvider.get(), featuresProvider.get(), usbManagerProvider.get(), stateMachineFactoryProvider.get());
  }

  // Same as the constructor, as a static entry point.
  public static RealUsbCardreaderConnectionListener_Factory create(Provider<RealUsbDiscoverer> usbDiscovererProvider, Provider<Features> featuresProvider, Provider<RealUsbManager> usbManagerProvider, Provider<RealUsbHidStateMachineFactory> stateMachineFactoryProvider) {
    return new RealUsbCardreaderConnectionListener_Factory(usbDiscovererProvider, featuresProvider, usbManagerProvider, stateMachineFactoryProvider);
  }

  // Builds from values in hand, in the same order that get() supplies them.
  public static RealUsbCardreaderConnectionListener newInstance(RealUsbDiscoverer usbDiscoverer, Features features, RealUsbManager usbManager, RealUsbHidStateMachineFactory stateMachineFactory) {
    return new RealUsbCardreaderConnectionListener(usbDiscoverer, features, usbManager, stateMachineFactory);
  }
}
