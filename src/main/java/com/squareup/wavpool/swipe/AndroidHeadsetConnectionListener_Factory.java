/*
 * Builds AndroidHeadsetConnectionListener objects for Dagger. The factory keeps an application
 * provider, and each get() reads it and passes the result to newInstance, which calls the
 * constructor. create() wraps the provider in a new factory.
 */
package com.squareup.wavpool.swipe;

import android.app.Application;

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
public final class AndroidHeadsetConnectionListener_Factory implements Factory<AndroidHeadsetConnectionListener> {
  private final Provider<Application> applicationProvider;

  public AndroidHeadsetConnectionListener_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AndroidHeadsetConnectionListener get() {
    // A new listener is built on every call; sharing one is left to any scope around this factory.
    return newInstance(applicationProvider.get());
  }

  public static AndroidHeadsetConnectionListener_Factory create(Provider<Application> applicationProvider) {
    return new AndroidHeadsetConnectionListener_Factory(applicationProvider);
  }

  public static AndroidHeadsetConnectionListener newInstance(Application application) {
    return new AndroidHeadsetConnectionListener(application);
  }
}
