/*
 * Supplies the MinesweeperDataListener binding. get resolves a MinesweeperHelper and returns it,
 * as SharedMinesweeperModule.provideDataListener does, so device data reported by the security
 * library reaches the helper's onData.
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
public final class SharedMinesweeperModule_ProvideDataListenerFactory implements Factory<MinesweeperDataListener> {
  private final Provider<MinesweeperHelper> helperProvider;

  public SharedMinesweeperModule_ProvideDataListenerFactory(Provider<MinesweeperHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public MinesweeperDataListener get() {
    // This binding has no scope, so each get asks the helper provider again. Whether the same
    // helper comes back depends on that provider.
    return provideDataListener(helperProvider.get());
  }

  public static SharedMinesweeperModule_ProvideDataListenerFactory create(Provider<MinesweeperHelper> helperProvider) {
    return new SharedMinesweeperModule_ProvideDataListenerFactory(helperProvider);
  }

  public static MinesweeperDataListener provideDataListener(MinesweeperHelper helper) {
    return Preconditions.checkNotNullFromProvides(SharedMinesweeperModule.INSTANCE.provideDataListener(helper));
  }
}
