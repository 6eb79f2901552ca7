/*
 * Dagger gets the file-thread Executor here, taken from a FileThreadHolder. get() first pulls a
 * holder from the provider, then returns that holder's executor. The holder creates its
 * single-thread executor when it is constructed. So whether callers share one file thread depends
 * on the provider returning the same holder each time.
 */
package com.squareup.thread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class FileThreadExecutorModule_ProvideFileThreadExecutorFactory implements Factory<Executor> {
  private final Provider<FileThreadHolder> holderProvider;

  public FileThreadExecutorModule_ProvideFileThreadExecutorFactory(Provider<FileThreadHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public Executor get() {
    return provideFileThreadExecutor(holderProvider.get());
  }

  public static FileThreadExecutorModule_ProvideFileThreadExecutorFactory create(Provider<FileThreadHolder> holderProvider) {
    return new FileThreadExecutorModule_ProvideFileThreadExecutorFactory(holderProvider);
  }

  public static Executor provideFileThreadExecutor(FileThreadHolder holder) {
    // Fails at once if the holder's executor is null rather than handing out a null Executor.
    return Preconditions.checkNotNullFromProvides(FileThreadExecutorModule.INSTANCE.provideFileThreadExecutor(holder));
  }
}
