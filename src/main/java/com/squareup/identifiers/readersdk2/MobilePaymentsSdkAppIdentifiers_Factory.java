/*
 * Builds MobilePaymentsSdkAppIdentifiers for dependency injection from a Provider of the
 * Application. create wraps the Provider in a new factory on each call. get pulls the Application
 * from the Provider on every call and passes it to newInstance, so each get yields a new
 * identifiers object.
 */
package com.squareup.identifiers.readersdk2;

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
public final class MobilePaymentsSdkAppIdentifiers_Factory implements Factory<MobilePaymentsSdkAppIdentifiers> {
  private final Provider<Application> applicationProvider;

  public MobilePaymentsSdkAppIdentifiers_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MobilePaymentsSdkAppIdentifiers get() {
    return newInstance(applicationProvider.get());
  }

  public static MobilePaymentsSdkAppIdentifiers_Factory create(Provider<Application> applicationProvider) {
    return new MobilePaymentsSdkAppIdentifiers_Factory(applicationProvider);
  }

  public static MobilePaymentsSdkAppIdentifiers newInstance(Application application) {
    return new MobilePaymentsSdkAppIdentifiers(application);
  }
}
