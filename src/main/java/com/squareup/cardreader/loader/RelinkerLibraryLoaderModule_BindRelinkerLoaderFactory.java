/*
 * Supplies the LibraryLoader from RelinkerLibraryLoaderModule to Dagger, using an Application, a
 * logging flag and Features from three providers. get() reads each provider and calls the static
 * bindRelinkerLoader. That method forwards to the module object and throws if the result is null.
 */
package com.squareup.cardreader.loader;

import android.app.Application;

import com.squareup.settings.server.Features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class RelinkerLibraryLoaderModule_BindRelinkerLoaderFactory implements Factory<LibraryLoader> {
  private final Provider<Application> applicationProvider;

  // A boxed Boolean provider. get() unboxes its value into bindRelinkerLoader's primitive boolean,
  // so a null from this provider throws NullPointerException there.
  private final Provider<Boolean> nativeLibraryLoggingProvider;

  private final Provider<Features> featuresProvider;

  public RelinkerLibraryLoaderModule_BindRelinkerLoaderFactory(Provider<Application> applicationProvider, Provider<Boolean> nativeLibraryLoggingProvider, Provider<Features> featuresProvider) {
    this.applicationProvider = applicationProvider;
    this.nativeLibraryLoggingProvider = nativeLibraryLoggingProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LibraryLoader get() {
    // Provider order must match bindRelinkerLoader's parameters: application, logging flag,
    // features.
    return bindRelinkerLoader(applicationProvider.get(), nativeLibraryLoggingProvider.get(), featuresProvider.get());
  }

  public static RelinkerLibraryLoaderModule_BindRelinkerLoaderFactory create(Provider<Application> applicationProvider, Provider<Boolean> nativeLibraryLoggingProvider, Provider<Features> featuresProvider) {
    return new RelinkerLibraryLoaderModule_BindRelinkerLoaderFactory(applicationProvider, nativeLibraryLoggingProvider, featuresProvider);
  }

  public static LibraryLoader bindRelinkerLoader(Application application, boolean nativeLibraryLogging, Features features) {
    // The loader returned logs each load only if the flag passed here was true. That flag is
    // captured when the loader is built, so later changes to the provider's value do not reach
    // this loader.
    return Preconditions.checkNotNullFromProvides(RelinkerLibraryLoaderModule.INSTANCE.bindRelinkerLoader(application, nativeLibraryLogging, features));
  }
}
