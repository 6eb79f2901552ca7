/*
 * Supplies RealCardreadersLifecycleListener to Dagger. get() reads the Application from the stored
 * provider and passes it through newInstance to the constructor, so each get() yields a new
 * listener.
 */
package com.squareup.cardreaders;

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
public final class RealCardreadersLifecycleListener_Factory implements Factory<RealCardreadersLifecycleListener> {
  private final Provider<Application> applicationProvider;

  public RealCardreadersLifecycleListener_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RealCardreadersLifecycleListener get() {
    return newInstance(applicationProvider.get());
  }

  // create() only wraps the provider; the Application is first asked for when get() runs.
  public static RealCardreadersLifecycleListener_Factory create(Provider<Application> applicationProvider) {
    return new RealCardreadersLifecycleListener_Factory(applicationProvider);
  }

  // Direct path for callers that already hold the Application.
  public static RealCardreadersLifecycleListener newInstance(Application application) {
    return new RealCardreadersLifecycleListener(application);
  }
}
