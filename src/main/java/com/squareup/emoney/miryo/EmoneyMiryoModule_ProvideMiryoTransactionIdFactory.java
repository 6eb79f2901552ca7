/*
 * Supplies the persisted transaction id of a dangling payment. get() takes a Gson and the user
 * data directory from its providers, and EmoneyMiryoModule wraps the file miryo-transaction-id
 * there as an AtomicSyncedValue of String.
 */
package com.squareup.emoney.miryo;

import com.google.gson.Gson;
import com.squareup.persistent.AtomicSyncedValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmoneyMiryoModule_ProvideMiryoTransactionIdFactory implements Factory<AtomicSyncedValue<String>> {
  private final Provider<Gson> gsonProvider;

  private final Provider<File> userDataDirectoryProvider;

  public EmoneyMiryoModule_ProvideMiryoTransactionIdFactory(Provider<Gson> gsonProvider, Provider<File> userDataDirectoryProvider) {
    this.gsonProvider = gsonProvider;
    this.userDataDirectoryProvider = userDataDirectoryProvider;
  }

  @Override
  public AtomicSyncedValue<String> get() {
    // Both providers are read again on each call, and each call yields a new wrapper over
    // miryo-transaction-id.
    return provideMiryoTransactionId(gsonProvider.get(), userDataDirectoryProvider.get());
  }

  public static EmoneyMiryoModule_ProvideMiryoTransactionIdFactory create(Provider<Gson> gsonProvider, Provider<File> userDataDirectoryProvider) {
    return new EmoneyMiryoModule_ProvideMiryoTransactionIdFactory(gsonProvider, userDataDirectoryProvider);
  }

  // Callers holding both dependencies use this directly. A null return from EmoneyMiryoModule,
  // which is a Kotlin object reached through INSTANCE, throws here.
  public static AtomicSyncedValue<String> provideMiryoTransactionId(Gson gson, File userDataDirectory) {
    return Preconditions.checkNotNullFromProvides(EmoneyMiryoModule.INSTANCE.provideMiryoTransactionId(gson, userDataDirectory));
  }
}
