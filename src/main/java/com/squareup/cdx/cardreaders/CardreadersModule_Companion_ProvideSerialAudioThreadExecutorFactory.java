/*
 * Supplies the Executor from the module companion's provideSerialAudioThreadExecutor to Dagger. A
 * null result from the module throws a NullPointerException. One factory instance, held lazily, is
 * returned by every create().
 */
package com.squareup.cdx.cardreaders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardreadersModule_Companion_ProvideSerialAudioThreadExecutorFactory implements Factory<Executor> {
  // This factory caches nothing, so whether callers share one Executor depends on what the module
  // method returns, not on this factory.
  @Override
  public Executor get() {
    return provideSerialAudioThreadExecutor();
  }

  public static CardreadersModule_Companion_ProvideSerialAudioThreadExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor provideSerialAudioThreadExecutor() {
    return Preconditions.checkNotNullFromProvides(CardreadersModule.Companion.provideSerialAudioThreadExecutor());
  }

  // The JVM initialises INSTANCE once, on first access from create().
  private static final class InstanceHolder {
    private static final CardreadersModule_Companion_ProvideSerialAudioThreadExecutorFactory INSTANCE = new CardreadersModule_Companion_ProvideSerialAudioThreadExecutorFactory();
  }
}
