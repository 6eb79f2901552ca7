/*
 * Builds RealUsbDiscoverer objects for Dagger from three providers stored at construction. Each
 * get() pulls an application, a RealUsbManager and a MainThread, in that order, and hands them to
 * newInstance, which calls the constructor directly. create() only wraps the providers in a new
 * factory, so one factory can serve any number of get() calls.
 */
package com.squareup.usb;

import android.app.Application;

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
public final class RealUsbDiscoverer_Factory implements Factory<RealUsbDiscoverer> {
  private final Provider<Application> applicationProvider;

  private final Provider<RealUsbManager> usbManagerProvider;

  private final Provider<MainThread> mainThreadProvider;

  public RealUsbDiscoverer_Factory(Provider<Application> applicationProvider, Provider<RealUsbManager> usbManagerProvider, Provider<MainThread> mainThreadProvider) {
    this.applicationProvider = applicationProvider;
    this.usbManagerProvider = usbManagerProvider;
    this.mainThreadProvider = mainThreadProvider;
  }

  @Override
  public RealUsbDiscoverer get() {
    // The providers are read again on every call, so whether discoverers share their dependencies
    // is up to the providers.
    return newInstance(applicationProvider.get(), usbManagerProvider.get(), mainThreadProvider.get());
  }

  public static RealUsbDiscoverer_Factory create(Provider<Application> applicationProvider, Provider<RealUsbManager> usbManagerProvider, Provider<MainThread> mainThreadProvider) {
    return new RealUsbDiscoverer_Factory(applicationProvider, usbManagerProvider, mainThreadProvider);
  }

  public static RealUsbDiscoverer newInstance(Application application, RealUsbManager usbManager, MainThread mainThread) {
    return new RealUsbDiscoverer(application, usbManager, mainThread);
  }
}
