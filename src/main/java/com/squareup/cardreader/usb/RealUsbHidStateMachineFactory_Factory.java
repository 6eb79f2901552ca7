/*
 * Builds RealUsbHidStateMachineFactory for Dagger from a RealUsbManager and a CoroutineContext,
 * reading both providers on every get(). The context provider is a plain CoroutineContext here;
 * Dagger chooses it by the IO qualifier on the Kotlin constructor's parameter.
 */
package com.squareup.cardreader.usb;

import com.squareup.usb.RealUsbManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealUsbHidStateMachineFactory_Factory implements Factory<RealUsbHidStateMachineFactory> {
  private final Provider<RealUsbManager> usbManagerProvider;

  // Carries the IO-qualified context; any other CoroutineContext binding would not be used for
  // this parameter.
  private final Provider<CoroutineContext> ioContextProvider;

  public RealUsbHidStateMachineFactory_Factory(Provider<RealUsbManager> usbManagerProvider, Provider<CoroutineContext> ioContextProvider) {
    this.usbManagerProvider = usbManagerProvider;
    this.ioContextProvider = ioContextProvider;
  }

  @Override
  public RealUsbHidStateMachineFactory get() {
    // Builds a new factory on each call, passing manager then context in constructor order.
    return newInstance(usbManagerProvider.get(), ioContextProvider.get());
  }

  public static RealUsbHidStateMachineFactory_Factory create(Provider<RealUsbManager> usbManagerProvider, Provider<CoroutineContext> ioContextProvider) {
    return new RealUsbHidStateMachineFactory_Factory(usbManagerProvider, ioContextProvider);
  }

  public static RealUsbHidStateMachineFactory newInstance(RealUsbManager usbManager, CoroutineContext ioContext) {
    return new RealUsbHidStateMachineFactory(usbManager, ioContext);
  }
}
