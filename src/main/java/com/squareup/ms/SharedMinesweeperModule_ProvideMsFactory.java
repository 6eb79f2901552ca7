/*
 * Supplies the Ms runtime. get resolves the executor and the logger and passes them to
 * SharedMinesweeperModule.provideMs, which pairs them in a new Ms. The native-backed service
 * queues its sign-in and sign-out work on that executor and reports through that logger.
 */
package com.squareup.ms;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedMinesweeperModule_ProvideMsFactory implements Factory<Ms> {
  private final Provider<ExecutorService> executorProvider;

  private final Provider<MinesweeperLogger> loggerProvider;

  public SharedMinesweeperModule_ProvideMsFactory(Provider<ExecutorService> executorProvider, Provider<MinesweeperLogger> loggerProvider) {
    this.executorProvider = executorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Ms get() {
    // The executor is the shared module's single daemon thread executor, so all work queued
    // through Ms runs one task at a time.
    return provideMs(executorProvider.get(), loggerProvider.get());
  }

  public static SharedMinesweeperModule_ProvideMsFactory create(Provider<ExecutorService> executorProvider, Provider<MinesweeperLogger> loggerProvider) {
    return new SharedMinesweeperModule_ProvideMsFactory(executorProvider, loggerProvider);
  }

  public static Ms provideMs(ExecutorService executor, MinesweeperLogger logger) {
    return Preconditions.checkNotNullFromProvides(SharedMinesweeperModule.INSTANCE.provideMs(executor, logger));
  }
}
