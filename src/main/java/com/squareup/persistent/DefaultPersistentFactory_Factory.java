/*
 * Builds DefaultPersistentFactory for Dagger from providers of Gson, an Executor used as the file
 * thread, and MainThread. get() resolves them in constructor order and newInstance calls the
 * constructor. create() wraps the providers without resolving them.
 */
package com.squareup.persistent;

import com.google.gson.Gson;
import com.squareup.thread.executor.MainThread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultPersistentFactory_Factory implements Factory<DefaultPersistentFactory> {
  private final Provider<Gson> gsonProvider;

  // The Executor is requested with no qualifier, so whatever Executor the graph binds becomes the
  // thread for every async read and write.
  private final Provider<Executor> fileThreadProvider;

  private final Provider<MainThread> mainThreadProvider;

  public DefaultPersistentFactory_Factory(Provider<Gson> gsonProvider, Provider<Executor> fileThreadProvider, Provider<MainThread> mainThreadProvider) {
    this.gsonProvider = gsonProvider;
    this.fileThreadProvider = fileThreadProvider;
    this.mainThreadProvider = mainThreadProvider;
  }

  @Override
  public DefaultPersistentFactory get() {
    // Each get() builds a new factory; the JSON wrappers it makes hold only their file, Gson, type
    // and the two threads.
    return newInstance(gsonProvider.get(), fileThreadProvider.get(), mainThreadProvider.get());
  }

  public static DefaultPersistentFactory_Factory create(Provider<Gson> gsonProvider, Provider<Executor> fileThreadProvider, Provider<MainThread> mainThreadProvider) {
    return new DefaultPersistentFactory_Factory(gsonProvider, fileThreadProvider, mainThreadProvider);
  }

  public static DefaultPersistentFactory newInstance(Gson gson, Executor fileThread, MainThread mainThread) {
    return new DefaultPersistentFactory(gson, fileThread, mainThread);
  }
}
