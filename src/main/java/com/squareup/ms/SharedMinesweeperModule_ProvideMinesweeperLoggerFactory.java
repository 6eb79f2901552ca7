/*
 * Supplies the MinesweeperLogger binding. get resolves a MinesweeperHelper and returns it, as
 * SharedMinesweeperModule.provideMinesweeperLogger does, so library messages and the native-load
 * notice become analytics events through the helper's log.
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
public final class SharedMinesweeperModule_ProvideMinesweeperLoggerFactory implements Factory<MinesweeperLogger> {
  private final Provider<MinesweeperHelper> helperProvider;

  public SharedMinesweeperModule_ProvideMinesweeperLoggerFactory(Provider<MinesweeperHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public MinesweeperLogger get() {
    // This binding has no scope, so the helper is resolved again on each get. It is the same
    // object bound as the data listener only if the helper provider returns one instance.
    return provideMinesweeperLogger(helperProvider.get());
  }

  public static SharedMinesweeperModule_ProvideMinesweeperLoggerFactory create(Provider<MinesweeperHelper> helperProvider) {
    return new SharedMinesweeperModule_ProvideMinesweeperLoggerFactory(helperProvider);
  }

  public static MinesweeperLogger provideMinesweeperLogger(MinesweeperHelper helper) {
    return Preconditions.checkNotNullFromProvides(SharedMinesweeperModule.INSTANCE.provideMinesweeperLogger(helper));
  }
}
