/*
 * Builds LogRelay from providers of the listener set, the main thread and the background executor.
 * get resolves all three providers and builds a new relay on every call. create only stores the
 * providers, and newInstance builds from ready values. An empty listener set is valid: the relay
 * then returns before touching the executor.
 */
package com.squareup.logobserver;

import com.squareup.thread.executor.MainThread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogRelay_Factory implements Factory<LogRelay> {
  // The set is the multibound collection of LogListener; Kotlin's JvmSuppressWildcards makes it
  // plain Set<LogListener> here.
  private final Provider<Set<LogListener>> listenersProvider;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  public LogRelay_Factory(Provider<Set<LogListener>> listenersProvider, Provider<MainThread> mainThreadProvider, Provider<Executor> executorProvider) {
    this.listenersProvider = listenersProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public LogRelay get() {
    // Resolved in order (listeners, main thread, executor), matching the constructor.
    return newInstance(listenersProvider.get(), mainThreadProvider.get(), executorProvider.get());
  }

  public static LogRelay_Factory create(Provider<Set<LogListener>> listenersProvider, Provider<MainThread> mainThreadProvider, Provider<Executor> executorProvider) {
    return new LogRelay_Factory(listenersProvider, mainThreadProvider, executorProvider);
  }

  public static LogRelay newInstance(Set<LogListener> listeners, MainThread mainThread, Executor executor) {
    return new LogRelay(listeners, mainThread, executor);
  }
}
