/*
 * Supplies MsFactory to Dagger through ReleaseMinesweeperModule.getMsFactory. It holds one
 * provider per input, in the module method's parameter order, and get resolves all eight before
 * making the call. create builds the factory from providers, and the static getMsFactory takes
 * already resolved values.
 */
package com.squareup.ms;

import android.app.Application;

import com.squareup.cardreader.loader.LibraryLoader;
import com.squareup.thread.executor.MainThread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * The qualifier metadata names javax.inject.Named because the last input is the no-op service
 * bound under the name noop.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReleaseMinesweeperModule_GetMsFactoryFactory implements Factory<MsFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<MinesweeperDataListener> dataListenerProvider;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<LibraryLoader> libraryLoaderProvider;

  private final Provider<MinesweeperLogger> loggerProvider;

  private final Provider<Ms> msProvider;

  // Resolves the Minesweeper named noop, not the app-scoped Minesweeper that this factory's output
  // goes on to build.
  private final Provider<Minesweeper> noopMinesweeperProvider;

  public ReleaseMinesweeperModule_GetMsFactoryFactory(Provider<Application> applicationProvider, Provider<ExecutorService> executorProvider, Provider<MinesweeperDataListener> dataListenerProvider, Provider<MainThread> mainThreadProvider, Provider<LibraryLoader> libraryLoaderProvider, Provider<MinesweeperLogger> loggerProvider, Provider<Ms> msProvider, Provider<Minesweeper> noopMinesweeperProvider) {
    this.applicationProvider = applicationProvider;
    this.executorProvider = executorProvider;
    this.dataListenerProvider = dataListenerProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.libraryLoaderProvider = libraryLoaderProvider;
    this.loggerProvider = loggerProvider;
    this.msProvider = msProvider;
    this.noopMinesweeperProvider = noopMinesweeperProvider;
  }

  @Override
  public MsFactory get() {
    // Every input is resolved here, including the data listener and the logger, which both come
    // from MinesweeperHelper. Resolving them builds the helper, but its ticket stays a provider,
    // so nothing here asks for the Minesweeper this MsFactory will produce.
    return getMsFactory(applicationProvider.get(), executorProvider.get(), dataListenerProvider.get(), mainThreadProvider.get(), libraryLoaderProvider.get(), loggerProvider.get(), msProvider.get(), noopMinesweeperProvider.get());
  }

  public static ReleaseMinesweeperModule_GetMsFactoryFactory create(Provider<Application> applicationProvider, Provider<ExecutorService> executorProvider, Provider<MinesweeperDataListener> dataListenerProvider, Provider<MainThread> mainThreadProvider, Provider<LibraryLoader> libraryLoaderProvider, Provider<MinesweeperLogger> loggerProvider, Provider<Ms> msProvider, Provider<Minesweeper> noopMinesweeperProvider) {
    return new ReleaseMinesweeperModule_GetMsFactoryFactory(applicationProvider, executorProvider, dataListenerProvider, mainThreadProvider, libraryLoaderProvider, loggerProvider, msProvider, noopMinesweeperProvider);
  }

  public static MsFactory getMsFactory(Application application, ExecutorService executor, MinesweeperDataListener dataListener, MainThread mainThread, LibraryLoader libraryLoader, MinesweeperLogger logger, Ms ms, Minesweeper noopMinesweeper) {
    // The module's result is null-checked before it is returned, so a null from the provides
    // method fails at this point.
    return Preconditions.checkNotNullFromProvides(ReleaseMinesweeperModule.INSTANCE.getMsFactory(application, executor, dataListener, mainThread, libraryLoader, logger, ms, noopMinesweeper));
  }
}
