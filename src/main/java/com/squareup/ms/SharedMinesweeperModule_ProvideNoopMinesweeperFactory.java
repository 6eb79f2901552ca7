/*
 * Supplies the no-op Minesweeper under the name noop. get returns the NoopMinesweeper object, and
 * create hands out one shared factory.
 */
package com.squareup.ms;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedMinesweeperModule_ProvideNoopMinesweeperFactory implements Factory<Minesweeper> {
  @Override
  public Minesweeper get() {
    // Every get returns the same object, which ignores sign-in and sign-out. MsFactory returns it
    // when the native library fails to load.
    return provideNoopMinesweeper();
  }

  public static SharedMinesweeperModule_ProvideNoopMinesweeperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Minesweeper provideNoopMinesweeper() {
    return Preconditions.checkNotNullFromProvides(SharedMinesweeperModule.INSTANCE.provideNoopMinesweeper());
  }

  private static final class InstanceHolder {
    private static final SharedMinesweeperModule_ProvideNoopMinesweeperFactory INSTANCE = new SharedMinesweeperModule_ProvideNoopMinesweeperFactory();
  }
}
