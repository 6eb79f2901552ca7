/*
 * Supplies SecureSessionKeystoreFactory to Dagger. get() reads the Application from the stored
 * provider and passes it through newInstance, so each call builds a new keystore factory.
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
public final class SecureSessionKeystoreFactory_Factory implements Factory<SecureSessionKeystoreFactory> {
  private final Provider<Application> applicationProvider;

  // Stores the provider; the Application is first asked for in get().
  public SecureSessionKeystoreFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SecureSessionKeystoreFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static SecureSessionKeystoreFactory_Factory create(Provider<Application> applicationProvider) {
    return new SecureSessionKeystoreFactory_Factory(applicationProvider);
  }

  // Builds from an Application already in hand.
  public static SecureSessionKeystoreFactory newInstance(Application application) {
    return new SecureSessionKeystoreFactory(application);
  }
}
