/*
 * Builds RealBleLock for Dagger from an Application and a RealCardreadersLifecycleListener. get()
 * fetches each from its provider on every call and passes them, in that order, to the constructor
 * through newInstance.
 */
package com.squareup.cardreader.ble.lock;

import android.app.Application;

import com.squareup.cardreaders.RealCardreadersLifecycleListener;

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
public final class RealBleLock_Factory implements Factory<RealBleLock> {
  private final Provider<Application> applicationProvider;

  private final Provider<RealCardreadersLifecycleListener> lifecycleListenerProvider;

  public RealBleLock_Factory(Provider<Application> applicationProvider, Provider<RealCardreadersLifecycleListener> lifecycleListenerProvider) {
    this.applicationProvider = applicationProvider;
    this.lifecycleListenerProvider = lifecycleListenerProvider;
  }

  @Override
  public RealBleLock get() {
    // Each call reads both providers and builds a new lock, so this factory shares no lock between
    // callers.
    return newInstance(applicationProvider.get(), lifecycleListenerProvider.get());
  }

  public static RealBleLock_Factory create(Provider<Application> applicationProvider, Provider<RealCardreadersLifecycleListener> lifecycleListenerProvider) {
    return new RealBleLock_Factory(applicationProvider, lifecycleListenerProvider);
  }

  // Public and static, so a lock can be built from plain values without providers.
  public static RealBleLock newInstance(Application application, RealCardreadersLifecycleListener lifecycleListener) {
    return new RealBleLock(application, lifecycleListener);
  }
}
