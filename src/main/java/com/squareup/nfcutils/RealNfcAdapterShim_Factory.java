/*
 * Dagger factory that builds a RealNfcAdapterShim from the Application. It resolves the stored
 * provider only when get() is called and creates a new shim on each call.
 */
package com.squareup.nfcutils;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealNfcAdapterShim_Factory implements Factory<RealNfcAdapterShim> {
    private final Provider<Application> applicationProvider;

    public RealNfcAdapterShim_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;

    }

    @Override
  public RealNfcAdapterShim get() {
    // The Application is fetched from the provider here, not when the factory is created, so the
    // provider has to be able to supply it by the first get() call.
    return newInstance(applicationProvider.get());
  }

  public static RealNfcAdapterShim_Factory create(Provider<Application> applicationProvider) {
    return new RealNfcAdapterShim_Factory(applicationProvider);
  }

  public static RealNfcAdapterShim newInstance(Application application) {
    return new RealNfcAdapterShim(application);
  }
}
