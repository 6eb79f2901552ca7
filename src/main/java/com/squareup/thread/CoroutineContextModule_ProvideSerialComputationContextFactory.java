/*
 * Supplies the serial computation context, an unqualified binding. The module keeps one
 * Dispatchers.Default.limitedParallelism(1) view in a field and returns it on every call. So all
 * injections share the same single lane, and at most one task of that context runs at a time.
 * create() returns the one shared factory.
 */
package com.squareup.thread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineContextModule_ProvideSerialComputationContextFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return provideSerialComputationContext();
  }

  public static CoroutineContextModule_ProvideSerialComputationContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext provideSerialComputationContext() {
    // The same field value comes back each time, so two injected copies still serialize against
    // each other.
    return Preconditions.checkNotNullFromProvides(CoroutineContextModule.INSTANCE.provideSerialComputationContext());
  }

  private static final class InstanceHolder {
    private static final CoroutineContextModule_ProvideSerialComputationContextFactory INSTANCE = new CoroutineContextModule_ProvideSerialComputationContextFactory();
  }
}
