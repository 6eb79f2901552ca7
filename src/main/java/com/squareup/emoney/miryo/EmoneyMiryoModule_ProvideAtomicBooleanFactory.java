/*
 * Supplies the persisted dangling-payment flag. Each get() takes a Gson and the user data
 * directory from its two providers at that moment, then asks EmoneyMiryoModule to wrap the file
 * miryo-dangling in that directory as an AtomicSyncedValue of Boolean.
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
public final class EmoneyMiryoModule_ProvideAtomicBooleanFactory implements Factory<AtomicSyncedValue<Boolean>> {
  private final Provider<Gson> gsonProvider;

  private final Provider<File> userDataDirectoryProvider;

  public EmoneyMiryoModule_ProvideAtomicBooleanFactory(Provider<Gson> gsonProvider, Provider<File> userDataDirectoryProvider) {
    this.gsonProvider = gsonProvider;
    this.userDataDirectoryProvider = userDataDirectoryProvider;
  }

  @Override
  public AtomicSyncedValue<Boolean> get() {
    // Both providers are resolved on every call, so each call builds a new AtomicSyncedValue over
    // whatever directory the provider returns then.
    return provideAtomicBoolean(gsonProvider.get(), userDataDirectoryProvider.get());
  }

  public static EmoneyMiryoModule_ProvideAtomicBooleanFactory create(Provider<Gson> gsonProvider, Provider<File> userDataDirectoryProvider) {
    return new EmoneyMiryoModule_ProvideAtomicBooleanFactory(gsonProvider, userDataDirectoryProvider);
  }

  // This is the static path for callers that already hold both dependencies. A null result from
  // the module method throws here instead of reaching an injection site.
  public static AtomicSyncedValue<Boolean> provideAtomicBoolean(Gson gson, File userDataDirectory) {
    // EmoneyMiryoModule is a Kotlin object, so Java reaches its methods through its INSTANCE
    // field.
    return Preconditions.checkNotNullFromProvides(EmoneyMiryoModule.INSTANCE.provideAtomicBoolean(gson, userDataDirectory));
  }
}
