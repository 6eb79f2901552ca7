/*
 * Supplies LastBestLocationStore by calling the companion provider function of
 * CommonLocationModule with four values drawn from providers. The constructor and create only hold
 * the providers. On each call, get() resolves Gson, the files directory, the persistent factory
 * and the file-thread executor, in that order, and hands them to the static
 * provideLastBestLocationPersistent. That static method can also be called directly with ready
 * values, and it rejects a null result before returning.
 */
package com.squareup.core.location;

import com.google.gson.Gson;
import com.squareup.persistent.DefaultPersistentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;
import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonLocationModule_Companion_ProvideLastBestLocationPersistentFactory implements Factory<LastBestLocationStore> {
  private final Provider<Gson> gsonProvider;

  private final Provider<File> filesDirectoryProvider;

  private final Provider<DefaultPersistentFactory> persistentFactoryProvider;

  private final Provider<Executor> fileThreadExecutorProvider;

  public CommonLocationModule_Companion_ProvideLastBestLocationPersistentFactory(Provider<Gson> gsonProvider, Provider<File> filesDirectoryProvider, Provider<DefaultPersistentFactory> persistentFactoryProvider, Provider<Executor> fileThreadExecutorProvider) {
    this.gsonProvider = gsonProvider;
    this.filesDirectoryProvider = filesDirectoryProvider;
    this.persistentFactoryProvider = persistentFactoryProvider;
    this.fileThreadExecutorProvider = fileThreadExecutorProvider;
  }

  @Override
  public LastBestLocationStore get() {
    // Nothing is cached here: every call runs the module function again, so each call yields a new
    // store object.
    return provideLastBestLocationPersistent(gsonProvider.get(), filesDirectoryProvider.get(), persistentFactoryProvider.get(), fileThreadExecutorProvider.get());
  }

  public static CommonLocationModule_Companion_ProvideLastBestLocationPersistentFactory create(Provider<Gson> gsonProvider, Provider<File> filesDirectoryProvider, Provider<DefaultPersistentFactory> persistentFactoryProvider, Provider<Executor> fileThreadExecutorProvider) {
    return new CommonLocationModule_Companion_ProvideLastBestLocationPersistentFactory(gsonProvider, filesDirectoryProvider, persistentFactoryProvider, fileThreadExecutorProvider);
  }

  public static LastBestLocationStore provideLastBestLocationPersistent(Gson gson, File filesDirectory, DefaultPersistentFactory persistentFactory, Executor fileThreadExecutor) {
    // checkNotNullFromProvides throws a NullPointerException if the provider function returns
    // null, so a null never reaches the object being injected.
    return Preconditions.checkNotNullFromProvides(CommonLocationModule.Companion.provideLastBestLocationPersistent(gson, filesDirectory, persistentFactory, fileThreadExecutor));
  }
}
