/*
 * Exposes the log relay executor as a Factory. get and the static method call the module's
 * provider on every call, and each call builds a new single-thread daemon executor. Only the
 * graph's app scoping keeps it to one instance. A null result is rejected by
 * checkNotNullFromProvides.
 */
package com.squareup.logobserver;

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
public final class LogRelayModule_Companion_ProvideLogRelayExecutorFactory implements Factory<Executor> {
  @Override
  public Executor get() {
    return provideLogRelayExecutor();
  }

  public static LogRelayModule_Companion_ProvideLogRelayExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor provideLogRelayExecutor() {
    return Preconditions.checkNotNullFromProvides(LogRelayModule.Companion.provideLogRelayExecutor());
  }

  // The holder builds the single factory INSTANCE on the first create call, through JVM class
  // initialization.
  private static final class InstanceHolder {
    private static final LogRelayModule_Companion_ProvideLogRelayExecutorFactory INSTANCE = new LogRelayModule_Companion_ProvideLogRelayExecutorFactory();
  }
}
