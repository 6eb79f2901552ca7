/*
 * Supplies the per-merchant data directory by combining the app files directory with the merchant
 * token in the logged-in module's provideUserDataDirectory. That method builds
 * File(filesDirectory, merchantToken) and calls mkdirs() before returning. The directory is
 * therefore created on disk as a side effect of provision, and the File is returned whether or not
 * mkdirs() succeeded.
 */
package com.squareup.sdk.mobilepayments;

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
public final class MobilePaymentsSdkLoggedInModule_Companion_ProvideUserDataDirectoryFactory implements Factory<File> {
  private final Provider<File> filesDirectoryProvider;

  // Example: a files directory "files" and token "M1" give "files/M1"; a token containing a path
  // separator would produce deeper nesting.
  private final Provider<String> merchantTokenProvider;

  public MobilePaymentsSdkLoggedInModule_Companion_ProvideUserDataDirectoryFactory(Provider<File> filesDirectoryProvider, Provider<String> merchantTokenProvider) {
    this.filesDirectoryProvider = filesDirectoryProvider;
    this.merchantTokenProvider = merchantTokenProvider;
  }

  @Override
  public File get() {
    // Both providers are read on every call, so each call makes another mkdirs() attempt.
    return provideUserDataDirectory(filesDirectoryProvider.get(), merchantTokenProvider.get());
  }

  public static MobilePaymentsSdkLoggedInModule_Companion_ProvideUserDataDirectoryFactory create(Provider<File> filesDirectoryProvider, Provider<String> merchantTokenProvider) {
    return new MobilePaymentsSdkLoggedInModule_Companion_ProvideUserDataDirectoryFactory(filesDirectoryProvider, merchantTokenProvider);
  }

  public static File provideUserDataDirectory(File filesDirectory, String merchantToken) {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkLoggedInModule.Companion.provideUserDataDirectory(filesDirectory, merchantToken));
  }
}
