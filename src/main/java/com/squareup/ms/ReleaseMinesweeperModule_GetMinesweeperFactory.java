/*
 * Dagger factory for ReleaseMinesweeperModule's Minesweeper binding. get resolves an MsFactory and
 * calls the module's getMinesweeper, which runs create and so tries to load the native library.
 */
package com.squareup.ms;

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
public final class ReleaseMinesweeperModule_GetMinesweeperFactory implements Factory<Minesweeper> {
  private final Provider<MsFactory> msFactoryProvider;

  public ReleaseMinesweeperModule_GetMinesweeperFactory(Provider<MsFactory> msFactoryProvider) {
    this.msFactoryProvider = msFactoryProvider;
  }

  @Override
  public Minesweeper get() {
    return getMinesweeper(msFactoryProvider.get());
  }

  public static ReleaseMinesweeperModule_GetMinesweeperFactory create(Provider<MsFactory> msFactoryProvider) {
    return new ReleaseMinesweeperModule_GetMinesweeperFactory(msFactoryProvider);
  }

  public static Minesweeper getMinesweeper(MsFactory msFactory) {
    // checkNotNullFromProvides fails if the provides method returns null, so a missing Minesweeper
    // surfaces here rather than at a later use.
    return Preconditions.checkNotNullFromProvides(ReleaseMinesweeperModule.INSTANCE.getMinesweeper(msFactory));
  }
}
