/*
 * Dagger factory that builds an NfcStateReceiver from the Application and an NfcAdapterShim. The
 * providers are stored at construction and resolved only in get(), which creates a new receiver on
 * each call. newInstance is the shared construction path for callers that already hold resolved
 * values.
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
public final class NfcStateReceiver_Factory implements Factory<NfcStateReceiver> {
    private final Provider<Application> contextProvider;

    private final Provider<NfcAdapterShim> nfcAdapterShimProvider;

    public NfcStateReceiver_Factory(Provider<Application> contextProvider,
            Provider<NfcAdapterShim> nfcAdapterShimProvider) {
        this.contextProvider = contextProvider;

            this.nfcAdapterShimProvider = nfcAdapterShimProvider;

    }

    @Override
  public NfcStateReceiver get() {
    // Both providers are resolved on every call, and this factory keeps no receiver between calls
    // despite the SingleIn scope metadata.
    return newInstance(contextProvider.get(), nfcAdapterShimProvider.get());
  }

  public static NfcStateReceiver_Factory create(Provider<Application> contextProvider,
      Provider<NfcAdapterShim> nfcAdapterShimProvider) {
    return new NfcStateReceiver_Factory(contextProvider, nfcAdapterShimProvider);
  }

  public static NfcStateReceiver newInstance(Application context,
      NfcAdapterShim nfcAdapterShim) {
    return new NfcStateReceiver(context, nfcAdapterShim);
  }
}
