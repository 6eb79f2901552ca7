/*
 * Supplies the Minesweeper executor. get calls
 * SharedMinesweeperModule.provideMinesweeperExecutorService, which makes a new single daemon
 * thread executor on every call. create hands out one shared factory instance.
 */
package com.squareup.ms;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedMinesweeperModule_ProvideMinesweeperExecutorServiceFactory implements Factory<ExecutorService> {
  @Override
  public ExecutorService get() {
    // Keeping one executor per app scope depends on the component's scoping around this factory.
    // Calling get directly builds another executor each time.
    return provideMinesweeperExecutorService();
  }

  public static SharedMinesweeperModule_ProvideMinesweeperExecutorServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExecutorService provideMinesweeperExecutorService() {
    return Preconditions.checkNotNullFromProvides(SharedMinesweeperModule.INSTANCE.provideMinesweeperExecutorService());
  }

  private static final class InstanceHolder {
    private static final SharedMinesweeperModule_ProvideMinesweeperExecutorServiceFactory INSTANCE = new SharedMinesweeperModule_ProvideMinesweeperExecutorServiceFactory();
  }
}
